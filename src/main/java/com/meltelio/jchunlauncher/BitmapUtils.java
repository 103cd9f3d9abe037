package com.meltelio.jchunlauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class BitmapUtils
{
  static Bitmap createBitmap(int width, int height, Bitmap.Config config)
  {
    return Bitmap.createBitmap(width, height, config);
  }

  static Bitmap decodeResource(Context context, int resId)
  {
    return BitmapFactory.decodeResource(context.getResources(), resId);
  }

  static Bitmap scaleBitmap(Bitmap source, int width, int height, boolean filter)
  {
    return Bitmap.createScaledBitmap(source, width, height, filter);
  }
}

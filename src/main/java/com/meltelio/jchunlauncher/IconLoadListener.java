package com.meltelio.jchunlauncher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.meltelio.weiyong.common.AssetReader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class IconLoadListener extends SimpleImageLoadingListener
{
  final AppInfo info;
  final Context context;

  IconLoadListener(AppInfo info, Context context)
  {
    this.info = info;
    this.context = context;
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
  {
    info.setIcon(AssetReader.roundCorners(loadedImage, 25));
    context.sendBroadcast(new Intent("LOAD_ICON"));
  }
}

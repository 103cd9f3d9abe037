/*
 * Static helpers for display metrics, the device's ANDROID_ID, decoding resources and cropping a
 * bitmap to a circle. screenWidth, screenHeight and density are static fields shared across the
 * app; density stays 1.0 until getDensity runs, and the width and height getters read the metrics
 * each time without setting those fields.
 */
package com.meltelio.weiyong.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.provider.Settings;

/**
 * 屏幕尺寸、设备信息与图片工具
 */
public class DisplayUtil {
	public static int screenWidth;
	public static int screenHeight;
	public static float density = 1.0f;

	public static float getDensity(Context context) {
		// Besides returning it, getDensity stores the density in the shared static field.
		density = context.getResources().getDisplayMetrics().density;
		return density;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 设备标识 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null id is turned into an empty string, so callers always get a non-null value.
		return id == null ? "" : id;
	}

	public static Bitmap decodeResource(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/** 圆形头像 */
	public static Bitmap toAvatarBitmap(Bitmap bitmap) {
		// The square uses the shorter side and the top-left corner: a 200x100 bitmap gives size
		// 100, a circle of radius 50 centred at (50,50), and only its left 100x100 part is kept.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, new Rect(0, 0, size, size), new Rect(0, 0, size, size), paint);
		return output;
	}
}

/*
 * Static helpers that read bundled text assets, turn bytes or picked images into Bitmaps, round a
 * bitmap's corners and check network state. The reading methods print any failure and return an
 * empty string or null instead of throwing, so callers must check what they get back.
 */
package com.meltelio.weiyong.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 读取assets文件、图片与网络状态的工具
 */
public class AssetReader {

	/** 读取assets下的文本文件 */
	public static String readAssetFile(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			in.close();
			// All bytes are collected before decoding, so a multi-byte UTF-8 character split
			// across two 4096-byte reads is not corrupted.
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a missing asset, yields an empty string, which callers cannot
			// tell apart from an empty file.
			return "";
		}
	}

	public static Bitmap bytesToBitmap(byte[] data) {
		// Null or empty input returns null without calling the decoder; bytes BitmapFactory cannot
		// decode also come back as null.
		if (data == null || data.length == 0) {
			return null;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/** 圆角图片 */
	public static Bitmap roundCorners(Bitmap bitmap, float radius) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		// Two passes make the rounding: first an opaque rounded rectangle is drawn as a mask on
		// the blank ARGB_8888 canvas, then SRC_IN draws the source only where the mask is, leaving
		// the corners transparent.
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** 相机（extras中的data）或相册（data的Uri）返回的图片 */
	public static Bitmap readPickedImage(Context context, boolean fromCamera, Intent data) {
		if (fromCamera) {
			// A camera result carries a small Bitmap under the "data" extra, while a gallery
			// result carries a content Uri; either way data must not be null.
			return data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
		}
		if (data.getData() == null) {
			return null;
		}
		try {
			// The picked image is decoded at full size, with no downsampling.
			InputStream in = context.getContentResolver().openInputStream(data.getData());
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 是否有可用网络 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This only checks that an active network exists; isNetworkConnected also requires it to
		// be connected.
		return manager != null && manager.getActiveNetworkInfo() != null;
	}

	/** 网络是否已连接 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

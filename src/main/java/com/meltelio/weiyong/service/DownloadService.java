/*
 * Runs downloads on background threads and shows each one as a notification whose id is the
 * download id. startDownload clears the cancel flag, records progress 0, posts a first
 * notification and starts a FileDownloadTask thread. The static main-looper handler turns message
 * 2 into a finished notification, message 3 into a progress update and message 4 into a cancelled
 * notification plus a toast. notificationManager and context are static and are set only in
 * onCreate. Until onCreate has run, showProgress returns without showing anything and the toast is
 * skipped.
 */
package com.meltelio.weiyong.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.meltelio.weiyong.R;
import com.meltelio.weiyong.common.ServiceUrls;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 后台下载服务：下载安装包并在通知栏显示进度
 */
public class DownloadService extends Service {
	public static NotificationManager notificationManager;
	public static boolean cancelled = false;
	/**
	 * Entries are keyed by notification id. They are added at start and removed on completion or
	 * failure; progress messages do not update them here.
	 */
	public static Map<Integer, Integer> progressMap = new HashMap<Integer, Integer>();
	private static Context context;
	private static final String CHANNEL_ID = "download";

	/** 下载线程的消息：2 完成，3 进度，4 失败 */
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			String name = msg.getData().getString("name");
			switch (msg.what) {
			case 2:
				progressMap.remove(msg.arg1);
				// msg.obj must be the downloaded File here; any other type throws
				// ClassCastException.
				showProgress(msg.arg1, name, "下载完成：" + ((File) msg.obj).getName(), 100);
				break;
			case 3:
				// msg.obj must be an Integer percent, used both in the text and as the bar value
				// out of 100.
				showProgress(msg.arg1, name, "正在下载 " + msg.obj + "%", (Integer) msg.obj);
				break;
			case 4:
				progressMap.remove(msg.arg1);
				if (notificationManager != null) {
					notificationManager.cancel(msg.arg1);
				}
				if (context != null) {
					Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist only from API 26 on, and showProgress picks the channel builder under the
		// same check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** 开始下载 */
	public static void startDownload(String url, int id, String name) {
		cancelled = false;
		progressMap.put(id, 0);
		showProgress(id, name, "开始下载...", 0);
		// The url passes through ServiceUrls.resolve before the download thread starts.
		new Thread(new FileDownloadTask(ServiceUrls.resolve(url), id, name)).start();
	}

	private static void showProgress(int id, String title, String text, int progress) {
		if (notificationManager == null) {
			return;
		}
		Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(text)
				.setProgress(100, progress, false);
		notificationManager.notify(id, builder.build());
	}
}

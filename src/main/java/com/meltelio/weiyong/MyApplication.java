/*
 * Sets up process-wide services when the application starts: analytics with logging off, the image
 * loader, the channel id from manifest meta-data, and an application service object. It also gives
 * callers one shared database and one DAO session, each created lazily on first request and then
 * reused.
 */
package com.meltelio.weiyong;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tendcloud.tenddata.TCAgent;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.dbhelper.AppDaoMaster;
import com.meltelio.weiyong.dbhelper.DaoSession;

/**
 * Application层
 */
public class MyApplication extends Application {

	/**
	 * Null until onCreate finishes.
	 */
	private static MyApplication instance = null;
	private static AppDaoMaster database = null;
	private static DaoSession dataHelper = null;
	public net.a.a.d_2 appService; 

	@Override
	public void onCreate() {
		super.onCreate();
		
		// 关闭统计日志
		TCAgent.LOG_ON = false;
		TCAgent.init(this);
		initImageLoader(getApplicationContext());
		// 读取渠道号
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			// String.valueOf turns a missing key into the text "null" instead of throwing.
			AppConstants.channelId = String.valueOf( appInfo.metaData.get("TD_CHANNEL_ID"));

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		appService = net.a.a.d_2.a(getApplicationContext());  
		instance = this;
	}

	/**
	 * 获取Application
	 * 
	 * @return MyApplication 返回
	 */
	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * 初始化图片加载器
	 * 
	 * @param context
	 *            上下文
	 */
	public static void initImageLoader(Context context) {
		// LIFO ordering loads the most recently requested images first, and disk cache files are
		// named by MD5.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();

		ImageLoader.getInstance().init(config);
	}

	/**
	 * Opens "webapp.db" through the upgradable helper on the first call and returns that same
	 * instance afterwards.
	 */
	public static AppDaoMaster getDatabase(Context context) {
		if (database == null) {
			AppDaoMaster.SchemaOpenHelper schemaOpenHelper = new AppDaoMaster.UpgradableOpenHelper(
					context, "webapp.db", null);
			database = new AppDaoMaster(schemaOpenHelper.getWritableDatabase());
		}
		return database;
	}

	/**
	 * Creates one session from the shared database and reuses it on later calls.
	 */
	public static DaoSession getDataHelper(Context context) {
		if (dataHelper == null) {
			if (database == null) {
				database = getDatabase(context);
			}
			dataHelper = database.newSession();
		}
		return dataHelper;
	}

}

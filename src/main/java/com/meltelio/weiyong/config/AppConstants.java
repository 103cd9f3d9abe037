/*
 * Mutable static fields holding runtime state shared across the app, such as the login token,
 * nickname, avatar bytes, ids and launch settings. It extends the common AppConstants, so
 * constants and state are reached through one class name.
 */
package com.meltelio.weiyong.config;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 应用运行时的全局状态；常量部分见 common.AppConstants
 */
public class AppConstants extends com.meltelio.weiyong.common.AppConstants {
	/** 登录令牌 */
	public static String token;
	/** 昵称 */
	public static String nickname;
	/** 头像数据 */
	public static byte[] cachedAvatarBytes;
	public static String cachedEmail;
	public static String cachedSessionId;
	/** 匿名用户id */
	public static String uid;
	/** 渠道号 */
	public static String channelId;
	/** 是否显示广告页 */
	public static boolean displayAd = false;
	/** 启动页显示时长 */
	public static int TIMEOUT_MS = 3000;
	/** 初始分类提交的lbox */
	public static String INIT_TYPE_KEY = "";
	/**
	 * Shared image options that cache loaded images both in memory and on disk.
	 */
	public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();
}

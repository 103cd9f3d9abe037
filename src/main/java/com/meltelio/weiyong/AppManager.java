/*
 * Keeps one process-wide stack of activities so that exitApp can finish all of them at once.
 * Callers add and remove activities themselves, and both accessors return the same lazily created
 * instance.
 */
package com.meltelio.weiyong;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {
	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public static AppManager getInstance() {
		return getAppManager();
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/** 退出应用程序：结束所有Activity */
	public void exitApp(Context context) {
		// Iterates over a copy, so removals from the stack during the loop cannot disturb the
		// iteration.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			activity.finish();
		}
		activityStack.clear();
	}
}

/*
 * Static helpers over one private SharedPreferences file named by PREFS_NAME. putValue and
 * getValue pick the typed accessor from the runtime type of the value or the default. remove,
 * clear, contains and getAll wrap the matching calls. Every write is flushed through EditorCompat,
 * which prefers apply and falls back to commit.
 */
package com.meltelio.weiyong.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PrefsUtil {

	public static final String PREFS_NAME = "share_data";

	/** 向SharedPreferences中添加新的数据项 */
	public static void putValue(Context context, String key, Object value) {
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			// Any other type is stored as its toString text, so it reads back only as a String; a
			// null value throws NullPointerException here.
			editor.putString(key, value.toString());
		}

		EditorCompat.applyOrCommit(editor);
	}

	/** 从SharedPreferences中读取指定键值的数据 */
	public static Object getValue(Context context, String key, Object defValue) {
		Object result = null;
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// The type of defValue decides which getter runs; for example, getValue(ctx, "k", 0L)
		// calls getLong and returns a Long. If the stored entry has a different type,
		// SharedPreferences throws ClassCastException.
		if (defValue instanceof String) {
			result = preferences.getString(key, (String) defValue);
		} else if (defValue instanceof Integer) {
			result = preferences.getInt(key, (Integer) defValue);
		} else if (defValue instanceof Boolean) {
			result = preferences.getBoolean(key, (Boolean) defValue);
		} else if (defValue instanceof Float) {
			result = preferences.getFloat(key, (Float) defValue);
		} else if (defValue instanceof Long) {
			result = preferences.getLong(key, (Long) defValue);
		}

		// A null defValue, or any type outside these five, returns null without reading anything.
		return result;
	}

	/** 移除指定的数据项 */
	public static void remove(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.remove(key);
		EditorCompat.applyOrCommit(editor);
	}

	public static void clear(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.clear();
		EditorCompat.applyOrCommit(editor);
	}

	/** 判断是否存在指定项的数据 */
	public static boolean contains(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		return preferences.contains(key);
	}

	/** 获取所有数据 */
	public static Map<String, ?> getAll(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		return preferences.getAll();
	}

	private static class EditorCompat {
		/**
		 * Resolved once when EditorCompat is first used; null means Editor has no apply method.
		 */
		private static final Method APPLY_METHOD = findApplyMethod();

		private static Method findApplyMethod() {
			try {
				Class cls = Editor.class;
				return cls.getMethod("apply");
			} catch (NoSuchMethodException unused) {
			}
			return null;
		}

		public static void applyOrCommit(Editor editor) {
			if (APPLY_METHOD != null) {
				try {
					// apply queues the disk write and returns at once; if the method is absent or
					// the reflective call fails, commit below writes synchronously instead.
					APPLY_METHOD.invoke(editor);
					return;
				} catch (IllegalArgumentException unused) {
				} catch (IllegalAccessException unused2) {
				} catch (InvocationTargetException unused3) {
				}
			}
			editor.commit();
		}
	}
}

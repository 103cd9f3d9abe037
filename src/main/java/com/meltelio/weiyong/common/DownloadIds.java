/*
 * Holds a shared download task counter that starts at 1.
 */
package com.meltelio.weiyong.common;

/**
 * 下载任务编号
 */
public class DownloadIds {
	public static int nextId = 1;
}

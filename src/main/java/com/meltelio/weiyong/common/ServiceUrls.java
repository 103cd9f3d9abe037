package com.meltelio.weiyong.common;

/**
 * The setting that points every service URL at another server: the system property
 * "weiyong.server" (e.g. http://127.0.0.1:8080). Unset, the code's own URLs are kept.
 */
public class ServiceUrls {
	public static String resolve(String url) {
		String server = System.getProperty("weiyong.server");
		if (server == null || server.length() == 0 || url == null || !url.matches("(?s)https?://.*")) {
			return url;
		}
		int path = url.indexOf('/', url.indexOf("//") + 2);
		return server + (path < 0 ? "" : url.substring(path));
	}
}

/*
 * Classifies a JSON string as object, array or error by its first character only, without parsing
 * or validating the rest.
 */
package com.meltelio.weiyong.common;

import android.text.TextUtils;

public class JsonTypeDetector {
	public enum JsonType {
		JSON_TYPE_OBJECT, JSON_TYPE_ARRAY, JSON_TYPE_ERROR,
	}

	public static JsonType detect(final String json) {
		JsonType jsonType = JsonType.JSON_TYPE_ERROR;

		if (TextUtils.isEmpty(json)) {
			jsonType = JsonType.JSON_TYPE_ERROR;
		} else {
			// No trimming is done, so leading whitespace, as in " {}", yields JSON_TYPE_ERROR;
			// null and empty input also give ERROR.
			String firstLetter = json.substring(0, 1);
			char[] charArray = firstLetter.toCharArray();
			char firstChar = charArray[0];

			if (firstChar == '{') {
				jsonType = JsonType.JSON_TYPE_OBJECT;
			} else if (firstChar == '[') {
				jsonType = JsonType.JSON_TYPE_ARRAY;
			}
		}
		
		return jsonType;
	}
}

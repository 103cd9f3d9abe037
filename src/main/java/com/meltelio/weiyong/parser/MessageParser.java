/*
 * Turns a JSON reply into a map whose "items" entry is a list of NewsMessage, one for each element
 * of the reply's "items" array.
 */
package com.meltelio.weiyong.parser;

import android.content.Context;

import com.meltelio.weiyong.model.NewsMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 解析消息中心(A1501)的返回: {"code":0,"items":[{"id","title","content","sendTime","type"}]}
 */
public class MessageParser {

	/**
	 * @return "items": ArrayList&lt;NewsMessage&gt;, empty when the reply cannot be read
	 */
	public static Map<String, Object> parseMessages(Context context, String json) {
		Map<String, Object> result = new HashMap<String, Object>();
		ArrayList<NewsMessage> items = new ArrayList<NewsMessage>();
		// The list goes into the map before parsing starts, so messages read before a
		// JSONException stay in the result.
		result.put("items", items);
		try {
			JSONArray array = new JSONObject(json).optJSONArray("items");
			// A missing or non-array "items" key gives null, and the loop then runs zero times.
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				// id is required through getLong, and a missing id throws; the other keys use
				// optString, which yields an empty string when a key is absent.
				items.add(new NewsMessage(item.getLong("id"), item.optString("title"), item.optString("content"),
						item.optString("sendTime"), item.optString("type")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}

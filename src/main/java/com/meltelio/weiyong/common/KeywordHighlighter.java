/*
 * Builds a SpannableStringBuilder of text with the first occurrence of keyword coloured. Call
 * highlight, which returns this on success or null otherwise, then call getSpannable.
 */
package com.meltelio.weiyong.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class KeywordHighlighter {

	private Context context;
	private String text, keyword;
	private int color, start = 0, end = 0;
	private SpannableStringBuilder spannable;

	public KeywordHighlighter(Context context, String text, String keyword, int color) {
		this.context = context;
		this.text = text;
		this.keyword = keyword;
		// color holds a colour resource id here; highlight replaces it with the resolved colour
		// value.
		this.color = color;
	}

	public KeywordHighlighter highlight() {
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
			return null;
		}

		if (text.contains(keyword)) {
			// Only the first match is coloured: for text "abcabc" and keyword "bc", start is 1 and
			// end is 3, and the second "bc" stays uncoloured.
			start = text.indexOf(keyword);
			end = start + keyword.length();
			spannable = new SpannableStringBuilder(text);
			color = context.getResources().getColor(color);
			ForegroundColorSpan span = new ForegroundColorSpan(color);
			// With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the keyword is
			// not coloured.
			spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			return null;
		}

		return this;
	}

	/**
	 * Returns null until highlight has succeeded.
	 */
	public SpannableStringBuilder getSpannable() {
		if (spannable != null) {
			return spannable;
		}
		return null;
	}
}

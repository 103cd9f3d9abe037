/*
 * Callback through which a scroll layout reports the index of its selected page.
 */
package com.meltelio.weiyong.splash;

public interface PageChangeListener {
	void onPageSelected(int index);
}

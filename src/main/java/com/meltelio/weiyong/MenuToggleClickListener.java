/*
 * Toggles the menu bar after updating the add buttons. A hidden bar is shown with its slide-in
 * animation, the pressed menu icon and a fading-in overlay; a visible bar is closed through
 * hideMenu.
 */
package com.meltelio.weiyong;

import android.view.View;

class MenuToggleClickListener implements View.OnClickListener {
	final WebViewActivity activity;
	MenuToggleClickListener(WebViewActivity activity){
	    this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.updateAddButtons();
		if (activity.menuBar.getVisibility() != View.VISIBLE) {
			activity.menuBar.setVisibility(View.VISIBLE);
			activity.menuBar.startAnimation(activity.slideInAnim);
			activity.menuBtn.setImageResource(R.drawable.menu_press);
			activity.overlayLayout.setVisibility(View.VISIBLE);
			activity.overlayLayout.startAnimation(activity.fadeInAnim);
		} else {
			activity.hideMenu();
		}
	}
}

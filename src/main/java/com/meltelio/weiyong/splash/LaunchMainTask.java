/*
 * Leaves the splash screen. It starts MainTabActivity with a slide transition and copies only the
 * EXTRAWEBURL string from the activity's incoming bundle into a fresh bundle under the same
 * EXTRAWEBBUNDLE key. It then posts FinishActivityTask, so the splash finishes one second later
 * rather than at once.
 */
package com.meltelio.weiyong.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.meltelio.weiyong.MainTabActivity;
import com.meltelio.weiyong.R;

class LaunchMainTask implements Runnable {
	final SwitchViewDemoActivity activity;
	LaunchMainTask(SwitchViewDemoActivity switchViewDemoActivity) {
		activity = switchViewDemoActivity;
	}

	@Override
	public void run() {
		Intent mainIntent = new Intent(activity,MainTabActivity.class);
		if (activity.extraBundle != null) {
			Bundle bundle = new Bundle();
			bundle.putString("EXTRAWEBURL",activity.extraBundle.getString("EXTRAWEBURL"));
			mainIntent.putExtra("EXTRAWEBBUNDLE", bundle);
		}
		activity.startActivity(mainIntent);
		activity.overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
		new Handler().postDelayed(new FinishActivityTask(this),1000);
	}
}

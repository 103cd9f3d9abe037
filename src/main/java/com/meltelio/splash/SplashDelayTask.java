package com.meltelio.splash;

import android.content.Intent;
import android.os.Bundle;

import com.meltelio.weiyong.MainTabActivity;
import com.meltelio.weiyong.R;

/**
 * Leaves the splash for the host screen, passing on a web page to open; does what the current
 * splash's LaunchMainTask does for this older splash.
 */
class SplashDelayTask implements Runnable {
    final SwitchViewDemoActivity activity;

    SplashDelayTask(SwitchViewDemoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Intent mainIntent = new Intent(this.activity, MainTabActivity.class);
        if (this.activity.extraWebBundle != null) {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRAWEBURL", this.activity.extraWebBundle.getString("EXTRAWEBURL"));
            mainIntent.putExtra("EXTRAWEBBUNDLE", bundle);
        }
        this.activity.startActivity(mainIntent);
        this.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        this.activity.finish();
    }
}

/*
 * Broadcast receiver for the main tab: on the "ADD_ThirdWEB_APP" action it opens WebViewActivity
 * through openWebPage, passing the broadcast's "EXTRAWEBBUNDLE" bundle through. Other actions are
 * ignored.
 */
package com.meltelio.weiyong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class WebAppAddReceiver extends BroadcastReceiver {

    WebAppAddReceiver(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ADD_ThirdWEB_APP".equals(intent.getAction())) {
            Intent i = new Intent(activity, WebViewActivity.class);
            Bundle extra = new Bundle();
            // The broadcast must carry "EXTRAWEBBUNDLE"; without it getBundleExtra returns null
            // and this line throws.
            extra.putString("EXTRAWEBURL", intent.getBundleExtra("EXTRAWEBBUNDLE").getString("EXTRAWEBURL"));
            i.putExtra("EXTRAWEBBUNDLE", intent.getBundleExtra("EXTRAWEBBUNDLE"));
            activity.openWebPage(i);
        }
    }

    final MainTabActivity activity;
}

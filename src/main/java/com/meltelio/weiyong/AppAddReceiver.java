/*
 * Receives two broadcast actions for the main activity: RECEIVER_ADD_APP adds an app through
 * handleAddApp and shows a toast with the size read from the intent's web bundle, and LOAD_ICON
 * invalidates launcher pages so they redraw.
 */
package com.meltelio.weiyong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltelio.jchunlauncher.FolderPage;
import com.meltelio.weiyong.config.AppUtils;

class AppAddReceiver extends BroadcastReceiver {

    final MainActivity activity;

    AppAddReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("RECEIVER_ADD_APP".equals(intent.getAction())) {

            String msg = null;
            // The tip dialog goes up before the work and is closed in finally, so an exception
            // still dismisses it.
            AppUtils.showTipDialog(activity, false);
            try
            {

                activity.handleAddApp(intent);
                // This runs after handleAddApp, so a missing extras bundle throws into the catch
                // after the app is already added, and only the toast is skipped.
                Bundle bundle = intent.getExtras().getBundle("EXTRAWEBBUNDLE");
                msg = "添加成功，已为您节省约"+bundle.getString("EXTRAWEBAPPSIZE")+"M流量及空间";


                AppUtils.showToast(activity, msg);

            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            finally {

                AppUtils.dismissTipDialog();
            }



        } else if ("LOAD_ICON".equals(intent.getAction())) {
            // With no floating view, each page from 1 through getPageCount() is redrawn; for
            // example, 3 pages gives pages 1, 2 and 3. Otherwise only getPageView(0, true) is
            // redrawn.
            if (activity.floatingView == null) {
                for (int i = 1; i < activity.getPageCount() + 1; i++) {
                    FolderPage appPageView = (FolderPage) (activity
                            .getPageView(i, false));
                    appPageView.invalidate();
                }
            } else {
                FolderPage userFolderView = (FolderPage) (activity
                        .getPageView(0, true));
                userFolderView.invalidate();
            }
        }
    }
}

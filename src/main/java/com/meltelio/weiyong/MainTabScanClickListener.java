/*
 * Starts the QR code scanner with the tip dialog shown around the launch. startActivity returns
 * before the scanner screen appears, so the dialog is dismissed almost at once.
 */
package com.meltelio.weiyong;

import android.content.Intent;
import android.view.View;

import com.zf.myzxing.CaptureActivity;
import com.meltelio.weiyong.config.AppUtils;

class MainTabScanClickListener implements View.OnClickListener {
    MainTabScanClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showTipDialog(activity, true);
        // 二维码扫描
        Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
        activity.startActivity(openCameraIntent);
        AppUtils.dismissTipDialog();
    }
    
    final MainTabActivity activity;
}

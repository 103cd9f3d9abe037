/*
 * A plain Dialog whose only content is one ProgressBar, built on the same context.
 */
package com.meltelio.weiyong.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 网络请求时的等待提示框
 */
public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}

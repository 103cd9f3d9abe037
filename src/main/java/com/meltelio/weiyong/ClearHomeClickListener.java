/*
 * Asks through a confirm dialog tagged with code 1 whether to clear the home page and pick
 * categories again; nothing is cleared here.
 */
package com.meltelio.weiyong;

import android.view.View;

import com.meltelio.weiyong.config.AppUtils;

class ClearHomeClickListener implements View.OnClickListener{
    final SetActivity activity;

    ClearHomeClickListener(SetActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        AppUtils.showConfirmDialog(this.activity, "", "清空首页，重新选择分类", 1);
    }
}

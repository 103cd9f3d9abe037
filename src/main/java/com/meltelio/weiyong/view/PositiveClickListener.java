/*
 * Handles a click on the dialog's confirm button: it hides the soft keyboard through the builder,
 * then reports BUTTON_POSITIVE with the dialog to the builder's positive listener.
 */
package com.meltelio.weiyong.view;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final CustomDialog.DialogBuilder builder;
    final CustomDialog dialog;

    PositiveClickListener(CustomDialog.DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.hideKeyboard();
        builder.positiveListener.onClick(dialog,
                DialogInterface.BUTTON_POSITIVE);
    }
}

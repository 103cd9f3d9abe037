/*
 * Handles a click on the dialog's cancel button: it hides the soft keyboard through the builder,
 * then reports BUTTON_NEGATIVE with the dialog to the builder's negative listener.
 */
package com.meltelio.weiyong.view;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final CustomDialog.DialogBuilder builder;
    final CustomDialog dialog;
    NegativeClickListener(CustomDialog.DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.hideKeyboard();
        builder.negativeListener.onClick(dialog,
                DialogInterface.BUTTON_NEGATIVE);
    }
}

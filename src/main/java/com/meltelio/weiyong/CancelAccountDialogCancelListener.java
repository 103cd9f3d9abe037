/*
 * Cancel listener for the account-cancellation dialog; its body is empty, so cancelling the dialog
 * sends no request.
 */
package com.meltelio.weiyong;

import android.content.DialogInterface;

class CancelAccountDialogCancelListener implements DialogInterface.OnCancelListener {

    final CancelAccountClickListener listener;

    CancelAccountDialogCancelListener(CancelAccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}

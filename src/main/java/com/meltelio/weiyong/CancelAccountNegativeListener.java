/*
 * Negative-button listener for the account-cancellation dialog; its body is empty, so pressing the
 * button sends no request.
 */
package com.meltelio.weiyong;

import android.content.DialogInterface;

class CancelAccountNegativeListener implements DialogInterface.OnClickListener {

    final CancelAccountClickListener listener;

    CancelAccountNegativeListener(CancelAccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

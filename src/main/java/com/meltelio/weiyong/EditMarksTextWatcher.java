/*
 * Shows the edit screen's clear button only while the input holds non-blank text.
 */
package com.meltelio.weiyong;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EditMarksTextWatcher implements TextWatcher {

    final EditMarksActivity activity;

    EditMarksTextWatcher(EditMarksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change first hides the button. afterTextChanged runs next and shows it again if
        // the trimmed text is non-empty, so typing only spaces leaves it hidden.
        activity.clearButton.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.inputEdit.getText().toString().trim().length() == 0) {
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }
}

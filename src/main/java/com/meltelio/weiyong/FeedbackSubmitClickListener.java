/*
 * Calls submitFeedback only when both the title and the content are non-empty; otherwise a toast
 * says they may not be empty. Whitespace-only text counts as filled.
 */
package com.meltelio.weiyong;

import android.view.View;
import android.widget.Toast;

class FeedbackSubmitClickListener implements View.OnClickListener{
    final SetActivity activity;

    FeedbackSubmitClickListener(SetActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        if ((!this.activity.feedbackTitleInput.getText().toString().equals("")) && (!this.activity.feedbackContentInput.getText().toString().equals("")))
        {
            this.activity.submitFeedback();
            return;
        }
        Toast.makeText(this.activity, "标题或内容不能为空", Toast.LENGTH_LONG).show();
    }
}

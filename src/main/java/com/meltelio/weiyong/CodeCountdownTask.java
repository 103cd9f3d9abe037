/*
 * Advances the verification-code button's countdown by one step each second through the activity's
 * handler, and restores the button when the count reaches zero.
 */
package com.meltelio.weiyong;

class CodeCountdownTask implements Runnable {

    final UserManagerActivity activity;

    CodeCountdownTask(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The count is decremented before the check. For example, 10 becomes 9 and is displayed,
        // while 1 becomes 0 and restores the button text, enabled state and background.
        activity.countdownSeconds--;
        if (activity.countdownSeconds <= 0) {
            activity.handler.removeCallbacks(this);
            activity.validateCodeButton.setText("获取验证码");
            activity.validateCodeButton.setEnabled(true);
            activity.validateCodeButton.setBackgroundResource(R.drawable.btn_userlogin_select);
        } else {
            // Single digits get a leading zero so the label keeps the same width, e.g. 9 becomes "
            // 09s        ".
            String tip = (activity.countdownSeconds < 10 ? "       0" : "       ") + activity.countdownSeconds + "s" + "        ";
            activity.validateCodeButton.setText(tip);
            activity.handler.postDelayed(this, 1000);
        }
    }
}

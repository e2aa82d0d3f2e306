/*
 * Applies each countdown tick (message 10) to the SMS code button. While seconds remain, the
 * button stays disabled and shows the count. At zero or below, the countdown state becomes 1 and
 * the button is reset.
 */
package com.calremex.v1.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.calremex.v1.R;

class CountdownHandler extends Handler {
    final InvestActivity activity;

    CountdownHandler(InvestActivity investActivity) {
        this.activity = investActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 10) {
            return;
        }
        if (this.activity.countdownSeconds <= 0) {
            this.activity.countdownState = 1;
            this.activity.resetSendCodeButton();
            return;
        }
        this.activity.tvSmsCode.setEnabled(false);
        this.activity.tvSmsCode.setTextColor(this.activity.getResources().getColor(R.color.sms_ss));
        this.activity.tvSmsCode.setText(this.activity.countdownSeconds + " 秒");
    }
}

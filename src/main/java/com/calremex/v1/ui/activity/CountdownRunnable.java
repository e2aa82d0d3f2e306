/*
 * Drives the SMS countdown by decrementing countdownSeconds and posting message 10 to
 * countdownHandler about once a second, for as long as isCountingDown stays true.
 */
package com.calremex.v1.ui.activity;

class CountdownRunnable implements Runnable {
    final InvestActivity activity;

    CountdownRunnable(InvestActivity investActivity) {
        this.activity = investActivity;
    }

    @Override
    public void run() {
        while (this.activity.isCountingDown) {
            this.activity.countdownSeconds--;
            this.activity.countdownHandler.sendEmptyMessage(10);
            try {
                Thread.sleep(1000L);
            } catch (Exception e) {
            }
        }
    }
}

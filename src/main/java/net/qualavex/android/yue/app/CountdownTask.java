/*
 * One-second tick of SmsCodeTimer: it decrements countdown, reposts itself while the count is
 * above zero, and posts the remaining count as CodeTime.
 */
package net.qualavex.android.yue.app;

import net.qualavex.android.yue.event.CodeTime;

class CountdownTask implements Runnable {
    final SmsCodeTimer timer;

    CountdownTask(SmsCodeTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        --this.timer.countdown;
        if (this.timer.countdown > 0) {
            this.timer.handler.postDelayed(this, 1000);
        } else {
            // For example, countdown 1 becomes 0: state resets to 0 and CodeTime(0) is still
            // posted below.
            this.timer.state = 0;
        }
        BusProvider.getBus().post(new CodeTime(this.timer.countdown));
    }
}

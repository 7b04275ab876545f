/*
 * Throttles SMS security-code requests to one per 60 seconds across the app. A single instance
 * keeps state (0 idle, 1 counting) and posts a tick task on the main-thread Handler one second at
 * a time. The last request time is saved in PrefStore, so a fresh instance resumes any countdown
 * that is still running.
 */
package net.qualavex.android.yue.app;

import android.os.Handler;
import android.os.Looper;

import net.qualavex.android.yue.bean.SecurityCode;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.functions.Action1;

public class SmsCodeTimer {

    /**
     * 同一个app只有一个实例
     */
    private static SmsCodeTimer instance;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable tick = new CountdownTask(this);
    int countdown;
    int state = 0;

    private SmsCodeTimer() {
        // When no time was ever saved, getCodeTime returns -1, the difference is huge and no
        // countdown resumes. For example, a code sent 15 s ago gives passed 15 and a 45 s
        // countdown.
        long timeAfterLastCode = System.currentTimeMillis() - PrefStore.getInstance().getCodeTime();
        long passed = timeAfterLastCode / 1000;
        if (passed < 60) {
            scheduleCountdown((int) (60 - passed));
        }
    }

    public static SmsCodeTimer getInstance() {
        if (instance == null) {
            synchronized (SmsCodeTimer.class) {
                instance = new SmsCodeTimer();
            }
        }
        return instance;
    }

    private void scheduleCountdown(int seconds) {
        // Any pending tick is removed first, so only one chain of ticks runs.
        handler.removeCallbacks(tick);
        state = 1;
        countdown = seconds;
        handler.postDelayed(tick, 1000);
    }

    private void startCountdown() {
        countdown = 60;
        // Saving the start time here is what lets a later instance pick up the countdown.
        PrefStore.getInstance().saveCodeTime();
        handler.postDelayed(tick, 1000);
    }

    private void stopCountdown() {
        handler.removeCallbacks(tick);
    }

    /**
     * Calls the caller's error callback, then returns to idle and cancels the pending tick, so a
     * new request is accepted at once.
     */
    final void onCodeError(Action1 error, Throwable e) {
        error.call(e);
        this.state = 0;
        stopCountdown();
    }

    public void requestSecurityCode(String phoneNum, Action1<SecurityCode> success, Action1<Throwable> error, final String type) {
        if (this.state == 1) return;

        // State and countdown are set before the request goes out, so repeated taps during the
        // network call are ignored even if the call later fails.
        state = 1;
        startCountdown();

        RxSchedulers.applySchedulers(ApiClient.userService
                .getSecurityCode(phoneNum, type))
                .subscribe(SecurityCodeAction.of(success), ErrorDispatchAction.of(this, error));
    }

    public int getState() {
        return state;
    }
}

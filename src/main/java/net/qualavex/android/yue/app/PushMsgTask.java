/*
 * Stateless shared runnable that posts a PushMsg on the bus through MMLoveApp.postPushMsg whenever
 * the handler runs it.
 */
package net.qualavex.android.yue.app;


final class PushMsgTask implements Runnable {
    private static final PushMsgTask instance = new PushMsgTask();

    private PushMsgTask() {
    }

    public static Runnable getInstance() {
        return instance;
    }

    @Override
    public void run() {
        MMLoveApp.postPushMsg();
    }
}

package net.qualavex.android.yue.ui.widget;

/**
 * Told when MovieRecorderView stops at its maximum length.
 */
public interface RecordFinishListener {
    void onFinished();
}

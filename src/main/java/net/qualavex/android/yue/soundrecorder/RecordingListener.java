package net.qualavex.android.yue.soundrecorder;

/**
 * Receives state changes and errors of the audio controller.
 */
public interface RecordingListener {
    /**
     * Gets STATE_ values on actual changes only; onError gets ERR_ codes.
     */
    public void onStateChanged(int state);

    public void onError(int error);
}

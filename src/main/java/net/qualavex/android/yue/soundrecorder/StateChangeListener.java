package net.qualavex.android.yue.soundrecorder;

/**
 * Called each time the VU meter draws.
 */
public interface StateChangeListener {

    /**
     * Runs on every VUMeter draw, about every 70 ms while animating, so keep it cheap.
     */
    void onStateChanged();
}

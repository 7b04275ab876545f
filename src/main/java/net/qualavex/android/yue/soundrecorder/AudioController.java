package net.qualavex.android.yue.soundrecorder;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.event.MediaPlayerStateChanged;

/**
 * The Class AudioController.
 */
public class AudioController implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Path being played; cleared whenever playback stops or ends.
     */
    private String source;

    /**
     * The state.
     */
    int state = STATE_INIT;

    /**
     * The Constant STATE_INIT.
     */
    public static final int STATE_INIT = 0;

    /**
     * The Constant STATE_RECORDING.
     */
    public static final int STATE_RECORDING = 1;

    /**
     * The Constant STATE_PLAYING.
     */
    public static final int STATE_PLAYING = 2;

    /**
     * The Constant ERR_UNKNOWN.
     */
    public static final int ERR_UNKNOWN = 1;

    /**
     * The Constant ERR_INIT_RECORDER.
     */
    public static final int ERR_INIT_RECORDER = 2;

    /**
     * The Constant ERR_CALL_STATE.
     */
    public static final int ERR_CALL_STATE = 3;

    /**
     * The instance.
     */
    private static AudioController instance;

    /**
     * Instantiates a new audio controller.
     */
    private AudioController() {
    }

    /**
     * Gets the single instance of AudioController.
     *
     * @return single instance of AudioController
     */
    public static AudioController getInstance() {
        // Creates the single shared instance on first use, with the class lock guarding creation.
        if (instance == null) {
            synchronized (AudioController.class) {
                if (instance == null) {
                    instance = new AudioController();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the state.
     *
     * @param state the new state
     */
    private void setState(int state) {
        // Listeners hear only real transitions; setting the current state again is silent.
        if (state != this.state) {
            this.state = state;
            notifyState(this.state);
        }
    }

    /**
     * The listener.
     */
    RecordingListener listener = null;

    /**
     * Notify state.
     *
     * @param state the state
     */
    private void notifyState(int state) {
        if (listener != null)
            listener.onStateChanged(state);
    }

    /**
     * Notify error.
     *
     * @param errCode the err code
     */
    private void notifyError(int errCode) {
        if (listener != null)
            listener.onError(errCode);
    }

    /**
     * The start time.
     */
    long startTime = 0;

    /**
     * The duration.
     */
    int duration = 0;

    /**
     * The output file.
     */
    File outputFile = null;

    /**
     * The recorder.
     */
    MediaRecorder recorder = null;

    /**
     * Start recording.
     */
    public void startRecording(int outputFormat, String audioSource, Context context) {
        // Only one recorder or player is active at a time, so any recording is finished and
        // playback stopped first.
        stopAll();
        // Layout is filesDir/<uid>/audio/<millis>.amr, one new file per recording.
        outputFile = new File(context.getFilesDir() + File.separator + PrefStore.getInstance().getAccount().uid + File.separator + "audio" + File.separator + System.currentTimeMillis() + ".amr");
        try {
            // Creates the per-account audio directory; a failure is only logged and setup
            // continues.
            outputFile.getParentFile().mkdirs();
            outputFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(outputFormat);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(outputFile.getAbsolutePath());

        // Handle IOException
        try {
            // On failure the recorder is released and nulled, so a later stopRecording finds
            // nothing to stop and the state is unchanged.
            recorder.prepare();
        } catch (IOException e) {
            notifyError(ERR_INIT_RECORDER);
            recorder.reset();
            recorder.release();
            recorder = null;
            return;
        }
        // Handle RuntimeException if the recording couldn't start
        try {
            // A start failure during a phone or VoIP call is reported as ERR_CALL_STATE, otherwise
            // as ERR_INIT_RECORDER.
            recorder.start();
        } catch (RuntimeException exception) {
            AudioManager audioMngr;
            audioMngr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            // in a phone call or a VoIP call
            boolean isInCall = audioMngr.getMode() == AudioManager.MODE_IN_CALL
                    || audioMngr.getMode() == AudioManager.MODE_IN_COMMUNICATION;

            if (isInCall) {
                notifyError(ERR_CALL_STATE);
            } else {
                notifyError(ERR_INIT_RECORDER);
            }

            recorder.reset();
            recorder.release();
            recorder = null;
            return;
        }
        // Timing starts only after start() succeeded; elapsed time and duration count from here.
        startTime = System.currentTimeMillis();
        setState(STATE_RECORDING);

    }

    public boolean isCurrentSource(String source) {
        // False when nothing is playing, since source is null then.
        return source.equals(this.source);
    }

    public int getAmplitude() {
        // 0 unless recording, so the meter decays to empty during playback or idle.
        return state != STATE_RECORDING ? 0 : recorder.getMaxAmplitude();
    }

    /**
     * The player.
     */
    MediaPlayer player = null;

    /**
     * Start playing.
     *
     * @param path the path
     */
    public void startPlaying(String path) {
        stopAll();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            this.source = path;
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.prepare();
            player.start();

        } catch (IllegalArgumentException e) {
            // A bad path is reported as ERR_INIT_RECORDER and an I/O failure as ERR_UNKNOWN.
            notifyError(AudioController.ERR_INIT_RECORDER);
            player = null;
            return;
        } catch (IOException e) {
            notifyError(AudioController.ERR_UNKNOWN);
            player = null;
            return;
        }

        startTime = System.currentTimeMillis();
        setState(STATE_PLAYING);
        // Also posted on the bus so UI outside the listener learns that playback started.
        BusProvider.getBus().post(new MediaPlayerStateChanged());
    }


    /**
     * Gets the state.
     *
     * @return the state
     */
    public int getState() {
        return state;
    }

    /**
     * Gets the elapsed seconds.
     *
     * @return the elapsed seconds
     */
    public int getElapsedSeconds() {
        // Whole seconds since start, 0 when idle; 2500 ms gives 2.
        return state != STATE_RECORDING && state != STATE_PLAYING ? 0 : (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    /**
     * Stop recording.
     *
     * @return the string
     */
    public String stopRecording() {
        // Returns the finished file's path, or null when nothing was recording.
        String path = null;
        if (recorder != null) {

            // Stops before releasing; the duration is kept in whole seconds. A stop right after
            // the start has nothing recorded and throws; the recorder is released all the same.
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();

            recorder = null;

            duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
            setState(STATE_INIT);

            path = outputFile.getAbsolutePath();
        }
        return path;
    }

    /**
     * Stop playing.
     */
    public void stopPlaying() {
        if (player != null) {
            source = null;
            player.stop();
            player.release();
            player = null;
            setState(STATE_INIT);
            BusProvider.getBus().post(new MediaPlayerStateChanged());
        }
    }

    /**
     * Stop all.
     *
     * @return the string
     */
    public String stopAll() {
        String path = stopRecording();
        stopPlaying();
        return path;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // stopPlaying also posts MediaPlayerStateChanged, so subscribers can receive this event
        // twice.
        source = null;
        stopAll();
        BusProvider.getBus().post(new MediaPlayerStateChanged());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        source = null;
        stopAll();
        notifyError(AudioController.ERR_UNKNOWN);
        BusProvider.getBus().post(new MediaPlayerStateChanged());
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }
}

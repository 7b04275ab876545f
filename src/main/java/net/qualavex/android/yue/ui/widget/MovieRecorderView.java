package net.qualavex.android.yue.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

/**
 * Camera preview on a SurfaceView with a tip line over it. record() writes an mp4 to the cache
 * directory and counts seconds; at recordMaxTime it stops by itself and tells the listener.
 */
public class MovieRecorderView extends FrameLayout implements SurfaceHolder.Callback {
    private static final int recordMaxTime = 10;

    private SurfaceHolder surfaceHolder;
    public TextView tipText;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private File mVecordFile;
    private RecordFinishListener recordFinishListener;
    private int timeCount;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        addView(tipText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        initCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stop();
    }

    private void initCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            freeCameraResource();
        }
    }

    private void freeCameraResource() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void initRecord() throws IOException {
        File dir = new File(getContext().getCacheDir(), "video");
        dir.mkdirs();
        mVecordFile = File.createTempFile("recording", ".mp4", dir);
        mediaRecorder = new MediaRecorder();
        if (camera != null) {
            camera.unlock();
            mediaRecorder.setCamera(camera);
        }
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoSize(640, 480);
        mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
        mediaRecorder.setOrientationHint(90);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
        mediaRecorder.prepare();
        mediaRecorder.start();
    }

    /**
     * Starts a new clip; the count restarts at 0.
     */
    public void record(RecordFinishListener listener) {
        recordFinishListener = listener;
        initCamera();
        try {
            initRecord();
            timeCount = 0;
            postDelayed(tick, 1000L);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final void onTick() {
        timeCount++;
        if (timeCount >= recordMaxTime) {
            stop();
            if (recordFinishListener != null) {
                recordFinishListener.onFinished();
            }
        } else {
            postDelayed(tick, 1000L);
        }
    }

    /**
     * Ends the clip (the file stays) and frees the recorder and the camera. Safe to call again.
     */
    public void stop() {
        removeCallbacks(tick);
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop right after start has no data to write
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        freeCameraResource();
    }

    /**
     * Drops the recorded clip and shows the preview again.
     */
    public void reset() {
        stop();
        if (mVecordFile != null) {
            mVecordFile.delete();
            mVecordFile = null;
        }
        timeCount = 0;
        initCamera();
    }

    /**
     * Whole seconds recorded so far.
     */
    public int getTimeCount() {
        return timeCount;
    }

    public File getmVecordFile() {
        return mVecordFile;
    }
}

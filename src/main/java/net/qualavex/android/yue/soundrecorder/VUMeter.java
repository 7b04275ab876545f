package net.qualavex.android.yue.soundrecorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.util.ArgbEvaluator;

/**
 * Shows the recording volume as a gradient bar masked by a bitmap.
 */
public class VUMeter extends View {

    /**
     * Instantiates a new sound meter.
     *
     * @param context the context
     */
    public VUMeter(Context context) {
        super(context);
        loadMask();
    }

    /**
     * Instantiates a new sound meter.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public VUMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMask();
    }


    /**
     * Instantiates a new sound meter.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public VUMeter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadMask();
    }

    /**
     * Instantiates a new sound meter.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     * @param defStyleRes  the def style res
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VUMeter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadMask();
    }

    /**
     * The recorder.
     */
    AudioController recorder;

    /**
     * The paint.
     */
    private Paint paint;

    /**
     * The mask.
     */
    private Bitmap mask;

    /**
     * The primary color.
     */
    int primaryColor = getContext().getResources().getColor(R.color.colorPrimary), edgeColor = Color.argb(0x00, 0x00, 0x00, 0x00),
            currentColor = edgeColor;

    /**
     * The progress.
     */
    private float progress;

    /**
     * Load mask.
     */
    private void loadMask() {
        // Called from every constructor, because onMeasure sizes the view from mask and onDraw
        // uses paint and mask.
        paint = new Paint();
        //read bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 keeps the mask's alpha channel, which the DST_IN pass relies on.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        mask = BitmapFactory.decodeResource(getResources(), R.mipmap.voice_progress, options);
        // Starts the bar at 0.9, which then falls by 0.1 per frame unless the input is louder.
        setProgress(0.9f);
    }

    /* (non-Javadoc)
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs once per frame, before the amplitude is read.
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged();
        }
        // sqrt is truncated to int before dividing: amplitude 625 gives 25/50 = 0.5, and 2500 or
        // more gives at least 1.0, clamped below.
        float level = (int) Math.sqrt(recorder.getAmplitude()) / 50f;
        // Rises at once to a louder level but falls by at most 0.1 per frame, e.g. 0.8 to 0.7 even
        // when the new level is 0.
        if (level > progress) {
            progress = level;
        } else {
            progress = (float) Math.max(level, progress - 0.1);
        }
        progress = Math.min(progress, 1);
        progress = Math.max(progress, 0);

        // Offscreen layer, so the DST_IN mask below cuts only the bar drawn inside it and not what
        // lies under the view.
        final int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                        | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        final int saved2;
        // Bar width follows progress, e.g. width 400 at progress 0.5 gives 200.
        final int w = (int) (getWidth() * progress);

        // Transparent at both ends with the primary color in the middle, stretched over the bar
        // width only.
        LinearGradient shader = new LinearGradient(0, 0, w, 0, new int[]{
                edgeColor,
                primaryColor,
                edgeColor,
        }, null, Shader.TileMode.CLAMP);

        paint.reset();
        paint.setShader(shader);
        paint.setColor(Color.RED);
        saved2 = canvas.save();
        // Centers the bar: width 400 and w 200 shift it right by 100.
        canvas.translate((getWidth() - w) / 2, 0);
        canvas.drawRect(new Rect(0, 0, w, getHeight()), paint);
        canvas.restoreToCount(saved2);

        paint.reset();
        // DST_IN keeps the bar only where the mask is opaque, scaled by the mask's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Drawn unscaled at the origin; onMeasure gives the view the mask's size so both line up.
        canvas.drawBitmap(mask, 0, 0, paint);


        canvas.restoreToCount(saved);
        // Redraws about every 70 ms while recording, and afterwards until the bar has decayed to
        // 0.
        if (recorder != null && (recorder.getState() == AudioController.STATE_RECORDING || progress > 0)) {
            postInvalidateDelayed(70);
        }
    }

    /* (non-Javadoc)
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and always takes the mask bitmap's size.
        setMeasuredDimension(mask.getWidth(), mask.getHeight());
    }

    public void setRecorder(AudioController recorder) {
        this.recorder = recorder;
        invalidate();
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    StateChangeListener stateChangeListener;

    /**
     * Sets the bar level directly; onDraw then rises or decays from this value.
     */
    public void setProgress(float progress) {
        this.currentColor = (int) ArgbEvaluator.getInstance().evaluate(progress, edgeColor, primaryColor);
        this.progress = progress;
        invalidate();
    }
}

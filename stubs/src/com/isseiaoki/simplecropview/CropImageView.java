// Stand-in for SimpleCropView's CropImageView: an ImageView that keeps its bitmap, outlines the crop frame (the
// centred largest rectangle of the crop mode's ratio) and getCroppedBitmap() cuts that rectangle out of the bitmap.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private CropMode cropMode;
    private int minFrameSize;

    /** The crop frame's width:height ratio. */
    public enum CropMode {
        /**
         * The library's CropMode has more modes, free and custom ratios among them; this stub has
         * only RATIO_1_1.
         */
        RATIO_1_1(1, 1);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCropMode(CropMode mode) {
        this.cropMode = mode;
        invalidate();
    }

    /** The smallest frame side in view pixels; the frame here is always the largest one, so this is only kept. */
    public void setMinFrameSizeInPx(int minFrameSize) {
        this.minFrameSize = minFrameSize;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        super.setImageBitmap(bm);
    }

    /** The crop frame cut out of the bitmap as a new bitmap, or null when there is no bitmap. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect frame = frameRect(bitmap.getWidth(), bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
        // A frame covering the whole bitmap may come back as the bitmap itself; the caller gets its own copy.
        return cropped == bitmap ? bitmap.copy(bitmap.getConfig(), false) : cropped;
    }

    /** The centred largest rectangle of the mode's ratio inside width x height (the whole area with no mode). */
    private Rect frameRect(int width, int height) {
        if (cropMode == null) {
            return new Rect(0, 0, width, height);
        }
        int frameWidth = width;
        int frameHeight = (int) ((long) width * cropMode.ratioY / cropMode.ratioX);
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = (int) ((long) height * cropMode.ratioX / cropMode.ratioY);
        }
        frameWidth = Math.max(1, frameWidth);
        frameHeight = Math.max(1, frameHeight);
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    /**
     * Touches are not handled, so the frame cannot be dragged or resized as in SimpleCropView, and
     * only its outline is drawn, with no dimmed overlay or handles.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF frame = new RectF(frameRect(bitmap.getWidth(), bitmap.getHeight()));
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, framePaint);
    }
}

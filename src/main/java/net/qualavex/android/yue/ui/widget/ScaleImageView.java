/*
 * Measures an image view to a fixed aspect ratio, taking one side from the parent's size and
 * deriving the other. setRatio sets the ratio and which side is fixed, then re-measures. A zero in
 * either ratio term falls back to the normal ImageView measuring.
 */
package net.qualavex.android.yue.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
    private int ratioWidth = 1;
    private int ratioHeight = 1;
    private boolean fitWidth = true;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setRatio(int x, int y, boolean isFitWidth) {
        ratioWidth = x;
        ratioHeight = y;
        fitWidth = isFitWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioHeight == 0 || ratioWidth == 0)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        else {
            if (fitWidth) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // A ratio width above 1 also caps the width in pixels. setRatio(600, 400, true)
                // under a 1080 px spec gives 600x400, and under a 360 px spec gives 360x240. The
                // default 1:1 is never capped and yields a square.
                if (ratioWidth > 1)
                    width = Math.min(width, ratioWidth);
                int height = ratioHeight * width / ratioWidth;
                setMeasuredDimension(width, height);
            } else {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                int width = ratioWidth * height / ratioHeight;
                setMeasuredDimension(width, height);
            }
        }
    }
}

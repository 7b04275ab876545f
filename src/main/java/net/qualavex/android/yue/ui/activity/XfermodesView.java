/*
 * Custom view that masks a bitmap to an oval with Porter-Duff compositing. onSizeChanged builds
 * both bitmaps at the view's size through Xfermodes, and onDraw composes them in an offscreen
 * layer.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

/**
 * Content of the Xfermodes demo: the scaled profile tab icon drawn through the oval of
 * Xfermodes.createOvalBitmap (SRC_IN), so only the part inside the oval shows.
 */
class XfermodesView extends View {
    private Bitmap dst;
    private Bitmap src;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    XfermodesView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped, so onDraw stays blank until a real layout arrives.
        if (w > 0 && h > 0) {
            dst = Xfermodes.createOvalBitmap(w, h);
            src = Xfermodes.loadScaledBitmap(w, h, getContext());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dst == null) return;
        // The separate layer makes SRC_IN treat only the oval as its destination, not whatever the
        // parent has already drawn.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawBitmap(dst, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, 0, 0, paint);
        // Reset here because the same Paint draws the oval first on the next frame.
        paint.setXfermode(null);
        canvas.restoreToCount(layer);
    }
}

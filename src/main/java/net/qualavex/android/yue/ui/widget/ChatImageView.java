/*
 * Draws an image clipped to a chat-bubble shape and sizes it from the picture's own dimensions.
 * setImageSize stores the source size and a width limit and then re-measures. setChatGravity picks
 * one of the two bubble drawables loaded at construction. onDraw renders the normal ImageView
 * output into a bitmap and keeps only the pixels the bubble covers.
 */
package net.qualavex.android.yue.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;

import com.qualavex.hljy.R;

public class ChatImageView extends ImageView {


    private int maxWidth;
    private Drawable leftMask;
    private Drawable rightMask;
    private Drawable currentMask;
    private int imageWidth;
    private int imageHeight;

    public ChatImageView(Context context) {
        super(context);
        loadMasks();
    }

    public ChatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMasks();
    }

    public ChatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadMasks();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChatImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadMasks();
    }


    Paint maskPaint = new Paint();

    void loadMasks() {
        leftMask = getResources().getDrawable(R.drawable.chat_bg_left);
        rightMask = getResources().getDrawable(R.drawable.chat_bg_right);
        Log.e("maskDrawable", "onDraw:  leftMaskDrawable = " + leftMask);
        Log.e("maskDrawable", "onDraw: rightMaskDrawable = " + rightMask);
    }

    private void onBoundsChanged() {

    }

    /**
     * onMeasure uses half of maxWidth; zero or negative image sizes keep the normal ImageView
     * measuring.
     */
    public void setImageSize(int maxWidth, int imageWidth, int imageHeight) {
        this.maxWidth = maxWidth;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 新建一个空图像
        Bitmap outBitmap = Bitmap.createBitmap(getWidth(),
                getHeight(), Bitmap.Config.ARGB_8888);
        // 创建一个使用outBitmap的画布
        Canvas outCanvas = new Canvas(outBitmap);
        maskPaint.setXfermode(null);

        // The offscreen layer makes SRC_IN combine the image only with the mask drawn into this
        // layer, not with what the parent has already drawn beneath the view.
        final int saveCount = canvas.saveLayer(0, 0,
                getWidth(), getHeight(), null,
                Canvas.CLIP_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // 调用父类的onDraw()方法，父类方法中完成了真正的绘制任务
		super.onDraw(outCanvas);
        // With no mask chosen the layer stays empty and SRC_IN leaves nothing visible, so
        // setChatGravity must run before the image shows.
        if (currentMask != null) {
            currentMask.setBounds(0, 0, outBitmap.getWidth(), outBitmap.getHeight());
            currentMask.draw(canvas);
        }
        // SRC_IN keeps each image pixel where the mask is drawn, scaled by the mask's alpha, and
        // drops it everywhere else.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 将位图按遮罩形状绘制到画布上
        canvas.drawBitmap(outBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(saveCount);
        // 释放掉空图像
        outBitmap.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;
        if (imageWidth > 0 && imageHeight > 0) {
            int targetWidth = maxWidth / 2;
            int height = 0;
            int width = 0;
            // The longer side is capped at half of maxWidth and never enlarged. With maxWidth 800,
            // a 1200x600 image becomes 400x200, and a 300x900 image becomes 133x400 after integer
            // division. Square images take the else branch.
            if (imageWidth > imageHeight) {
                width = Math.min(targetWidth, imageWidth);
                height = width * imageHeight / imageWidth;
            } else {
                height = Math.min(targetWidth, imageHeight);
                width = height * imageWidth / imageHeight;
            }
            // EXACTLY specs make the ImageView take these sizes whatever the parent offered.
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onBoundsChanged();
    }

    /**
     * Only Gravity.RIGHT picks the right bubble; any other value picks the left one. The new mask
     * is used at the next draw.
     */
    public void setChatGravity(int gravity) {
        if (gravity == Gravity.RIGHT) {
            currentMask = rightMask;
        } else {
            currentMask = leftMask;
        }
    }
}

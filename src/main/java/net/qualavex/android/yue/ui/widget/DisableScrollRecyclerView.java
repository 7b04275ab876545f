package net.qualavex.android.yue.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that never scrolls by touch, for grids laid out inside a scrolling form. Taps
 * still reach the items; drags go to the parent.
 */
public class DisableScrollRecyclerView extends RecyclerView {

    public DisableScrollRecyclerView(Context context) {
        super(context);
    }

    public DisableScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}

/*
 * Shared, stateless touch listener for expression cells that defers to
 * ExpressionGridAdapter.onItemTouch. Returning false there leaves the touch unconsumed, so the
 * cell's click listener still fires.
 */
package net.qualavex.android.yue.ui;

import android.view.MotionEvent;
import android.view.View;

final class PassThroughTouchListener implements View.OnTouchListener {
    private static final PassThroughTouchListener instance = new PassThroughTouchListener();

    private PassThroughTouchListener() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return ExpressionGridAdapter.onItemTouch(v, event);
    }


    public static View.OnTouchListener getInstance() {
        return instance;
    }
}

/*
 * Keeps payment-row labels at one shared width by tracking the widest measured text in the static
 * PayHolder.minTextWidth.
 */
package net.qualavex.android.yue.buygold;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class WidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PayHolder.ItemHolder holder;

    WidthLayoutListener(PayHolder.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        int measuredWidth = this.holder.text.getMeasuredWidth();
        // Stops listening once the shared width is set and at least this text's width. For
        // example, minTextWidth 120 with a measured 80 detaches, while a measured 150 raises the
        // shared width to 150.
        if ((PayHolder.minTextWidth != 0) && (PayHolder.minTextWidth >= measuredWidth)) {
            this.holder.text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            // Widen every item's text to the widest one measured so far
            PayHolder.minTextWidth = measuredWidth;
            ViewGroup.LayoutParams layoutParams = this.holder.text.getLayoutParams();
            layoutParams.width = PayHolder.minTextWidth;
            this.holder.text.setLayoutParams(layoutParams);
            this.holder.text.requestLayout();
            // Refreshes the whole payment list after the shared width grows.
            this.holder.owner.payAdapter.notifyDataSetChanged();
        }
    }
}

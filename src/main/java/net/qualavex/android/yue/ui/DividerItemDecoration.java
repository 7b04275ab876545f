/*
 * Draws solid-color divider bars for a horizontal or vertical RecyclerView. The color and
 * thickness are fixed at construction and default to the divider color resource and 0.6dp.
 * getItemOffsets reserves room in horizontal mode, and onDrawOver paints the bars on top of the
 * children once they are laid out.
 */
package net.qualavex.android.yue.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualavex.hljy.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider = null;
    private int orientation = RecyclerView.HORIZONTAL;
    private int dividerSize = 0;

    /**
     * dividerHeight is the bar thickness in either orientation: its width when horizontal and its
     * height when vertical.
     */
    public DividerItemDecoration(int orientation, int dividerColor, int dividerHeight) {
        this.orientation = orientation;
        this.divider = new ColorDrawable(dividerColor);
        this.dividerSize = dividerHeight;
    }

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, context.getResources().getColor(R.color.divider));
    }

    public DividerItemDecoration(Context context, int orientation, int dividerColor) {
        this(orientation, dividerColor, dpToPx(context, 0.6f));
    }

    /**
     * Example: at density 3.0, 0.6dp gives 0.6 * 3 + 0.5 = 2.3, cast down to 2 pixels; at density
     * 1.0 it gives 1 pixel.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density; // 屏幕密度
        return (int) (dp * scale + 0.5f); // 四舍五入取整
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);


        // Items at layout position 0, and views with no position (-1), get no offset. In
        // horizontal mode every later item is shifted right by the divider size.
        if (parent.getChildLayoutPosition(view) > 0) {
            switch (orientation) {
                case RecyclerView.HORIZONTAL:
                    outRect.left = dividerSize;
                    break;

                case RecyclerView.VERTICAL:
            }
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        switch (orientation) {
            // Each vertical bar spans the parent's height inside its top and bottom padding. It
            // starts at a child's left edge less its left margin, and the first attached child
            // gets none.
            case RecyclerView.HORIZONTAL: {
                int left;
                int padding = parent.getPaddingTop();
                int top = padding, bottom = parent.getHeight() - parent.getPaddingBottom();

                final int childCount = parent.getChildCount();

                for (int i = 1; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    left = child.getLeft() - params.leftMargin;
                    final int right = left + dividerSize;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
            break;

            // Each horizontal bar spans the width inside the left and right padding. Every visible
            // child gets one, starting at its top edge less its top margin and reaching down by
            // the divider size.
            case RecyclerView.VERTICAL: {
                int top;
                int padding = parent.getPaddingLeft();
                int left = padding, right = parent.getWidth() - parent.getPaddingRight();

                final int childCount = parent.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    top = child.getTop() - params.topMargin;
                    int bottom = top + dividerSize;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);

                    // the last child also gets a divider along its bottom edge
                    if (i == childCount - 1) {
                        // This bar ends at the child's bottom less its bottom margin and reaches
                        // up by the divider size.
                        bottom = child.getBottom() - params.bottomMargin;
                        top = bottom - dividerSize;
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }
                }
            }
            break;

        }
    }
}

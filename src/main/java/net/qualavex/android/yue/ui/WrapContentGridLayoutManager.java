/*
 * Grid layout manager that sizes the RecyclerView to fit its content. onMeasure measures every
 * item through measureChild, which fills the reused childSize array. It sums one item's size per
 * row (vertical) or per column (horizontal) and takes the other dimension from the first item. A
 * spec in EXACTLY mode overrides the computed value for that dimension.
 */
package net.qualavex.android.yue.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrapContentGridLayoutManager extends GridLayoutManager {

    private int[] childSize = new int[2];


    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Gets the view for position from the recycler and measures it against the given specs, less
     * this manager's padding and using the view's layout params. It writes the size plus margins
     * into measuredDimension, then recycles the view. Out-of-range positions and caught exceptions
     * leave the array unchanged, so the previous item's size is reused.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {

        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), params.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), params.height);

                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + params.bottomMargin + params.topMargin;
                    recycler.recycleView(view);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        int itemCount = getItemCount();
        int spanCount = getSpanCount();
        // In a vertical grid an item is as wide as one column.
        int itemWidth = getOrientation() == GridLayoutManager.HORIZONTAL ? widthSize : widthSize / spanCount;

        // Only the item that starts each row or column is summed. Example: 7 vertical items with 3
        // spans start rows at 0, 3 and 6, so height is the sum of those three heights and width is
        // item 0's width times 3.
        for (int i = 0; i < itemCount; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(itemWidth,
                    widthMode), View.MeasureSpec.makeMeasureSpec(heightSize, heightMode), childSize);

            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                if (i % spanCount == 0)
                    width += childSize[0];
                if (i == 0)
                    height = childSize[1];

            } else {
                if (i % spanCount == 0)
                    height += childSize[1];
                if (i == 0)
                    width = childSize[0] * spanCount;

            }
        }

        // The EXACTLY cases fall through into empty cases, so only EXACTLY replaces the computed
        // size; AT_MOST and UNSPECIFIED keep it.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;

            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;

            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }
}

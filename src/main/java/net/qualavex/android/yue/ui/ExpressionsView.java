/*
 * Builds its layout in code: a ViewPager that takes the spare height, then a scrollable TabLayout
 * tied to it. Pages come from an ExpressionPagerAdapter given this view. While attached, the view
 * listens on the Otto bus, and both an ExpressionChange event and each attach make the adapter
 * rebuild its pages. ItemHolder makes the two-by-four grid of SquareImageView cells for a page and
 * keeps the cells in exs in row order.
 */
package net.qualavex.android.yue.ui;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.event.ExpressionChange;
import net.qualavex.android.yue.ui.widget.SquareImageView;

/**
 * The expression picker: a pager with one page per category of ExpressionCache, and the category
 * names as tabs below it. A tapped icon goes to the listener.
 */
public class ExpressionsView extends LinearLayout {
    /**
     * Package-visible, not private; stays null until setOnItemClick is called.
     */
    OnExpressionSelectedListener listener;
    private final ExpressionPagerAdapter adapter;

    public ExpressionsView(Context context) {
        this(context, null);
    }

    public ExpressionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        ViewPager pager = new ViewPager(context);
        // A ViewPager needs an id to save and restore its state, and no layout XML supplies one
        // here, so generateViewId provides an id unique within the app.
        pager.setId(View.generateViewId());
        // Height 0 with weight 1 lets the pager take all the height the tabs leave.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        TabLayout tabs = new TabLayout(context);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The adapter must be set before setupWithViewPager, which reads the adapter's page titles
        // to build the tabs.
        pager.setAdapter(adapter = new ExpressionPagerAdapter(this));
        tabs.setupWithViewPager(pager);
    }

    public void setOnItemClick(OnExpressionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events posted while the view is detached are missed, which is why the adapter is
        // refreshed right after registering.
        BusProvider.getBus().register(this);
        // the list may have come while the view was not yet attached
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before super stops the bus from holding on to the detached view or calling
        // it.
        BusProvider.getBus().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * ExpressionCache has a new list: the categories are read again.
     */
    @Subscribe
    public void onExpressionChange(ExpressionChange change) {
        adapter.notifyDataSetChanged();
    }

    /**
     * One page of a category: 8 square cells in two rows of four.
     */
    static class ItemHolder {
        final View root;
        final List<SquareImageView> exs = new ArrayList<>();

        ItemHolder(ExpressionsView expressionsView, Context context) {
            LinearLayout grid = new LinearLayout(context);
            grid.setOrientation(VERTICAL);
            // 8dp converted to pixels; for example, density 2.0 gives 16px of padding on every
            // side of a cell.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            for (int row = 0; row < 2; row++) {
                LinearLayout line = new LinearLayout(context);
                for (int column = 0; column < 4; column++) {
                    SquareImageView cell = new SquareImageView(context);
                    cell.setPadding(padding, padding, padding, padding);
                    // Width 0 with weight 1 splits each row into four equal columns.
                    line.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    // Cells are added row by row, so exs indexes 0 to 3 are the top row and 4 to 7
                    // the bottom row.
                    exs.add(cell);
                }
                grid.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            root = grid;
        }
    }
}

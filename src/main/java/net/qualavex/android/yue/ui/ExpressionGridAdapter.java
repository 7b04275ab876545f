/*
 * Fills one expression category's inner pager with pages of up to eight GIF thumbnails. Each page
 * takes its cells from a new ItemHolder and loads each item's url through Glide. Clicks go to
 * onItemClick, which hands the chosen item to the outer ExpressionsView's listener if one is set.
 */
package net.qualavex.android.yue.ui;

import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import net.qualavex.android.yue.bean.Expression;
import net.qualavex.android.yue.ui.widget.SquareImageView;

class ExpressionGridAdapter extends PagerAdapter {

    final ExpressionPagerAdapter parent;
    final Expression expression;

    ExpressionGridAdapter(ExpressionPagerAdapter parent, Expression expression) {
        this.parent = parent;
        this.expression = expression;
    }

    final void onItemClick(Expression expression, int position, View v) {
        Expression.ItemsEntity item = expression.items.get(position);
        if (parent.expressionsView.listener != null)
            parent.expressionsView.listener.onItemSelected(item);
    }

    /**
     * Always returns false, so touches are not consumed and the cell's own click handling still
     * runs.
     */
    static boolean onItemTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Rounds up when dividing by 8: 17 expressions give 2 full pages plus one partial page, 3
        // in all, and 0 gives no pages.
        int pages = expression.expression_num / 8;
        if (expression.expression_num % 8 > 0)
            pages++;
        return pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ExpressionsView.ItemHolder item = new ExpressionsView.ItemHolder(parent.expressionsView, container.getContext());
        // iEnd stops at the last item. On page 2 of 17 items, iFirst is 16 and iEnd is 16 + min(8,
        // 1) = 17, so only the first cell is loaded.
        final int iFirst = position * 8, iEnd = iFirst + Math.min(8, expression.expression_num - iFirst);
        for (int i = iFirst; i < iEnd; i++) {
            final SquareImageView cell = item.exs.get(i - iFirst);
            Glide.with(cell.getContext()).load(expression.items.get(i).url).asGif().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).placeholder(R.mipmap.placeholder_img).into(cell);
            cell.setOnClickListener(ExpressionClickListener.create(this, expression, i));
            cell.setOnTouchListener(PassThroughTouchListener.getInstance());
        }
        container.addView(item.root);
        return item.root;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

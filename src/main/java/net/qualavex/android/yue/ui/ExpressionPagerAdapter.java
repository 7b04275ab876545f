/*
 * Supplies the outer pager of the expression picker, with one page per category held in
 * ExpressionCache, titled by the category's name. Each page inflates the expression_cate layout
 * and gives its nested ViewPager an ExpressionGridAdapter for that category. It then ties the
 * circle indicator to that pager, and pages are matched to their key object by identity.
 */
package net.qualavex.android.yue.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.app.ExpressionCache;
import net.qualavex.android.yue.bean.Expression;
import net.qualavex.android.yue.ui.pageIndicator.CirclePageIndicator;
import net.qualavex.android.yue.util.CollectionUtils;

class ExpressionPagerAdapter extends PagerAdapter {

    final ExpressionsView expressionsView;

    ExpressionPagerAdapter(ExpressionsView expressionsView) {
        this.expressionsView = expressionsView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(ExpressionCache.getInstance().getExpressions());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be below getCount, since the cached list is indexed directly.
        Expression expression = ExpressionCache.getInstance().getExpressions().get(position);
        return expression.name;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Expression expression = ExpressionCache.getInstance().getExpressions().get(position);
        // Inflated without a parent and then attached by addView below; the same view is returned
        // as the page key checked in isViewFromObject.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.expression_cate, null);
        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        ViewPager pager = (ViewPager) view.findViewById(R.id.expression_cate);
        pager.setAdapter(new ExpressionGridAdapter(this, expression));
        indicator.setViewPager(pager);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Sets p1 through castView to its PayItem type and stores s1 and s2 as plain views, each looked up
 * as a required id of the item view; unbind nulls all three.
 */
package net.qualavex.android.yue.buygold;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class PayHolder$PriceHolder$$ViewBinder<T extends PayHolder.PriceHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.p1 = finder.castView((View) finder.findRequiredView(source, R.id.p1, "field 'p1'"), R.id.p1, "field 'p1'");
        target.s1 = (View) finder.findRequiredView(source, R.id.s1, "field 's1'");
        target.s2 = (View) finder.findRequiredView(source, R.id.s2, "field 's2'");
    }

    @Override public void unbind(T target) {
        target.p1 = null;
        target.s1 = null;
        target.s2 = null;
    }
}

/*
 * Attaches the ImageView with id img to the prize-rule fragment's img field, failing if it is
 * missing or of another type, and clears the field on unbind.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class PrizeRuleFragment$$ViewBinder<T extends PrizeRuleFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
    }

    @Override public void unbind(T target) {
        target.img = null;
    }
}

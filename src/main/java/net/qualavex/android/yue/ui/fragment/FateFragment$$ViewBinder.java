/*
 * Binds FateFragment's pager and title fields and attaches click listeners to the left and right
 * arrow views, which call left() and right(). The arrows are looked up only to set their listeners
 * and are never stored, so unbind clears just the two fields.
 */
package net.qualavex.android.yue.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class FateFragment$$ViewBinder<T extends FateFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
        target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        // One local is reused for both arrow lookups, because each view is needed only until its
        // listener has been set.
        View view;
        view = finder.findRequiredView(source, R.id.arrow_left, "method 'left'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.left();
            }
        });
        view = finder.findRequiredView(source, R.id.arrow_right, "method 'right'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.right();
            }
        });
    }

    @Override public void unbind(T target) {
        target.pager = null;
        target.toolbarTitle = null;
    }
}

/*
 * Binds the list and refresh layout of a FlowerSenderFragment after the StateFragment binder has
 * run, and clears them after its unbind.
 */
package net.qualavex.android.yue.ui.fragment;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class FlowerSenderFragment$$ViewBinder<T extends FlowerSenderFragment> extends StateFragment$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // Each view is required, so a missing id makes bind fail instead of leaving the field
        // null.
        target.list = finder.castView(finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.list = null;
        target.refreshLayout = null;
    }
}

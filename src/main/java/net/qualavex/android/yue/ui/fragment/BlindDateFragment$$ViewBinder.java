/*
 * Connects a BlindDateFragment to its inflated layout. bind looks up each required view by id in
 * source, casts it to the field's declared type and stores it on the target, and wires clicks on
 * the marriage view to target.marriage(). unbind clears the same eight fields, so the fragment
 * keeps no views once its view is gone. Both methods first run the StateFragment binder, so the
 * fields bound there are set and cleared in the same pass.
 */
package net.qualavex.android.yue.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.ui.widget.recycleview.LoadMoreRecycleView;

public class BlindDateFragment$$ViewBinder<T extends BlindDateFragment> extends StateFragment$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.location = finder.castView(finder.findRequiredView(source, R.id.location, "field 'location'"), R.id.location, "field 'location'");
        // One lookup serves both the field and the click listener, and its label names both uses,
        // so an error about a missing view points to either one.
        View view = finder.findRequiredView(source, R.id.marriage, "field 'marriage' and method 'marriage'");
        target.marriage = finder.castView(view, R.id.marriage, "field 'marriage'");
        // target is final so this listener can capture it, and each click calls marriage() on the
        // fragment instance bound here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.marriage();
            }
        });
        target.actionbarToolbar = finder.castView(finder.findRequiredView(source, R.id.actionbar_toolbar, "field 'actionbarToolbar'"), R.id.actionbar_toolbar, "field 'actionbarToolbar'");
        target.empty = finder.castView(finder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'");
        target.networkError = finder.castView(finder.findRequiredView(source, R.id.network_error, "field 'networkError'"), R.id.network_error, "field 'networkError'");
        target.list = finder.castView(finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.title = null;
        target.location = null;
        target.marriage = null;
        target.actionbarToolbar = null;
        target.empty = null;
        target.networkError = null;
        target.list = null;
        target.refreshLayout = null;
    }
}

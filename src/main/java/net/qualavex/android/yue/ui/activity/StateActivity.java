/*
 * Switches a screen between three exclusive states: network error, list and empty. Each method
 * makes exactly one of the three bound views visible and sets the other two to GONE, which also
 * removes them from the layout.
 */
package net.qualavex.android.yue.ui.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.qualavex.hljy.R;

public class StateActivity extends ToolbarActivity{

    /**
     * These fields are Nullable because they are bound optionally, so a subclass layout may lack
     * any of these ids.
     */
    @Nullable @Bind(R.id.list) RecyclerView list;
    @Nullable @Bind(R.id.empty) View empty;
    @Nullable @Bind(R.id.network_error) View networkError;

    public void showNetworkError() {
        networkError.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
    }

    public void showList() {
        networkError.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
    }

    public void showEmpty() {
        networkError.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

}

/*
 * Lists saved greetings with pull-to-refresh. onCreate sets up a vertical list, shows the refresh
 * spinner and starts a load; loadGreets reads all greetings through an Rx subscription, and the
 * results or errors come back to showGreets or onLoadError. Both end the spinner and switch
 * between the list and the empty view. The list also reloads when a HideDialog event reaches
 * hideDialog, and tapping the network-error view triggers a reload too.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.dbmodel.Greet;
import net.qualavex.android.yue.event.HideDialog;
import net.qualavex.android.yue.ui.DividerItemDecoration;
import net.qualavex.android.yue.ui.adapter.GreetAdapter;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.RxSchedulers;

public class GreetListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    GreetAdapter adapter;
    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.network_error)
    View networkError;

    /**
     * Turns the spinner on by hand because only a swipe shows it on its own.
     */
    void reloadGreets(View v) {
        refreshLayout.setRefreshing(true);
        loadGreets();
    }

    @Override
    public String getTag() {
        return GreetListActivity.class.getName();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GreetListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Hands the list to the adapter and stops the spinner; a list of size zero shows the empty
     * view.
     */
    void showGreets(List greets) {
        adapter.setGreets(greets);
        refreshLayout.setRefreshing(false);
        if (CollectionUtils.size(greets) > 0) showList();
        else showEmpty();
    }

    /**
     * A load error also ends in the empty view; the network-error view stays hidden.
     */
    final void onLoadError(Throwable err) {
        refreshLayout.setRefreshing(false);
        showEmpty();
    }

    private void loadGreets() {
        addSubscription(
                RxSchedulers.applySchedulers(
                        Greet.loadAllObservable()
                ).subscribe(GreetListAction.create(this),
                        GreetListErrorAction.create(this)));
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

    /**
     * Reloads after the base class handles the event, with no spinner shown.
     */
    @Override
    public void hideDialog(HideDialog hide) {
        super.hideDialog(hide);
        loadGreets();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the content view.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_simple_list, null);
        setContentView(view);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        list.setAdapter(adapter = new GreetAdapter());
        refreshLayout.setOnRefreshListener(this);
        // Starts the spinner in code, because the first load is not started by a swipe.
        refreshLayout.setRefreshing(true);
        loadGreets();
        setTitle("打招呼列表");
        networkError.setOnClickListener(GreetListClick.create(this));
    }

    @Override
    public void onRefresh() {
        loadGreets();
    }
}

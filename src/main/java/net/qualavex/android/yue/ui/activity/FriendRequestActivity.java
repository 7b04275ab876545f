/*
 * Lists pending friend requests with pull-to-refresh. Each load calls userService.request()
 * through RxSchedulers, hands the result to the adapter, and shows one of three mutually exclusive
 * views: the list, the empty state or the network-error state. Loads are started by onCreate, a
 * swipe, a tap on the network-error view and every HideDialog event.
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
import com.squareup.otto.Subscribe;

import java.util.List;

import net.qualavex.android.yue.event.HideDialog;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.DividerItemDecoration;
import net.qualavex.android.yue.ui.adapter.FriendRequestAdapter;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.RxSchedulers;

public class FriendRequestActivity extends ToolbarActivity implements SwipeRefreshLayout.OnRefreshListener {

  @Bind(R.id.actionbar_toolbar) Toolbar actionbarToolbar;
  @Bind(R.id.list) RecyclerView list;
  @Bind(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
  @Bind(R.id.toolbar_title) TextView toolbarTitle;
  @Bind(R.id.empty) View empty;
  @Bind(R.id.network_error) View networkError;

  FriendRequestAdapter adapter;

  public static void start(Context context) {
    Intent starter = new Intent(context, FriendRequestActivity.class);
    context.startActivity(starter);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is inflated with no parent and then set as the content view.
    View root = LayoutInflater.from(this).inflate(R.layout.activity_simple_list, null);
    setContentView(root);
    ButterKnife.bind(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    list.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    list.setLayoutManager(layoutManager);
    list.setAdapter(adapter = new FriendRequestAdapter());
    refreshLayout.setOnRefreshListener(this);

    // Shows the spinner before the first load; both onRequestsLoaded and onLoadError turn it off.
    refreshLayout.setRefreshing(true);
    loadRequests();
    setTitle("好友申请");

    networkError.setOnClickListener(this::reloadRequests);
  }

  @Override public String getTag() {
    return FriendRequestActivity.class.getName();
  }

  /**
   * The progress dialog is hidden only when the event's tag equals this class name, but the list
   * reloads on every HideDialog event.
   */
  @Override @Subscribe public void hideDialog(HideDialog event) {
    if (getTag().equals(event.tag)) hideProgress();

    loadRequests();
  }

  void reloadRequests(View view) {
    refreshLayout.setRefreshing(true);
    loadRequests();
  }

  private void loadRequests() {
    RxSchedulers.applySchedulers(ApiClient.userService.request())
        .subscribe(this::onRequestsLoaded, this::onLoadError);
  }

  /**
   * A raw List goes straight to the adapter. When its size from CollectionUtils is 0, the empty
   * view shows instead of the list.
   */
  void onRequestsLoaded(List requests) {
    adapter.setFriends(requests);
    refreshLayout.setRefreshing(false);

    if (CollectionUtils.size(requests) > 0) {
      showList();
    } else {
      showEmpty();
    }
  }

  /**
   * A swipe shows its own spinner, so only the load is started here.
   */
  @Override public void onRefresh() {
    loadRequests();
  }

  /**
   * Network failures show the retry view; any other error falls back to the empty view.
   */
  final void onLoadError(Throwable throwable) {
    refreshLayout.setRefreshing(false);
    if (isNetworkError(throwable)) {
      showNetworkError();
    } else {
      showEmpty();
    }
  }

  /**
   * Each show method makes exactly one of networkError, list and empty visible and hides the other
   * two.
   */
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

/*
 * Shows one tab of a paged topic list, filtered by its "type" argument and the current city id. On
 * view creation it shows the cached first page for its type, then posts reload to fetch fresh
 * data. Swipe-refresh, a CityShow event and reload fetch the first page (lastPostId 0); reaching
 * the end of the list asks for the page after the adapter's last post id. onDataLoaded replaces or
 * appends the items, caches page one, toggles load-more and switches between list and empty views.
 * onLoadError quietly ends failed paging and answers first-page failures with a dialog, the
 * network-error view or the empty view.
 */
package net.qualavex.android.yue.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.event.CityShow;
import net.qualavex.android.yue.event.CityShowSet;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.DividerItemDecoration;
import net.qualavex.android.yue.ui.activity.VipActivity;
import net.qualavex.android.yue.ui.adapter.ShowAdapter;
import net.qualavex.android.yue.ui.widget.recycleview.LoadMoreListener;
import net.qualavex.android.yue.ui.widget.recycleview.LoadMoreRecycleView;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.RxSchedulers;

public class ShowFragment extends StateFragment implements SwipeRefreshLayout.OnRefreshListener,
    LoadMoreListener {
  @Bind(R.id.list) LoadMoreRecycleView list;
  @Bind(R.id.empty) LinearLayout empty;
  @Bind(R.id.network_error) LinearLayout networkError;
  @Bind(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
  /**
   * Joined with type to form the cache key, e.g. type "newer" gives "ShowFragmentnewer", so each
   * tab caches separately.
   */
  private final String tag = "ShowFragment";
  ShowAdapter adapter;
  /**
   * Stays 0 until a CityShow event sets it; every later refresh and page request uses it.
   */
  int cityId = 0;
  String type;
  /**
   * This tab's index in the parent pager; it decides whether this tab may show the error dialog.
   */
  int position;

  public static ShowFragment newInstance(String type, int position) {
    ShowFragment tabFragment = new ShowFragment();
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    bundle.putInt("position", position);
    tabFragment.setArguments(bundle);
    return tabFragment;
  }

  /**
   * Asks for 12 items per page, and onDataLoaded compares against the same 12. lastPostId 0 means
   * the first page. The completion callback stops the refresh spinner after a successful stream.
   */
  private void loadPage(int cityId, final long lastPostId) {
    addSubscription(RxSchedulers.applySchedulers(ApiClient.retrofit.create(TopicService.class)
        .list(cityId, lastPostId, 12, 1, type))
        .subscribe(topicShows -> onDataLoaded(lastPostId, topicShows),
            throwable -> onLoadError(lastPostId, throwable), this::stopRefreshing));
  }

  /**
   * Only codes 506 and 516 lead anywhere; dialog and which are ignored.
   */
  final void onDialogClick(int errorCode, DialogInterface dialog, int which) {
    if (errorCode == 506) {
      BuyGoldActivity.start(getActivity());
    } else if (errorCode == 516) {
      VipActivity.start(getActivity());
    }
  }

  void onLoadError(long lastPostId, Throwable throwable) {
    // A failed next-page request only ends the load-more state and shows no error.
    if (lastPostId != 0) {
      list.loadMoreComplete();
    } else {
      throwable.printStackTrace();
      refreshLayout.setRefreshing(false);
      // The returned code chooses among the dialog, the network-error view and the empty view.
      int errorCode = handleApiError(throwable, false);
      if (errorCode == 506 || errorCode == 516) {
        // ShowFrameFragment.cityShowSet uses this id as a spinner position, so the spinner goes
        // back to its first entry.
        BusProvider.getBus().post(new CityShowSet(0));
        // Every tab may reach this branch, but only the tab whose position equals the pager's
        // current item shows the dialog. Example: position 1 while the pager shows item 0 gives no
        // dialog. Outside a ShowFrameFragment the dialog always shows.
        boolean shouldNotify = true;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ShowFrameFragment) {
          ShowFrameFragment frameFragment = (ShowFrameFragment) parentFragment;
          shouldNotify = position == frameFragment.viewpager.getCurrentItem();
        }
        if (shouldNotify) {
          // Not cancelable, so only its one button closes it, and that button passes the code on
          // to onDialogClick.
          new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
              .setMessage("尊贵VIP才可以分省搜索,请开通尊贵VIP")
              .setCancelable(false)
              .setNegativeButton("确定", (dialog, which) -> onDialogClick(errorCode, dialog, which))
              .show();
        }
      } else if (isNetworkError(throwable)) {
        showNetworkError();
      } else {
        showEmpty();
      }
    }
  }

  void onDataLoaded(long lastPostId, List topicShows) {
    // Only the first page replaces the adapter's items and is cached, so the cache always holds
    // the newest first page for this type.
    if (lastPostId == 0) {
      saveCache(tag + type, topicShows);
      setItems(topicShows);
    } else {
      addItems(topicShows);
    }
    // A full page means more may follow. Example: 12 items keeps load-more on; 7 items turns it
    // off.
    if (CollectionUtils.size(topicShows) >= 12) {
      list.setLoadMoreAvailable(true);
    } else {
      list.setLoadMoreAvailable(false);
    }
    // The empty view appears only when the first page comes back empty; an empty later page keeps
    // the list shown.
    if (CollectionUtils.size(topicShows) <= 0 && lastPostId == 0) {
      showEmpty();
    } else {
      showList();
    }
  }

  private void setItems(List<TopicShow> topicShows) {
    adapter.setShows(topicShows);
    refreshLayout.setRefreshing(false);
    // Jumps to the top so a refreshed first page is not shown at an old scroll offset.
    list.scrollToPosition(0);
  }

  private void addItems(List<TopicShow> topicShows) {
    adapter.appendShows(topicShows);
    list.loadMoreComplete();
  }

  final void stopRefreshing() {
    refreshLayout.setRefreshing(false);
  }

  final void reload() {
    loadPage(cityId, 0);
  }

  @Override public void onLoadMore() {
    // Requests the page after the last post the adapter holds, in the current city.
    loadPage(cityId, adapter.getLastPostId());
  }

  /**
   * Stores the city so later refreshes and pages use it. The spinner is turned on by hand because
   * this load is not started by a swipe.
   */
  @com.squareup.otto.Subscribe public void onCityChange(CityShow cityShow) {
    cityId = cityShow.id;
    refreshLayout.setRefreshing(true);
    loadPage(cityId, 0);
  }

  @Override @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = View.inflate(getContext(), R.layout.swipe_refresh_list, null);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override public void onRefresh() {
    loadPage(cityId, 0);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    list.setLayoutManager(layoutManager);
    list.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    list.setAdapter(adapter = new ShowAdapter());
    list.setLoadMoreListener(this);
    refreshLayout.setOnRefreshListener(this);
    // Read before the cache lookup below, because the cache key depends on type.
    type = getArguments().getString("type");
    position = getArguments().getInt("position");
    adapter.setShows(loadCache(tag + type, new ShowListTypeToken(this)));
    // Defers the first fetch to a later message on the view's queue, after onViewCreated has
    // returned.
    refreshLayout.postDelayed(this::reload, 0);
  }
}

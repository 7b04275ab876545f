/*
 * Shows a paged list of topics filtered by a province chosen in a spinner, with pull-to-refresh
 * and load-more. onViewCreated wires the adapters, shows the cached first page at once, and then
 * triggers refresh 30 ms later. Every fetch goes through loadPage, and its lastId tells the
 * handlers which case they are in: 0 means a first page that replaces both the list and the cache,
 * and any other value means a page to append. Errors on a first page can reset the spinner to
 * position 0 and show a dialog that opens a purchase or VIP screen, depending on the returned
 * code.
 */
package net.qualavex.android.yue.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.qualavex.android.yue.ui.adapter.BlindDateAdapter;
import net.qualavex.android.yue.ui.adapter.ProvinceSpinnerAdapter;
import net.qualavex.android.yue.ui.widget.recycleview.LoadMoreListener;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.RxSchedulers;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.activity.MarriageActivity;
import net.qualavex.android.yue.ui.activity.VipActivity;
import net.qualavex.android.yue.ui.widget.recycleview.LoadMoreRecycleView;

public class BlindDateFragment extends StateFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemSelectedListener, LoadMoreListener {
	/**
	 * Also the cache key for saving. It is the same string that onViewCreated passes to loadCache,
	 * so a saved first page is read back the next time the view is created.
	 */
	private final String tag = "BlindDateFragment";
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.location)
	AppCompatSpinner location;
	@Bind(R.id.marriage)
	TextView marriage;
	@Bind(R.id.actionbar_toolbar)
	Toolbar actionbarToolbar;
	@Bind(R.id.empty)
	LinearLayout empty;
	@Bind(R.id.network_error)
	LinearLayout networkError;
	@Bind(R.id.list)
	LoadMoreRecycleView list;
	@Bind(R.id.refresh_layout)
	SwipeRefreshLayout refreshLayout;

	private BlindDateAdapter topicAdapter;
	private ProvinceSpinnerAdapter locationAdapter;

	public static Fragment newInstance() {
		return new BlindDateFragment();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		locationAdapter = new ProvinceSpinnerAdapter();
		location.setAdapter(locationAdapter);
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		list.setLayoutManager(linearLayoutManager);
		topicAdapter = new BlindDateAdapter();
		list.setAdapter(topicAdapter);
		list.setLoadMoreListener(this);
		refreshLayout.setOnRefreshListener(this);
		// The cached first page fills the list before any request is made, so the screen has
		// content while the first fetch runs.
		final List<TopicShow> cache = loadCache("BlindDateFragment", new TypeToken<List<TopicShow>>() {
		});
		topicAdapter.setDates(cache);
		// The first fetch is posted on the refresh layout rather than run inline, and it always
		// asks for spinner position 0.
		refreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				refresh();
			}
		}, 30);
		location.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
		// The spinner position itself is sent as cityId. lastId 0 asks for a first page, so the
		// result replaces the list.
		refreshLayout.setRefreshing(true);
		title.setText(locationAdapter.getProvinceName(pos));
		loadPage(pos, 0);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	@Override
	public void onRefresh() {
		loadPage(location.getSelectedItemPosition(), 0);
	}

	@OnClick(R.id.marriage)
	public void marriage() {
		MarriageActivity.start(getActivity());
	}

	/**
	 * Requests 12 items for cityId after lastId, with the fixed extra arguments 2 and null. Both
	 * handlers receive lastId, which is how they tell a first page from an append. The
	 * subscription is handed to addSubscription.
	 */
	private void loadPage(int cityId, long lastId) {
		addSubscription(RxSchedulers.applySchedulers(ApiClient.retrofit.create(TopicService.class)
						.list(cityId, lastId, 12, 2, null))
						.subscribe(data -> onLoadSuccess(lastId, data),
								throwable -> onLoadError(lastId, throwable)));
	}

	@Override
	public void onLoadMore() {
		// The adapter's last post id marks where the next page starts. The spinner position is
		// read again here, so load-more stays in the province currently selected.
		loadPage(location.getSelectedItemPosition(), topicAdapter.getLastPostId());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_blind_date, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * Turns the code that opened the dialog into a screen: 506 opens BuyGoldActivity, 516 opens
	 * VipActivity, and any other code does nothing. The dialog and button index are not used.
	 */
	final void onVipDialogClick(int code, DialogInterface dialogInterface, int i) {
		if (code == 506) {
			BuyGoldActivity.start(getActivity());
		} else if (code == 516) {
			VipActivity.start(getActivity());
		}
	}

	void onLoadError(long lastId, Throwable throwable) {
		// A failed append only stops the load-more indicator, and the list already shown is kept.
		if (lastId != 0) {
			list.loadMoreComplete();
		} else {
			refreshLayout.setRefreshing(false);
			// The code returned by handleApiError picks the outcome. For 506 or 516 the spinner
			// goes back to position 0 and a dialog that cannot be cancelled is shown, whose single
			// button passes ret to onVipDialogClick. Otherwise a network failure shows the network
			// error state, and anything else shows the empty state.
			int ret = handleApiError(throwable, false);
			if (ret == 506 || ret == 516) {
				location.setSelection(0);
				new AlertDialog.Builder(getActivity()).setTitle("温馨提示").setMessage("尊贵VIP才可以分省搜索,请开通尊贵VIP").setCancelable(false).setNegativeButton("确定", (dialog, which) -> onVipDialogClick(ret, dialog, which)).show();
			} else if (isNetworkError(throwable)) {
				showNetworkError();
			} else {
				showEmpty();
			}
		}
	}

	void onLoadSuccess(long lastId, List<TopicShow> data) {
		if (lastId == 0) {
			// Only first pages are saved, so the cache never holds appended pages.
			saveCache(tag, data);
			showList(data);
		} else {
			appendList(data);
		}
		// A full page is taken as a sign that more data exists. For example, 12 items returned
		// enables load-more, while 7 disables it.
		if (CollectionUtils.size(data) >= 12) {
			list.setLoadMoreAvailable(true);
		} else {
			list.setLoadMoreAvailable(false);
		}
		// The empty state appears only when a first page comes back with nothing. An empty
		// appended page leaves the existing list showing.
		if (CollectionUtils.size(data) <= 0 && lastId == 0) {
			showEmpty();
		} else {
			showList();
		}
	}

	private void showList(List<TopicShow> topicShows) {
		topicAdapter.setDates(topicShows);
		refreshLayout.setRefreshing(false);
		// Jumps back to the top so that a replaced list starts at its first item.
		list.scrollToPosition(0);
	}

	private void appendList(List<TopicShow> topicShows) {
		topicAdapter.appendDates(topicShows);
		list.loadMoreComplete();
	}

	/**
	 * Always loads position 0 whatever the spinner shows, whereas onRefresh uses the selected
	 * position.
	 */
	final void refresh() {
		refreshLayout.setRefreshing(true);
		loadPage(0, 0);
	}


}

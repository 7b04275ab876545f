/*
 * Shows a discover list that is filled from the cache when the view is created and fetched again
 * when the data is stale. onResume and the FetchMsg event both go through run(), which fetches
 * only if nothing has been loaded yet or the last fetch is older than longCacheMillis.
 * Pull-to-refresh and the dot-change event fetch every time. Each successful fetch is cached under
 * "discover" and then shown, while an error only stops the refresh indicator.
 */
package net.qualavex.android.yue.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.List;

import net.qualavex.android.yue.bean.Discover;
import net.qualavex.android.yue.event.DiscoverDotChange;
import net.qualavex.android.yue.event.FetchMsg;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.DividerItemDecoration;
import net.qualavex.android.yue.ui.adapter.DiscoverAdapter;
import net.qualavex.android.yue.util.RxSchedulers;

public class DiscoverFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, Runnable {
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	@Bind(R.id.actionbar_toolbar)
	Toolbar actionbarToolbar;
	@Bind(R.id.list)
	RecyclerView list;
	@Bind(R.id.swipe_ref_layout)
	SwipeRefreshLayout swipeRefLayout;
	private DiscoverAdapter adapter;

	public static DiscoverFragment newInstance() {
		return new DiscoverFragment();
	}

	/**
	 * The cache is written even when the view is gone, because only showDiscover checks for the
	 * view.
	 */
	void saveAndShow(List<Discover> discovers) {
		saveCache("discover", discovers);
		showDiscover(discovers);
	}

	/**
	 * Shows every entry of the list, as saveAndShow has cached it.
	 */
	private void showDiscover(List<Discover> discovers) {
		// A response can arrive after onDestroyView has cleared the bound fields. This check then
		// skips the adapter update and the indicator change.
		if (swipeRefLayout != null) {
			adapter.setDiscovers(discovers);
			swipeRefLayout.setRefreshing(false);
		}
	}

	final void onLoadError(Throwable e) {
		e.printStackTrace();
		if (swipeRefLayout != null) swipeRefLayout.setRefreshing(false);
	}

	private void fetchDiscover() {
		// The time is recorded before the request is made, so a fetch that fails still counts as
		// recent, and run() does not retry until longCacheMillis has passed.
		lastLoadedAt = System.currentTimeMillis();
		addSubscription(RxSchedulers.applySchedulers(ApiClient.retrofit.create(TopicService.class)
				.discover())
				.subscribe(this::saveAndShow,
						this::onLoadError));
	}

	final void reload() {
		fetchDiscover();
	}

	@Subscribe
	@SuppressWarnings("unused")
	public void dotChanged(DiscoverDotChange dotChange) {
		adapter.notifyDataSetChanged();
		// Redraws the current rows right away, then fetches again one second later through reload,
		// skipping the staleness check in run().
		swipeRefLayout.postDelayed(this::reload, 1000);
	}

	@Subscribe
	@SuppressWarnings("unused")
	public void fetchMsg(FetchMsg fetchMsg) {
		run();
	}

	@SuppressLint("InflateParams")
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.topbar_content_list, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onRefresh() {
		fetchDiscover();
	}

	@Override
	public void onResume() {
		super.onResume();
		run();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		list.setLayoutManager(manager);
		list.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
		adapter = new DiscoverAdapter();
		list.setAdapter(adapter);
		swipeRefLayout.setOnRefreshListener(this);
		toolbarTitle.setText("发现");
		final List<Discover> discovers = loadCache("discover", new TypeToken<List<Discover>>() {
		});
		showDiscover(discovers);
	}

	@Override
	public void run() {
		// -1 in lastLoadedAt means nothing has been loaded yet, and in that case a fetch always
		// starts.
		if (lastLoadedAt == -1 || System.currentTimeMillis() - lastLoadedAt > longCacheMillis) {
			fetchDiscover();
		}
	}

}

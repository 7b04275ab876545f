/*
 * Lists the senders for one topic, whose id is passed in the fragment arguments under "id". The
 * view starts in the refreshing state and loads at once. A successful load replaces the adapter
 * contents and then shows the empty or list state based on the adapter's item count, while a
 * failed load shows the empty state. Pull-to-refresh repeats the same request.
 */
package net.qualavex.android.yue.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.bean.FlowerSender;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.DividerItemDecoration;
import net.qualavex.android.yue.ui.adapter.FlowerSenderAdapter;
import net.qualavex.android.yue.util.RxSchedulers;

public class FlowerSenderFragment extends StateFragment implements SwipeRefreshLayout.OnRefreshListener {
	@Bind(R.id.list)
	RecyclerView list;
	@Bind(R.id.refresh_layout)
	SwipeRefreshLayout refreshLayout;
	FlowerSenderAdapter adapter;

	/**
	 * The id goes into the arguments Bundle rather than a field, so the framework keeps it when it
	 * recreates the fragment.
	 */
	public static FlowerSenderFragment newInstance(long topicId) {
		FlowerSenderFragment fragment = new FlowerSenderFragment();
		Bundle args = new Bundle();
		args.putLong("id", topicId);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.swipe_refresh_list, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		refreshLayout.setOnRefreshListener(this);
		// The indicator is switched on before the first request so that it covers the initial
		// load, and both the success and the error path switch it off.
		refreshLayout.setRefreshing(true);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		list.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
		list.setLayoutManager(layoutManager);
		adapter = new FlowerSenderAdapter();
		list.setAdapter(adapter);
		loadSenders();
	}

	void showSenders(List<FlowerSender> senders) {
		adapter.setSenders(senders);
		// The choice uses the adapter's count after setSenders, not the size of the response.
		if (adapter.getItemCount() <= 0) {
			showEmpty();
		} else {
			showList();
		}
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onRefresh() {
		loadSenders();
	}

	private void loadSenders() {
		// The topic id is read from the arguments on every load, so the fragment needs the "id"
		// argument that newInstance sets.
		addSubscription(RxSchedulers.applySchedulers(ApiClient.retrofit.create(TopicService.class)
						.sender(getArguments().getLong("id")))
						.subscribe(this::showSenders,
								this::onLoadError));
	}

	/**
	 * Any error, network failures included, shows the empty state, and the throwable is not
	 * inspected.
	 */
	final void onLoadError(Throwable e) {
		showEmpty();
		refreshLayout.setRefreshing(false);
	}

}

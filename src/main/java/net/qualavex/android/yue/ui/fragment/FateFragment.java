/*
 * Shows a pager of Destiny entries that starts from the "fate" cache, then fetches new data at
 * once and again every 8 hours while the view exists. The fragment is itself the Runnable posted
 * on the pager. loadDestiny removes any pending copy before posting a new one, so only one timer
 * is pending at a time, and run just calls loadDestiny again. The arrow clicks move the pager one
 * page back or forward.
 */
package net.qualavex.android.yue.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.qualavex.android.yue.bean.Destiny;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.adapter.DestinyPagerAdapter;
import net.qualavex.android.yue.util.RxSchedulers;

public class FateFragment extends BaseFragment implements Runnable {
	@Bind(R.id.pager)
	ViewPager pager;
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	DestinyPagerAdapter pagerAdapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = View.inflate(container.getContext(), R.layout.fragment_find, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The 8-hour timer goes with the view; a new view arms it again.
		pager.removeCallbacks(this);
		ButterKnife.unbind(this);
	}

	private void loadDestiny() {
		// Removing the pending copy first stops repeated calls from stacking up timers.
		pager.removeCallbacks(this);
		//8 * 60 * 60 * 1000 = 8 hour
		pager.postDelayed(this, 28800000);
		// Errors are only printed. The cached pages stay on screen, and the next timer tick tries
		// again.
		addSubscription(RxSchedulers.applySchedulers(ApiClient.userService.destiny())
				.subscribe(this::showFate,
						Throwable::printStackTrace));
	}

	void showFate(List<Destiny> destinies) {
		saveCache("fate", destinies);
		pagerAdapter.setDestinies(destinies);
	}

	@OnClick(R.id.arrow_left)
	public void left() {
		// Moves one page with animation. ViewPager clamps the target, so on page 0 a left click
		// stays on page 0.
		pager.setCurrentItem(pager.getCurrentItem() - 1, true);
	}

	@OnClick(R.id.arrow_right)
	public void right() {
		pager.setCurrentItem(pager.getCurrentItem() + 1, true);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		pagerAdapter = new DestinyPagerAdapter();
		toolbarTitle.setText("缘分");
		pager.setAdapter(pagerAdapter);
		List<Destiny> destinies = loadCache("fate", new TypeToken<List<Destiny>>() {
		});
		pagerAdapter.setDestinies(destinies);
		loadDestiny();
	}

	@Override
	public void run() {
		loadDestiny();
	}


}

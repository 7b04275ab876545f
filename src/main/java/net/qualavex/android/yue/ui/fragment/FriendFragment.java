/*
 * Shows a friend list from the server in a pull-to-refresh RecyclerView, first filling it from the
 * cache saved under the key "friend". onResume and FetchMsg events call run(), which loads friends
 * and friend requests only when lastLoadedAt is -1 or older than longCacheMillis; a swipe reloads
 * both at once, and a FriendChange event reloads just the friends. lastLoadedAt is reset to -1
 * whenever the view is created or destroyed, so the first run() after that always loads. The dot
 * flag is always set on the bus, as FriendDot, and on the adapter together.
 */
package net.qualavex.android.yue.ui.fragment;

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
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.bean.Friend;
import net.qualavex.android.yue.event.FetchMsg;
import net.qualavex.android.yue.event.FriendChange;
import net.qualavex.android.yue.event.FriendDot;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.DividerItemDecoration;
import net.qualavex.android.yue.ui.adapter.FriendAdapter;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.RxSchedulers;

public class FriendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, Runnable {

    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.swipe_ref_layout)
    SwipeRefreshLayout swipeRefLayout;
    @Bind(R.id.list)
    RecyclerView list;

    public static FriendFragment newInstance() {
        return new FriendFragment();
    }

    /**
     * Publishes the list to MMLoveApp.friends and the cache before handing it to the adapter, then
     * stops the refresh spinner; the error path passes null here.
     */
    void showFriends(List<Friend> friends) {
        MMLoveApp.friends = friends;
        saveCache("friend", friends);
        friendAdapter.setFriends(friends);
        swipeRefLayout.setRefreshing(false);
    }

    @Subscribe
    public void fetchMsg(FetchMsg msg) {
        run();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.topbar_content_list, null);
        ButterKnife.bind(this, view);
        // Makes the next run() fetch, since a new view starts with only cached data.
        lastLoadedAt = -1;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lastLoadedAt = -1;
        ButterKnife.unbind(this);
    }

    FriendAdapter friendAdapter;

    @Subscribe
    public void onFriendChange(FriendChange friendChange) {
        loadFriends();
    }

    @Override
    public void onRefresh() {
        loadFriends();
        loadRequests();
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // friendAdapter is assigned here, so showFriends and the dot updates work only after
        // onViewCreated has run.
        list.setAdapter(friendAdapter = new FriendAdapter(this));
        swipeRefLayout.setOnRefreshListener(this);

        toolbarTitle.setText("好友");
        showFriends(loadCache("friend", new FriendListToken(this)));
    }

    @Override
    public void run() {
        // reload when nothing was loaded yet or the last load is older than the refresh interval
        if (lastLoadedAt == -1L || System.currentTimeMillis() - lastLoadedAt > longCacheMillis) {
            loadFriends();
            loadRequests();
        }
    }

    private void loadFriends() {
        // The timestamp is taken when the request starts, not when it finishes, so a slow or
        // failing request still keeps run() from refetching until longCacheMillis has passed.
        lastLoadedAt = System.currentTimeMillis();
        addSubscription(RxSchedulers.applySchedulers(ApiClient.userService.friend())
            .subscribe(FriendListConsumer.create(this), FriendLoadErrorConsumer.create(this),
                FriendLoadCompleteAction.create(this)));
    }

    final void onRequestsError(Throwable e) {
        // Network errors leave the dot as it was; any other failure hides it on both the bus and
        // the adapter.
        if (!isNetworkError(e)) {
            BusProvider.getBus().post(new FriendDot(false));
            friendAdapter.setDotVisible(false);
        }
    }

    final void onFriendListError(Throwable e){
        if (!isNetworkError(e)) {
            // For a non-network failure the cache is replaced by an empty list and the adapter
            // gets null; a network error keeps both the shown list and the cache.
            saveCache("friend", new ArrayList<Friend>());
            showFriends(null);
        }
        // Needed for network errors, where showFriends is not reached to stop the spinner.
        swipeRefLayout.setRefreshing(false);
    }

    private void loadRequests() {
        addSubscription(RxSchedulers.applySchedulers(ApiClient.userService.request())
            .subscribe(FriendRequestListConsumer.create(this), FriendRequestErrorConsumer.create(this)));
    }

    final void onFriendLoadComplete() {
        swipeRefLayout.setRefreshing(false);
    }

    /**
     * A list of 2 gives true and an empty list gives false; FriendDot and the adapter always
     * receive the same value.
     */
    void updateFriendDot(List msgs) {
        if (CollectionUtils.size(msgs) > 0) {
            BusProvider.getBus().post(new FriendDot(true));
            friendAdapter.setDotVisible(true);
        } else {
            BusProvider.getBus().post(new FriendDot(false));
            friendAdapter.setDotVisible(false);
        }
    }
}

/*
 * Lists the current user's posts with pull-to-refresh and paging, and switches between the list,
 * empty and network-error states from StateActivity. Each request asks TopicService for 10 posts
 * after a last post id, where 0 means the first page, using MMLoveApp.currentUid as the user.
 * Results and errors come back with that id, so the callbacks can tell a reload from an append and
 * keep the screen state and load-more flag consistent.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.DividerItemDecoration;
import net.qualavex.android.yue.ui.adapter.MomentsAdapter2;
import net.qualavex.android.yue.ui.widget.recycleview.LoadMoreListener;
import net.qualavex.android.yue.ui.widget.recycleview.LoadMoreRecycleView;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Observable;

public class MyMomentsActivity
        extends StateActivity
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    @Bind(R.id.list)
    LoadMoreRecycleView list;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private MomentsAdapter2 adapter;

    private void loadFriends(long lastId) {
        long userId = MMLoveApp.currentUid;
        // The page size of 10 here must match the size check in onFriendsLoaded.
        Observable<List<TopicShow>> observable = RxSchedulers.applySchedulers(ApiClient.retrofit.create(TopicService.class).friend(lastId, 10, userId));
        addSubscription(observable.subscribe(topics -> onFriendsLoaded(lastId, topics), throwable -> onFriendsError(lastId, throwable)));
    }

    /**
     * Only a failed first page changes the screen state. Later failures just stop the spinner and
     * the load-more, so it can be tried again, and keep the loaded posts.
     */
    void onFriendsError(long lastId, Throwable throwable) {
        // Both spinners are stopped first, so a failure never leaves either one running.
        refreshLayout.setRefreshing(false);
        list.loadMoreComplete();
        if (lastId == 0) {
            if (isNetworkError(throwable)) {
                showNetworkError();
            } else {
                showEmpty();
            }
        }
    }

    void onFriendsLoaded(long lastId, List<TopicShow> maps) {
        if (lastId == 0) {
            // A first page replaces all posts and decides the screen state: any posts show the
            // list, and none shows the empty state.
            adapter.setTopics(maps);
            refreshLayout.setRefreshing(false);
            if (CollectionUtils.size(maps) > 0) {
                showList();
            } else {
                showEmpty();
            }
        } else {
            adapter.appendTopics(maps);
            list.loadMoreComplete();
        }
        // a page holds 10 posts; a shorter one is the last
        if (CollectionUtils.size(maps) < 10) {
            list.setLoadMoreAvailable(false);
        } else {
            list.setLoadMoreAvailable(true);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyMomentsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);

        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(linearLayoutManager);
        list.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        list.setAdapter(adapter = new MomentsAdapter2(false));
        list.setLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until the first page shows whether a full page came back.
        list.setLoadMoreAvailable(false);
        // The first load is posted to the refresh layout to run 90 ms later. refreshData turns the
        // spinner on itself, since no user pull started it.
        refreshLayout.postDelayed(this::refreshData, 90L);
        setTitle("我的动态");
    }

    final void refreshData() {
        refreshLayout.setRefreshing(true);
        loadFriends(0);
    }

    @Override
    public void onRefresh() {
        loadFriends(0);
    }

    @Override
    public void onLoadMore() {
        // Continues after the last post id held by the adapter.
        long lastId = adapter.getLastPostId();
        loadFriends(lastId);
    }

}

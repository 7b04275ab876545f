/*
 * Shows a paged feed of moments, filtered by a spinner choice of all, friend or system, with
 * pull-to-refresh and load-more. onViewCreated fills the list from the cache stored under TAG and
 * posts a refresh 90 ms later; each first page replaces both the list and the cache, while later
 * pages are appended using the last post id as the cursor. currentFilter is shared by refresh,
 * load-more and spinner changes, so every load uses the filter last selected. The post button
 * opens a chooser that starts PostActivity for text, photo or video, and a PostSuccess event
 * reloads the feed.
 */
package net.qualavex.android.yue.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.squareup.otto.Subscribe;

import java.util.List;

import net.qualavex.android.yue.bean.UserInfo;
import net.qualavex.android.yue.event.PostSuccess;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.DividerItemDecoration;
import net.qualavex.android.yue.ui.activity.PostActivity;
import net.qualavex.android.yue.ui.adapter.MomentsAdapter2;
import net.qualavex.android.yue.ui.widget.recycleview.LoadMoreListener;
import net.qualavex.android.yue.ui.widget.recycleview.LoadMoreRecycleView;
import net.qualavex.android.yue.util.RxSchedulers;

public class MomentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    AdapterView.OnItemSelectedListener, LoadMoreListener {

    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;

    @Bind(R.id.list)
    LoadMoreRecycleView list;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.location)
    AppCompatSpinner location;
    @Bind(R.id.post)
    TextView post;

    private MomentsAdapter2 momentsAdapter;
    /**
     * Doubles as the cache key for the first page.
     */
    private final String TAG = "MomentFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_moments, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        location.setAdapter(new MomentStatusSpinnerAdapter(this));
        location.setOnItemSelectedListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new DividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL));
        list.setAdapter(momentsAdapter = new MomentAdapterCallback(this, true));
        // Load-more stays off until a page of full size arrives.
        list.setLoadMoreAvailable(false);
        list.setLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        List cached =
            loadCache(TAG, new MomentTopicListType(this));
        momentsAdapter.setTopics(cached);
        // Posting through the refresh layout delays the refresh until the view is attached and 90
        // ms have passed, after the cached topics are already on screen.
        refreshLayout.postDelayed(MomentRefreshRunnable.create(this), 90L);
    }


    /**
     * Passes lastId as the cursor and 10 as a count; onMomentsLoaded uses the same 10 to decide
     * whether another page can exist.
     */
    private void loadMoments(long lastId, String status) {
        addSubscription(RxSchedulers.applySchedulers(ApiClient.retrofit.create(TopicService.class).list(0, lastId, 10, 4,
                status))
                .subscribe(MomentListAction.create(this, lastId), MomentLoadErrorAction.create(this)));
    }

    void onMomentsLoaded(long lastId, List topics) {
        // lastId 0 means a fresh first page, otherwise the page is appended
        if (lastId == 0L) {
            momentsAdapter.setTopics(topics);
            saveCache(TAG, topics);
            refreshLayout.setRefreshing(false);
        } else {
            momentsAdapter.appendTopics(topics);
            list.loadMoreComplete();
        }
        // A short page ends paging: 10 topics keep load-more on, 7 turn it off.
        if (topics.size() < 10) list.setLoadMoreAvailable(false);
        else list.setLoadMoreAvailable(true);
    }


    /**
     * Both indicators are reset because this handler cannot tell a failed refresh from a failed
     * load-more.
     */
    final void onMomentsError(Throwable e) {
        handleError(e);
        refreshLayout.setRefreshing(false);
        list.loadMoreComplete();
    }

    private void loadFriendMoments() {
        addSubscription(RxSchedulers.applySchedulers(
                ApiClient.retrofit.create(TopicService.class).myFriend())
                .subscribe(MomentUserAction.create(this), MomentErrorAction.create(this)));
    }

    final void onFriendMomentsError(Throwable e) {
        handleError(e);
    }

    /**
     * Indexed by spinner position, so the spinner's entries must follow this order and number no
     * more than three.
     */
    String[] filterTypes = new String[]{"all", "friend", "system"};
    String currentFilter = filterTypes[0];

    @Override
    public void onRefresh() {
        // A swipe reloads only the first page; loadFriendMoments runs only through refreshMoments.
        loadMoments(0L, currentFilter);
    }

    final void refreshMoments() {
        // Turns the spinner on itself because this path does not start from a swipe gesture.
        refreshLayout.setRefreshing(true);
        loadMoments(0L, currentFilter);
        loadFriendMoments();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        refreshLayout.setRefreshing(true);
        // Clears the old filter's topics and disables load-more, so no load-more runs until the
        // new first page decides it.
        momentsAdapter.setTopics(null);
        currentFilter = filterTypes[position];
        list.setLoadMoreAvailable(false);
        onRefresh();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Subscribe
    public void onPostSuccess(PostSuccess postSuccess) {
        refreshMoments();
    }

    @Override
    public void onLoadMore() {
        // Continues after the last post currently shown, under the current filter.
        loadMoments(momentsAdapter.getLastPostId(), currentFilter);
    }

    @OnClick(R.id.post) void post(View view) {
        String[] items = new String[]{"文字", "文字+图片", "视频"};
        android.support.v7.app.AlertDialog.Builder builder =
            new android.support.v7.app.AlertDialog.Builder(getContext());
        builder.setItems(items, MomentDialogClickListener.create(this));
        builder.create().show();
    }

    void onPostTypeSelected(DialogInterface dialog, int which) {
        // Cases follow the items array in post: 0 is text, 1 is text with pictures, 2 is video.
        switch (which) {
            case 0: {
                PostActivity.start(getActivity(), PostActivity.typeText);
                break;
            }
            case 1:
                PostActivity.start(getActivity(), PostActivity.typePhoto);
                break;
            case 2:
                PostActivity.start(getActivity(), PostActivity.typeVideo);
                break;
        }
    }

    void onUserLoaded(UserInfo.UserEntity body) {
        momentsAdapter.setUser(body);
    }
}

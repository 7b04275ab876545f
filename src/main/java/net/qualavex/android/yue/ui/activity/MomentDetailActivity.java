/*
 * Shows one post with its comments, lets the user like it and add a comment, and pages through the
 * comments. The screen opens through start with a TopicShow under the "data" extra. onCreate shows
 * that copy at once, then asks TopicService for a fresh topic and the first comment page. Comment
 * pages are keyed by the last loaded comment id, with 0 meaning the first page, and each callback
 * gets that id back to tell a reload from an append. All requests use topic.post_id, and topic is
 * replaced whenever a new copy is bound.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.List;

import net.qualavex.android.yue.bean.CommentItem;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.adapter.MomentDetailAdapter;
import net.qualavex.android.yue.ui.widget.recycleview.LoadMoreListener;
import net.qualavex.android.yue.ui.widget.recycleview.LoadMoreRecycleView;
import net.qualavex.android.yue.util.KeyboardUtils;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Observable;

public class MomentDetailActivity
        extends ToolbarActivity
        implements SwipeRefreshLayout.OnRefreshListener, TextView.OnEditorActionListener,LoadMoreListener{

    /**
     * Starts as the copy passed in the intent; bindTopic swaps in each reloaded or locally updated
     * copy.
     */
    TopicShow topic;
    @Bind(R.id.actionbar_toolbar)
    Toolbar actionbarToolbar;
    MomentDetailAdapter adapter;
    @Bind(R.id.list)
    LoadMoreRecycleView list;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.text)
    EditText text;
    @Bind(R.id.agree)
    TextView agree;
    @Bind(R.id.agree_icon)
    ImageView agreeIcon;
    @Bind(R.id.agree_frame)
    LinearLayout agreeFrame;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    final void onLikeError(Throwable e) {
        handleError(e);
        hideProgress();
    }

    final void onTopicError(Throwable e) {
        // Only the topic request stops the pull-to-refresh spinner; the comment callbacks never
        // touch it.
        refreshLayout.setRefreshing(false);
        handleError(e);
    }

    final void onPostError(Throwable e) {
        handleError(e);
        hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_detail);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(linearLayoutManager);
        list.setLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        // topic must be set before the adapter is built and before either request, since both read
        // topic.post_id.
        topic = getIntent().getParcelableExtra("data");
        list.setAdapter(adapter = new MomentDetailAdapter(topic));
        text.setOnEditorActionListener(this);

        Glide.with(agreeIcon.getContext())
                .load(R.raw.gif_like2x)
                .asGif()
                .into(agreeIcon);
        loadTopic();
        loadComments(0);
        // Binds the intent copy so the counts show before the network answers. onTopicLoaded binds
        // again with the server copy.
        bindTopic(topic);
    }


    /**
     * The TopicShow is passed as a parcelable under "data", the key onCreate reads back.
     */
    public static void start(Context context, TopicShow topicShow) {
        Intent intent = new Intent(context, MomentDetailActivity.class);
        intent.putExtra("data", topicShow);
        context.startActivity(intent);
    }


    private void loadComments(long lastId) {

        Observable<List<CommentItem>> obs = RxSchedulers.applySchedulers(
                ApiClient.retrofit.create(TopicService.class).comment(lastId, topic.post_id, 10));
        addSubscription(obs.subscribe(comments -> onCommentsLoaded(lastId, comments), throwable -> onCommentsError(lastId, throwable)));
    }

    private void loadTopic() {
        Observable<TopicShow> observable = RxSchedulers.applySchedulers(ApiClient.retrofit.create(TopicService.class).show(topic.post_id));
        addSubscription(observable.subscribe(this::onTopicLoaded, this::onTopicError));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle("详情");
    }

    void onCommentsError(long lastId, Throwable throwable) {
        // A failed first page only closes the progress dialog. A failed later page ends the
        // load-more state and turns load-more off, so scrolling does not retry it.
        if (lastId == 0) {
            hideProgress();
        } else {
            list.loadMoreComplete();
            list.setLoadMoreAvailable(false);
        }
    }

    void onCommentsLoaded(long lastId, List<CommentItem> maps) {
        // lastId 0 replaces the adapter's comments; any other value appends them after the last
        // loaded one.
        if (lastId == 0) {
            hideProgress();
            adapter.setComments(maps);
        } else {
            adapter.addComments(maps);

            list.loadMoreComplete();
        }
        // a page holds 10 comments; a shorter one is the last
        if (maps.size() < 10) {
            list.setLoadMoreAvailable(false);
        } else {
            list.setLoadMoreAvailable(true);
        }
    }

    @OnClick(R.id.agree_frame)
    public void agree() {

        // The dialog is not cancellable; onLikeSuccess or onLikeError closes it.
        showProgress("正在点赞...", false);
        Observable<Object> observable = RxSchedulers.applySchedulers(ApiClient.retrofit.create(TopicService.class).like(topic.post_id));
        addSubscription(observable.subscribe(this::onLikeSuccess, this::onLikeError));
    }

    private void bindTopic(TopicShow topicShow) {
        // Hides the like frame when the adapter has no article; nothing here makes it visible
        // again.
        if (!adapter.hasArticle()) {
            agreeFrame.setVisibility(View.GONE);
        }
        this.topic = topicShow;
        adapter.setTopic(topicShow);
        // Counts below 1000 show as they are. Larger ones show in thousands with one decimal: 1234
        // gives 1234 / 1000f = 1.234, formatted "1.2k", and 1000 gives "1.0k".
        if (topicShow.likes < 1000) {
            agree.setText(String.valueOf(topicShow.likes));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String text = decimalFormat.format(topicShow.likes / 1000f);
            agree.setText(text + "k");
        }
    }

    void onLikeSuccess(Object result) {
        hideProgress();
        // The count and flag are updated locally instead of reloading the topic, then rebound to
        // refresh the label.
        topic.likes++;
        topic.like_flag = 1;
        bindTopic(topic);
        Toast.makeText(MomentDetailActivity.this, "点赞成功", Toast.LENGTH_LONG).show();
    }

    private void postComment(final String string) {
        // Closed by onPostError on failure, or by the first-page comment reload after success.
        showProgress("正在评论", false);
        Observable<Object> observable = RxSchedulers.applySchedulers(ApiClient.retrofit.create(TopicService.class).comment(topic.post_id, string));

        addSubscription(observable.subscribe(this::onCommentPosted, this::onPostError));
    }

    void onCommentPosted(Object result) {
        loadTopic();
        Toast.makeText(MomentDetailActivity.this, "评论成功", Toast.LENGTH_LONG).show();
        // reloading the first page also hides the progress dialog
        loadComments(0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Tabs and line breaks are stripped first, so text made only of them posts nothing.
        String text = v.getText().toString().replaceAll("[\\t\\n\\r]", "");
        if (!TextUtils.isEmpty(text)) {
            KeyboardUtils.hideKeyboardDelayed(v, 50L);
            postComment(text);
            // The field is cleared right after the request starts, so the text is gone even if
            // posting fails.
            v.setText("");
        }
        // Returns true for every action id, so the editor action is always consumed, even when
        // nothing was posted.
        return true;
    }

    void onTopicLoaded(TopicShow topic) {
        bindTopic(topic);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Reloads both the topic and the first comment page; onTopicLoaded or onTopicError ends
        // the spinner.
        loadTopic();
        loadComments(0);
    }

    @Override
    public void onLoadMore() {
        // Paging continues from the id of the last comment held by the adapter.
        long lastId = adapter.getLastCommentId();
        loadComments(lastId);
    }
}

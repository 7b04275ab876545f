/*
 * Shows one topic as a list whose header holds the poster's avatar, HTML content and flower count,
 * with a give-flower button whose label shows the viewer's free flowers or gold. The topic comes
 * from the "data" Parcelable argument and is drawn at once. loadTopic then replaces it with the
 * server copy on every resume, swipe-refresh, successful gift and failed gift. giveFlower calls
 * PayService or starts BuyGoldActivity. Its results and the topic load come back through
 * onFlowerGiven, onTopicLoaded and two error handlers, which redraw the header or stop the refresh
 * spinner.
 */
package net.qualavex.android.yue.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.buygold.BuyGoldActivity;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.PayService;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.activity.ProfileActivity;
import net.qualavex.android.yue.util.RxSchedulers;

public class ShowDetailsFragment1 extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener {
  @Bind(R.id.list) ListView list;
  @Bind(R.id.swipe_ref_layout) SwipeRefreshLayout swipeRefLayout;
  @Bind(R.id.icon) ImageView icon;
  @Bind(R.id.text) TextView text;
  /**
   * Set in onViewCreated from the arguments, then replaced by each loaded TopicShow; the header,
   * giveFlower and openProfile all read it.
   */
  TopicShow topic;
  private ShowDetailsPictureAdapter adapter;
  ImageView avatarView;
  TextView titleView;
  TextView flowerCountView;

  public static ShowDetailsFragment1 newInstance(Bundle arguments) {
    ShowDetailsFragment1 fragment = new ShowDetailsFragment1();
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Fetches the topic again by its post_id. Success replaces topic and redraws; failure only
   * reports the error and stops the spinner.
   */
  private void loadTopic() {
    addSubscription(RxSchedulers.applySchedulers(ApiClient.retrofit.create(TopicService.class)
        .show(topic.post_id))
        .subscribe(this::onTopicLoaded, this::onRefreshError));
  }

  @Override @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.item_show_details1, null);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override public void onRefresh() {
    loadTopic();
  }

  @Override public void onResume() {
    super.onResume();
    loadTopic();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.raw.gif_flower)).asGif().into(icon);
    // Must come before setupHeader and bindHeader, because bindHeader reads topic.user,
    // topic.content and topic.flower.
    topic = getArguments().getParcelable("data");
    list.setDividerHeight(0);
    // The header views must exist before bindHeader writes to them. The header is also added
    // before setAdapter, which older ListView versions require.
    setupHeader();
    bindHeader();
    list.setAdapter(adapter = new ShowDetailsPictureAdapter(this));
    swipeRefLayout.setOnRefreshListener(this);
  }

  private void setupHeader() {
    View header = LayoutInflater.from(getContext()).inflate(R.layout.head_blinddate_detail, null);
    avatarView = (ImageView) header.findViewById(R.id.avatar);
    titleView = (TextView) header.findViewById(R.id.title);
    flowerCountView = (TextView) header.findViewById(R.id.flower_count);
    list.addHeaderView(header);
    // Tapping anywhere on the header opens the poster's profile through openProfile.
    header.setOnClickListener(this::openProfile);
  }

  // A free flower is used if available, otherwise at least 20 gold is needed.
  @OnClick(R.id.give_flower) public void giveFlower(View view) {
    // With no wealth data the tap does nothing. Example: flower 0 and remain 25 sends the request;
    // flower 0 and remain 19 starts BuyGoldActivity instead.
    if (topic.wealth != null) {
      if (topic.wealth.flower > 0 || topic.wealth.remain >= 20) {
        showProgress("赠送鲜花", false);
        // Gives exactly one flower to the shown post; success goes to onFlowerGiven, failure to
        // onLoadError.
        addSubscription(RxSchedulers.applySchedulers(ApiClient.retrofit.create(PayService.class)
            .giveFlower(topic.post_id, 1))
            .subscribe(this::onFlowerGiven, this::onLoadError));
      } else {
        BuyGoldActivity.start(getContext());
      }
    }
  }

  /**
   * Updates the local count and redraws before the reload, so the label changes at once. If the
   * gift was paid in gold, flower goes from 0 to -1, which bindHeader still reads as no free
   * flowers.
   */
  void onFlowerGiven(Object o) {
    topic.wealth.flower -= 1;
    bindHeader();
    hideProgress();
    loadTopic();
  }

  void onTopicLoaded(TopicShow topicShow) {
    topic = topicShow;
    bindHeader();
    adapter.notifyDataSetChanged();
    swipeRefLayout.setRefreshing(false);
  }

  /**
   * Handles a failed gift. It reloads the topic so the counts match the server again before the
   * error is reported.
   */
  final void onLoadError(Throwable throwable) {
    hideProgress();
    loadTopic();
    handleError(throwable);
  }

  /**
   * Example: wealth.flower 3 gives the label with 3 flowers; flower 0 and remain 50 gives the
   * label with 50 gold. Without wealth data the button text is left as it was.
   */
  private void bindHeader() {
    com.bumptech.glide.Glide.with(this).load(topic.user.avatar_preview).placeholder(R.mipmap.placeholder_avatar).into(avatarView);
    titleView.setText(Html.fromHtml(topic.content));
    flowerCountView.setText(String.valueOf(topic.flower));
    if (topic.wealth != null) {
      if (topic.wealth.flower > 0) {
        text.setText(String.format("送鲜花(%d朵鲜花)", topic.wealth.flower));
      } else {
        text.setText(String.format("送鲜花(%d金币)", topic.wealth.remain));
      }
    }
  }

  /**
   * Ends a swipe-refresh after a failed topic load, so the spinner does not keep running.
   */
  final void onRefreshError(Throwable throwable) {
    handleError(throwable);
    swipeRefLayout.setRefreshing(false);
  }

  void openProfile(View view) {
    ProfileActivity.start(view.getContext(), topic.user.uid);
  }
}

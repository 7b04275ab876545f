/*
 * Base view holder that renders one moment topic: author avatar and name, HTML content, relative
 * time, like and comment counts with icons, an optional title or media preview, and a three-column
 * picture grid. bind stores the topic and resets visibility and listeners every time, because a
 * recycled holder still carries state from its previous topic. Tapping the like view on a topic
 * not yet liked sends TopicService.like through RxSchedulers, with MomentsHolderNextAction as the
 * success handler and onLikeError as the error handler. Subclasses provide hideLoading,
 * showLoading and showError.
 */
package net.qualavex.android.yue.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

import net.qualavex.android.yue.transform.CircleTransform;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.WrapContentGridLayoutManager;
import net.qualavex.android.yue.ui.activity.MomentDetailActivity;
import net.qualavex.android.yue.ui.activity.ProfileActivity;
import net.qualavex.android.yue.ui.activity.VideoPlayerActivity;
import net.qualavex.android.yue.ui.activity.WebPagerActivity;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.DateUtil;
import net.qualavex.android.yue.util.RxSchedulers;
import net.qualavex.android.yue.util.ViewUtil;

abstract class MomentsHolder2 extends RecyclerView.ViewHolder {
  @Bind(R.id.avatar) ImageView avatar;
  @Bind(R.id.name) TextView name;
  @Bind(R.id.title) TextView title;
  @Bind(R.id.title_divider) View titleDivider;
  @Bind(R.id.content) TextView content;
  @Bind(R.id.preview_frame) FrameLayout previewFrame;
  @Bind(R.id.media_content) View mediaContent;
  @Bind(R.id.preview) ImageView preview;
  @Bind(R.id.icon_play) ImageView iconPlay;
  @Bind(R.id.zan) TextView zan;
  @Bind(R.id.comment) TextView comment;
  @Bind(R.id.gallery) RecyclerView gallery;
  @Bind(R.id.time) TextView time;

  /**
   * Topic from the last bind; zan() reads it, so bind must run before the like view is tapped.
   */
  TopicShow topic;
  /**
   * When true, a tap on the row does not open MomentDetailActivity.
   */
  boolean inDetail;

  public MomentsHolder2(View itemView, boolean inDetail) {
    super(itemView);
    this.inDetail = inDetail;
    ButterKnife.bind(this, itemView);
  }

  /**
   * setCompoundDrawables draws using the drawable's own bounds, so the bounds are set first to
   * 20dp by 20dp.
   */
  private void setLeftIcon(TextView view, int drawableId) {
    Drawable leftIcon = view.getResources().getDrawable(drawableId);
    leftIcon.setBounds(0, 0, ViewUtil.dpToPx(20f), ViewUtil.dpToPx(20f));
    view.setCompoundDrawables(leftIcon, null, null, null);
  }

  /**
   * Updates the liked TopicShow in place (count and like_flag), then rebinds so the count text and
   * icon reflect the change; a holder recycled meanwhile shows its own topic.
   */
  void onLikeSuccess(TopicShow liked, Object data) {
    hideLoading();
    liked.likes += 1;
    liked.like_flag = 1;
    setLeftIcon(zan, R.mipmap.icon_zan_checked);
    bind(topic);
    Toast.makeText(zan.getContext(), "点赞成功", Toast.LENGTH_LONG).show();
  }

  final void onLikeError(Throwable e) {
    showError(e);
    hideLoading();
  }

  /**
   * Asset type 3 opens the video player with asset.video. Any other type opens asset.url in
   * WebPagerActivity. bind attaches this handler only for types 3, 4 and 5, so types 4 and 5 land
   * here.
   */
  final void onPreviewClick(TopicShow topic, View view) {
    if (topic.asset.type == 3) {
      VideoPlayerActivity.start(previewFrame.getContext(), topic.asset.video);
    } else {
      WebPagerActivity.start(previewFrame.getContext(), topic.asset.url, null);
    }
  }

  abstract void hideLoading();

  abstract void showLoading(String msg, boolean loading);

  abstract void showError(Throwable e);

  static void onAvatarClick(TopicShow topic, View view) {
    ProfileActivity.start(view.getContext(), topic.user.uid);
  }

  final void onItemClick(TopicShow topic, View view) {
    if (!inDetail) {
      MomentDetailActivity.start(view.getContext(), topic);
    }
  }

  public void bind(final TopicShow topic) {
    this.topic = topic;
    Glide.with(avatar.getContext())
        .load(topic.user.avatar_preview)
        .placeholder(R.mipmap.placeholder_avatar)
        .bitmapTransform(new CircleTransform(itemView.getContext()))
        .into(avatar);
    name.setText(Html.fromHtml(topic.user.nickname));
    content.setText(Html.fromHtml(topic.content));
    final int pictureCount = CollectionUtils.size(topic.pictures);
    itemView.setOnClickListener(v -> onItemClick(topic, v));

    // create_date is in seconds; multiplying by 1000L gives milliseconds and does the math in
    // long.
    time.setText(DateUtil.getTimeAgo(topic.create_date * 1000L));
    avatar.setOnClickListener(v -> onAvatarClick(topic, v));

    // Counts under 1000 are shown as they are, so 999 shows "999". Larger counts are shown in
    // thousands with one decimal, so 1500 shows "1.5k" and 1000 shows "1.0k".
    if (topic.likes < 1000) {
      zan.setText(String.valueOf(topic.likes));
    } else {
      DecimalFormat df = new DecimalFormat("0.0");
      String likes = df.format(topic.likes / 1000f);
      zan.setText(likes + "k");
    }
    comment.setText(String.valueOf(topic.comments));
    setLeftIcon(comment, R.mipmap.icon_review_normal);
    if (topic.like_flag > 0) {
      setLeftIcon(zan, R.mipmap.icon_zan_checked);
    } else {
      setLeftIcon(zan, R.mipmap.icon_zan_normal);
    }
    // These four resets must come before the type checks. Without them, a recycled holder would
    // keep the title, preview or preview click handler of its previous topic.
    title.setVisibility(View.GONE);
    previewFrame.setVisibility(View.GONE);
    previewFrame.setOnClickListener(null);
    titleDivider.setVisibility(View.GONE);
    // Type 1 hides the media area; every other type shows it.
    if (topic.asset.type == 1) {
      mediaContent.setVisibility(View.GONE);
    } else {
      mediaContent.setVisibility(View.VISIBLE);
    }
    // Type 6 shows post_title and its divider. Types 3, 4 and 5 show the preview frame instead.
    if (topic.asset.type == 6) {
      title.setVisibility(View.VISIBLE);
      title.setText(topic.post_title);
      titleDivider.setVisibility(View.VISIBLE);
    } else if (topic.asset.type == 5 || topic.asset.type == 4 || topic.asset.type == 3) {
      previewFrame.setVisibility(View.VISIBLE);
      mediaContent.setVisibility(View.VISIBLE);
      String img = topic.asset.url_img;
      // Type 3 uses the asset's thumbnail as its preview image rather than url_img.
      if (topic.asset.type == 3) {
        img = topic.asset.thumbnail;
      }
      Glide.with(avatar.getContext()).load(img).placeholder(R.mipmap.placeholder_img).into(preview);
      // Types 5 and 3 show the video play icon; type 4 shows the audio icon.
      if (topic.asset.type == 5 || topic.asset.type == 3) {
        iconPlay.setImageResource(R.mipmap.icon_play_video);
      } else {
        iconPlay.setImageResource(R.mipmap.icon_play_audio);
      }
      previewFrame.setOnClickListener(v -> onPreviewClick(topic, v));
    }
    // A new three-column layout manager and PhotoGridAdapter are built on every bind. pictureCount
    // was computed earlier from topic.pictures.
    WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(itemView.getContext(), 3);
    gallery.setLayoutManager(layoutManager);
    gallery.setAdapter(new PhotoGridAdapter(this, topic, pictureCount));
  }

  /**
   * A topic already liked only has its checked icon set again and sends no request. Otherwise the
   * loading message is shown before the like request is subscribed.
   */
  @OnClick(R.id.zan) public void zan() {
    if (topic.like_flag > 0) {
      setLeftIcon(zan, R.mipmap.icon_zan_checked);
    } else {
      TopicService apiService = ApiClient.retrofit.create(TopicService.class);
      showLoading("正在点赞...", false);
      RxSchedulers.applySchedulers(apiService.like(topic.post_id))
          .subscribe(MomentsHolderNextAction.create(this, topic), this::onLikeError);
    }
  }
}

package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import net.qualavex.android.yue.bean.UserInfo.UserEntity;
import net.qualavex.android.yue.ui.activity.MyMomentsActivity;

/**
 * Header row showing one user's avatar, nickname, topic count and friend count. Tapping it opens
 * MyMomentsActivity.
 */
class MomentsAdapter2$MomentHeadHolder extends RecyclerView.ViewHolder {

  final MomentsAdapter2 adapter;
  @Bind(R.id.avatar) ImageView avatar;
  @Bind(R.id.name) TextView name;
  @Bind(R.id.feed_count) TextView feedCount;
  @Bind(R.id.friend_count) TextView friendCount;

  public MomentsAdapter2$MomentHeadHolder(MomentsAdapter2 adapter, View item) {
    super(item);
    this.adapter = adapter;
    ButterKnife.bind(this, item);
  }

  void openMyMoments(View view) {
    MyMomentsActivity.start(itemView.getContext());
  }

  public void bindUser(UserEntity user) {
    Glide.with(itemView.getContext())
        .load(user.avatar_preview)
        .placeholder(R.mipmap.placeholder_avatar_square)
        .into(avatar);
    // The nickname is parsed as HTML, so markup and entities in it are rendered, not shown
    // literally.
    name.setText(Html.fromHtml(user.nickname));
    // %d requires total_topics and total_friends to be integer types; for example, 12 gives
    // "12条动态".
    feedCount.setText(String.format("%d条动态", user.total_topics));
    friendCount.setText(String.format("%d位好友", user.total_friends));
    itemView.setOnClickListener(this::openMyMoments);
  }
}

/*
 * A RecyclerView adapter for a list of moment topics, with an optional header row at the top
 * showing the signed-in user's avatar, name and counts. When the header is on, every position is
 * shifted by one: the count is topics plus one, position 0 gets type 1, and binding subtracts one
 * before indexing topics. The user is read from PrefStore at construction and can be replaced by
 * setUser. setTopics replaces the list and appendTopics extends it; each ends with a full
 * notifyDataSetChanged.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import java.util.List;

import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.bean.UserInfo.UserEntity;
import net.qualavex.android.yue.ui.activity.MyMomentsActivity;
import net.qualavex.android.yue.ui.widget.recycleview.BaseRecycleAdapter;
import net.qualavex.android.yue.util.CollectionUtils;

public class MomentsAdapter2 extends BaseRecycleAdapter {

  private boolean hasHeader;
  private List<TopicShow> topics;
  private UserEntity user;

  /**
   * user stays null when PrefStore holds no user info; the header is then left unbound until
   * setUser supplies one.
   */
  public MomentsAdapter2(boolean hasHeader) {
    this.hasHeader = hasHeader;
    if (PrefStore.getInstance().getUserInfo() != null) {
      user = PrefStore.getInstance().getUserInfo().user;
    }
  }

  /**
   * With a header and 5 topics this returns 6.
   */
  @Override public int getItemCount() {
    int count = CollectionUtils.size(topics);
    return (hasHeader ? 1 : 0) + count;
  }

  // 1 = header, 2 = moment item
  @Override public int getItemViewType(int position) {
    if (position == 0 && hasHeader) {
      return 1;
    } else {
      return 2;
    }
  }

  /**
   * Type 2 rows get the moment item layout; any other type, which is only 1 here, gets the header
   * layout.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    if (type == 2) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moments, null);
      return new MomentsAdapterHolder(this, view, false);
    } else {
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_head, null, false);
      return new MomentHeadHolder(this, view);
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof MomentsHolder2) {
      MomentsHolder2 momentsHolder = (MomentsHolder2) holder;
      // With a header, position 3 reads topics.get(2); without one, it reads topics.get(3).
      int pos = hasHeader ? position - 1 : position;
      momentsHolder.bind(topics.get(pos));
    } else if (holder instanceof MomentHeadHolder) {
      MomentHeadHolder headHolder = (MomentHeadHolder) holder;
      if (user != null) {
        headHolder.bindUser(user);
      }
    }
  }

  public void showMessage(String message, boolean showNetworkProgress) {

  }

  public void showError(Throwable e) {

  }

  public void setTopics(List<TopicShow> topics) {
    this.topics = topics;
    notifyDataSetChanged();
  }

  public void setUser(UserEntity user) {
    this.user = user;
    notifyDataSetChanged();
  }

  public void onLoadFinished() {

  }

  /**
   * Precondition: setTopics must already have supplied a list that supports addAll. The new items
   * go into that same list object.
   */
  public void appendTopics(List<TopicShow> list) {
    topics.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * Returns -1 when there are no topics; otherwise returns the post_id of the last topic in list
   * order.
   */
  public long getLastPostId() {
    if (CollectionUtils.size(topics) > 0) {
      return topics.get(topics.size() - 1).post_id;
    }
    return -1;
  }

  /**
   * Header row holder; the four view fields are filled by ButterKnife.bind in the constructor.
   */
  static class MomentHeadHolder extends RecyclerView.ViewHolder {

    final MomentsAdapter2 adapter;
    @Bind(R.id.avatar) ImageView avatar;
    @Bind(R.id.name) TextView name;
    @Bind(R.id.feed_count) TextView feedCount;
    @Bind(R.id.friend_count) TextView friendCount;

    public MomentHeadHolder(MomentsAdapter2 adapter, View item) {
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
      name.setText(Html.fromHtml(user.nickname));
      // For example, total_topics 12 gives "12条动态".
      feedCount.setText(String.format("%d条动态", user.total_topics));
      friendCount.setText(String.format("%d位好友", user.total_friends));
      // A tap anywhere on the header opens MyMomentsActivity; the listener is set again on each
      // bindUser call.
      itemView.setOnClickListener(this::openMyMoments);
    }
  }
}

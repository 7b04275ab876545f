package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.bean.UserInfo.UserEntity;
import net.qualavex.android.yue.ui.widget.recycleview.BaseRecycleAdapter;
import net.qualavex.android.yue.util.CollectionUtils;

/**
 * Lists moments, optionally preceded by one header row for the current user. When the header is
 * on, every item position shifts by one.
 */
public class MomentsAdapter2 extends BaseRecycleAdapter {

  private boolean hasHeader;
  private List<TopicShow> topics;
  private UserEntity user;

  /**
   * The header user is read from PrefStore once, here. If none is stored yet, the header stays
   * blank until setUser is called.
   */
  public MomentsAdapter2(boolean hasHeader) {
    this.hasHeader = hasHeader;
    if (PrefStore.getInstance().getUserInfo() != null) {
      user = PrefStore.getInstance().getUserInfo().user;
    }
  }

  @Override public int getItemCount() {
    int count = CollectionUtils.size(topics);
    // One extra row for the header, so 5 topics with a header give 6 rows.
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

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    if (type == 2) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moments, null);
      return new MomentsAdapterHolder(this, view, false);
    } else {
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_head, null, false);
      return new MomentsAdapter2$MomentHeadHolder(this, view);
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof MomentsHolder2) {
      MomentsHolder2 momentsHolder = (MomentsHolder2) holder;
      // Undo the header offset: with a header, position 3 binds topics.get(2).
      int pos = hasHeader ? position - 1 : position;
      momentsHolder.bind(topics.get(pos));
    } else if (holder instanceof MomentsAdapter2$MomentHeadHolder) {
      MomentsAdapter2$MomentHeadHolder headHolder = (MomentsAdapter2$MomentHeadHolder) holder;
      if (user != null) {
        headHolder.bindUser(user);
      }
    }
  }

  public void showMessage(String message, boolean showNetworkProgress) {

  }

  public void showError(Throwable e) {

  }

  /**
   * Keeps the caller's list itself, not a copy, so appendTopics later adds into that same list.
   * The list must therefore be mutable.
   */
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

  public void appendTopics(List<TopicShow> list) {
    topics.addAll(list);
    notifyDataSetChanged();
  }

  public long getLastPostId() {
    if (CollectionUtils.size(topics) > 0) {
      return topics.get(topics.size() - 1).post_id;
    }
    // Returns -1 when there are no topics.
    return -1;
  }
}

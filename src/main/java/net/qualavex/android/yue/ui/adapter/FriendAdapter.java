/*
 * Lists a fixed friend-request row ahead of the friends, so adapter position n above zero shows
 * friends[n - 1] and the count is one more than the list size. Friend rows are bound by a
 * FriendHolder built with the owning FriendFragment. The entry row is drawn here with a fixed icon
 * and label, a dot driven by a flag, and a click that opens the friend-request screen. setFriends
 * and setDotVisible each store their value and rebind every row.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.bean.Friend;
import net.qualavex.android.yue.ui.activity.FriendRequestActivity;
import net.qualavex.android.yue.ui.fragment.FriendFragment;
import net.qualavex.android.yue.util.CollectionUtils;

public class FriendAdapter extends RecyclerView.Adapter {
    private List<Friend> friends;
    private FriendFragment fragment;

    /**
     * Read only when binding position 0; false until setDotVisible is called.
     */
    private boolean dotVisible;

    public FriendAdapter(FriendFragment fragment) {
        this.fragment = fragment;
    }

    public FriendHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps the layout parameters
        // from its XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false);
        return new FriendHolder(fragment, view);
    }

    public void setFriends(List<Friend> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    public void bindHolder(FriendHolder holder, int position) {
        // The first row is the friend-request entry; friends follow it.
        if (position == 0) {
            com.bumptech.glide.Glide.with(holder.itemView.getContext())
                    .load(R.mipmap.friend_apply)
                    .into(holder.avatar);
            holder.name.setText("好友申请");
            holder.avatar.setTint(true);
            if (dotVisible) {
                holder.dot.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the dot's space, so the row's layout does not
                // shift when the flag changes.
                holder.dot.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(FriendRequestEntryClickListener.getInstance());
            // A holder recycled from a friend row must not keep that friend's delete dialog.
            holder.itemView.setOnLongClickListener(null);
        } else {
            holder.bind(friends.get(position - 1));
        }
    }

    public void setDotVisible(boolean dotVisible) {
        this.dotVisible = dotVisible;
        notifyDataSetChanged();
    }

    static void openFriendRequest(View v) {
        FriendRequestActivity.start(v.getContext());
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(friends) + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FriendHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

}

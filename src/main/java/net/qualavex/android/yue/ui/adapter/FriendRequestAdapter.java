package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.bean.Friend;
import net.qualavex.android.yue.util.CollectionUtils;

public class FriendRequestAdapter extends RecyclerView.Adapter<FriendRequestHolder> {
    private List<Friend> friends;

    @Override
    public FriendRequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FriendRequestHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(friends);
    }

    /**
     * Keeps the given list, not a copy, and rebinds all rows.
     */
    public void setFriends(List<Friend> friends) {
        this.friends = friends;
        super.notifyDataSetChanged();
    }

    public FriendRequestHolder createHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes its layout params without attaching; RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_request, parent, false);
        return new FriendRequestHolder(view);
    }

    public void bindHolder(FriendRequestHolder holder, int position) {
        // position must be below the size of friends.
        holder.bind(friends.get(position));
    }
}

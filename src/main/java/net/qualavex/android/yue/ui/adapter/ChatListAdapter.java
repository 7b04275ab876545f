/*
 * Shows a list of chat users in a RecyclerView. onCreateViewHolder hands off to createMsgHolder,
 * which inflates item_chat_list into a MsgListHolder. onBindViewHolder casts the holder and binds
 * the ChatUser at that position. The list reference is replaced only through setChatUsers.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.dbmodel.ChatUser;
import net.qualavex.android.yue.util.CollectionUtils;

public class ChatListAdapter extends RecyclerView.Adapter {

    private List<ChatUser> chatUsers;

    public MsgListHolder createMsgHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the XML layout params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list, parent, false);
        return new MsgListHolder(itemView);
    }

    public void setChatUsers(List<ChatUser> chatUsers) {
        this.chatUsers = chatUsers;
        // Every row is redrawn after the list is swapped, since no per-item change is known.
        notifyDataSetChanged();
    }

    public void bindMsgHolder(MsgListHolder holder, int position) {
        holder.bind(chatUsers.get(position));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(chatUsers);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a MsgListHolder for every view type.
        bindMsgHolder((MsgListHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMsgHolder(parent, viewType);
    }
}

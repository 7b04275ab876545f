package net.qualavex.android.yue.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.dbmodel.ChatItem;
import net.qualavex.android.yue.dbmodel.ChatUser;
import net.qualavex.android.yue.util.CollectionUtils;

/**
 * Chat list adapter. The sign of a view type carries the side of the message and its absolute
 * value carries the message type.
 */
public class ChatAdapter extends RecyclerView.Adapter {

    ChatUser user;

    /**
     * Both drawables are shared by every holder of this adapter. Starting the animation therefore
     * animates every audio item currently showing it.
     */
    AnimationDrawable audioAnimation = (AnimationDrawable) MMLoveApp.instance.getResources().getDrawable(R.drawable.chat_audio);

    Drawable audioIcon = MMLoveApp.instance.getResources().getDrawable(R.mipmap.chat_audio_f3);


    public ChatAdapter(ChatUser user) {
        this.user = user;
    }


    public View wrapInFrame(View view) {
        LinearLayout frameLayout = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.item_chat_frame, null);
        frameLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frameLayout;
    }

    /**
     * A view type of zero or more gives Gravity.LEFT and a negative one gives RIGHT. Types 0, 1
     * and any unknown value fall back to a text holder.
     */
    public ChatAdapter$ChatHolder createHolder(ViewGroup parent, int viewType) {
        int gravity = viewType >= 0 ? Gravity.LEFT : Gravity.RIGHT;
        switch (Math.abs(viewType)) {
            default:
            case 0:
            case 1:
                return new ChatAdapter$TextHolder(this, parent, gravity);
            case 2:
                return new ChatAdapter$ImgHolder(this, parent, gravity);
            case 3:
                return new ChatAdapter$AudioHolder(this, parent, gravity);
            case 4:
                return new ChatAdapter$GifHolder(this, parent, gravity);
        }
    }

    List<ChatItem> items;

    public void setItems(List<ChatItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void bindHolder(ChatAdapter$ChatHolder viewHolder, int position) {

        viewHolder.bindPosition(position);
    }

    /**
     * Older items are inserted at the front. When no list was set, the caller's list becomes the
     * backing list itself.
     */
    public void prependItems(List<ChatItem> older) {
        if (items != null) items.addAll(0, older);
        else items = older;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public int getItemViewType(int position) {
        ChatItem item = items.get(position);

        // States 4 and 5 keep the type positive (left side); all other states negate it, so type 3
        // in state 0 becomes -3, a right-side audio item. Type 0 has no sign and always lands on
        // the left.
        return (item.state == 4 || item.state == 5) ? item.type : -item.type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ChatAdapter$ChatHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}

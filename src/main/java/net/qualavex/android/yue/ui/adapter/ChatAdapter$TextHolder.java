package net.qualavex.android.yue.ui.adapter;

import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.dbmodel.ChatItem;

public class ChatAdapter$TextHolder extends ChatAdapter$ChatHolder {
     @Bind(R.id.text)
     TextView text;

     @Bind(R.id.avatar)
     ImageView avatar;
     final ChatAdapter adapter5;

     public ChatAdapter$TextHolder(ChatAdapter chatAdapter, ViewGroup parent, int viewType) {
         // The gravity chooses the left or right text layout; everything else is shared.
         super(chatAdapter, LayoutInflater.from(parent.getContext()).inflate(viewType == Gravity.LEFT ? R.layout.chat_left_text_item : R.layout.chat_right_text_item, parent, false), viewType);
         this.adapter5 = chatAdapter;

         ButterKnife.bind(this, itemView);
     }

     @Override
     public void bindPosition(int position) {
         super.bindPosition(position);

         ChatItem item = adapter5.items.get(position);
         // Content is parsed as HTML, so markup in a message renders styled instead of as raw
         // tags.
         text.setText(Html.fromHtml(item.content));
         bindStatus(item);
         loadAvatar(avatar);
     }
 }

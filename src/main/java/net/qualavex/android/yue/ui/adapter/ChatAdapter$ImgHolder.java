package net.qualavex.android.yue.ui.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.qualavex.android.yue.bean.Message;
import net.qualavex.android.yue.dbmodel.ChatItem;
import net.qualavex.android.yue.ui.activity.ImagePagerActivity;
import net.qualavex.android.yue.ui.widget.ChatImageView;

public class ChatAdapter$ImgHolder extends ChatAdapter$ChatHolder {
     @Bind(R.id.chat_img)
     ChatImageView chatImg;

     @Bind(R.id.avatar)
     ImageView avatar;
     ViewGroup parent;
     final ChatAdapter adapter4;
     int placeholder;
     int gravity;

     public ChatAdapter$ImgHolder(ChatAdapter chatAdapter, ViewGroup parent, int viewType) {

         super(chatAdapter, LayoutInflater.from(parent.getContext()).inflate(viewType == Gravity.LEFT ? R.layout.chat_left_image_item : R.layout.chat_right_image_item, parent, false), viewType);
         this.adapter4 = chatAdapter;
         this.parent = parent;
         // The bubble background follows the side: the left one for LEFT, the right one otherwise.
         placeholder = viewType == Gravity.LEFT ? R.drawable.chat_bg_left : R.drawable.chat_bg_right;
         ButterKnife.bind(this, itemView);
         this.gravity = viewType;
     }

     @Override
     public void bindPosition(int position) {
         super.bindPosition(position);
         ChatItem item = adapter4.items.get(position);
         Message.MetaData metadata = item.metadata;
         // The size is applied only when both dimensions are positive. Otherwise the size from an
         // earlier bind of this holder stays unchanged.
         if (metadata != null && metadata.height > 0 && metadata.width > 0) {
             chatImg.setImageSize(parent.getMeasuredWidth(), metadata.width, metadata.height);
         }
         bindStatus(item);
         chatImg.setChatGravity(gravity);
         Glide.with(itemView.getContext()).load(item.content).placeholder(R.mipmap.placeholder_img).into(chatImg);
         loadAvatar(avatar);

         // The listener captures the position at bind time.
         chatImg.setOnClickListener(v -> openImagePager(position, v));
     }

     /**
      * Collects the content of every type 2 item in list order, and finds the tapped one's index
      * among them. For example, with types [1, 2, 3, 2], tapping position 3 gives index 1. A
      * position that is not type 2 leaves the index at 0.
      */
     void openImagePager(int position, View v) {
         List<String> strings = new ArrayList<>();
         int chatImgIndex = 0;
         int currentIndex = 0;
         for (int i = 0; i < adapter4.getItemCount(); i++) {
             ChatItem chatItem = adapter4.items.get(i);
             if (chatItem.type == 2) {
                 strings.add(chatItem.content);
                 if (i == position) {
                     chatImgIndex = currentIndex;
                 }
                 currentIndex++;
             }
         }

         String[] strings1 = new String[strings.size()];
         for (int i = 0; i < strings1.length; i++) {
             strings1[i] = strings.get(i);
         }

         ImagePagerActivity.start(itemView.getContext(), strings1, chatImgIndex);
     }
 }

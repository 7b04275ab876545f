package net.qualavex.android.yue.ui.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ChatAdapter$GifHolder extends ChatAdapter$ChatHolder {
     @Bind(R.id.chat_gif)
     ImageView chatGif;
     @Bind(R.id.avatar)
     ImageView avatar;
     final ChatAdapter adapter3;

     public ChatAdapter$GifHolder(ChatAdapter chatAdapter, ViewGroup parent, int viewType) {
         super(chatAdapter, LayoutInflater.from(parent.getContext()).inflate(viewType == Gravity.LEFT ? R.layout.chat_left_gif_item : R.layout.chat_right_gif_item, parent, false), viewType);
         this.adapter3 = chatAdapter;
         ButterKnife.bind(this, itemView);
     }

     @Override
     public void bindPosition(int position) {
         super.bindPosition(position);
         // SOURCE caches the original GIF data on disk, so the animation is not rebuilt from a
         // transformed copy.
         Glide.with(itemView.getContext()).load(adapter3.items.get(position).content).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.placeholder_img).into(chatGif);
         loadAvatar(avatar);
         bindStatus(adapter3.items.get(position));

     }
 }

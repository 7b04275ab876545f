package net.qualavex.android.yue.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.dbmodel.ChatItem;
import net.qualavex.android.yue.transform.CircleTransform;
import net.qualavex.android.yue.ui.activity.ProfileActivity;
import net.qualavex.android.yue.util.DateUtil;

/**
 * Base holder for chat items: wraps the inflated view in a frame and handles time headers, avatars
 * and send status.
 */
public  abstract class ChatAdapter$ChatHolder extends RecyclerView.ViewHolder {

        @Nullable
        @Bind(R.id.progress)
        ProgressBar progressBar;

        @Nullable
        @Bind(R.id.error)
        ImageView error;

        @Nullable
        @Bind(R.id.time)
        TextView timeText;

        @Nullable
        @Bind(R.id.duration)
        TextView duration;

        final ChatAdapter adapter;

        /** Gravity.LEFT for the other user's items, Gravity.RIGHT for the own ones. */
        int viewType;

        private ChatItem item;

        public ChatAdapter$ChatHolder(ChatAdapter chatAdapter, View view, int viewType) {
            // itemView is the wrapping frame, not the inflated item layout.
            super(chatAdapter.wrapInFrame(view));
            this.adapter = chatAdapter;
            this.viewType = viewType;
        }


        @Nullable
        @OnClick(R.id.error)
        public void reSend(View v) {

            // Resends the item last passed to bindStatus.
            BusProvider.getBus().post(item);
        }

        void onAvatarClick(View view) {

            // Tapping one's own avatar (RIGHT) opens nothing.
            if (viewType != Gravity.RIGHT) {
                ProfileActivity.start(view.getContext(), getUserId());
            }

        }

        public long getUserId() {
            return viewType == Gravity.RIGHT ? MMLoveApp.currentUid : adapter.user.uid;
        }

        public String getAvatarUrl() {
            return viewType == Gravity.RIGHT ? PrefStore.getInstance().getAvatar() : adapter.user.avatarPreview;
        }

        void bindPosition(int position) {
            ChatItem chatItem = adapter.items.get(position);
            bindTime(position, chatItem);
        }

        /**
         * sendTime is in seconds. A header shows when more than 300 s passed since the previous
         * item, or since now for the first item. For example, with a previous item at 1000, 1301
         * shows it and 1300 hides it.
         */
        public void bindTime(int position, ChatItem chatItem) {
            if (timeText == null) return;
            if (position > 0) {
                ChatItem prevItem = adapter.items.get(position - 1);
                if (chatItem.sendTime - prevItem.sendTime > 5 * 60) {
                    timeText.setText(DateUtil.getTimeAgo(chatItem.sendTime * 1000L));
                    timeText.setVisibility(View.VISIBLE);
                } else timeText.setVisibility(View.GONE);
            } else {
                if (System.currentTimeMillis() / 1000L - chatItem.sendTime > 5 * 60) {
                    timeText.setText(DateUtil.getTimeAgo(chatItem.sendTime * 1000L));
                    timeText.setVisibility(View.VISIBLE);
                } else timeText.setVisibility(View.GONE);
            }
        }

        public void loadAvatar(ImageView avatar) {
            Glide.with(itemView.getContext()).load(getAvatarUrl()).placeholder(R.mipmap.placeholder_avatar).transform(new CircleTransform(itemView.getContext())).into(avatar);
            // The listener is set again on every bind, so recycled holders always point at the
            // current side.
            avatar.setOnClickListener(v -> onAvatarClick(v));
        }

        /**
         * The item is stored before the early return. States 2 and 3 show the error icon, state 0
         * shows progress, and all others hide both.
         */
        public void bindStatus(ChatItem item) {
            this.item = item;
            if (error == null || progressBar == null) return;
            error.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            if (item.state == 2 || item.state == 3) error.setVisibility(View.VISIBLE);
            else {
                error.setVisibility(View.INVISIBLE);
                if (item.state == 0) progressBar.setVisibility(View.VISIBLE);
                else progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

/*
 * Drives a one-to-one chat list in a RecyclerView. The state of each ChatItem decides its side:
 * states 4 and 5 give a positive view type and Gravity.LEFT, all others the negated type and
 * Gravity.RIGHT. The absolute value picks a text, image, audio or GIF holder. Each holder inflates
 * a left or right layout and is wrapped in a shared frame. On bind it shows a time header, send
 * status and avatar before its own content. Audio rows share one AnimationDrawable owned by the
 * adapter and play through AudioController from files kept in the app cache.
 */
package net.qualavex.android.yue.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.qualavex.android.yue.app.BusProvider;
import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.Message;
import net.qualavex.android.yue.dbmodel.ChatItem;
import net.qualavex.android.yue.dbmodel.ChatUser;
import net.qualavex.android.yue.net.NetClient;
import net.qualavex.android.yue.soundrecorder.AudioController;
import net.qualavex.android.yue.transform.CircleTransform;
import net.qualavex.android.yue.ui.activity.ImagePagerActivity;
import net.qualavex.android.yue.ui.activity.ProfileActivity;
import net.qualavex.android.yue.ui.widget.ChatImageView;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.DateUtil;
import net.qualavex.android.yue.util.ViewUtil;

public class ChatAdapter extends RecyclerView.Adapter {

    ChatUser user;

    /**
     * One instance serves every AudioHolder, so any row showing it animates when it starts.
     * MMLoveApp.instance must already be set, because these initializers run when the adapter is
     * constructed.
     */
    AnimationDrawable audioAnimation = (AnimationDrawable) MMLoveApp.instance.getResources().getDrawable(R.drawable.chat_audio);

    Drawable audioIcon = MMLoveApp.instance.getResources().getDrawable(R.mipmap.chat_audio_f3);


    public ChatAdapter(ChatUser user) {
        this.user = user;
    }


    /**
     * The frame is inflated with no parent and so has no layout params. RecyclerView.LayoutParams
     * are set here because RecyclerView needs its own type on item views. The frame's root must be
     * a LinearLayout, or the cast fails.
     */
    public View wrapInFrame(View view) {
        LinearLayout frameLayout = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.item_chat_frame, null);
        frameLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frameLayout;
    }

    /**
     * The sign of viewType picks the side and its absolute value the holder. Example: -3 gives
     * Gravity.RIGHT and an AudioHolder, and 2 gives Gravity.LEFT and an ImgHolder. 0, 1 and any
     * unknown value fall through to TextHolder.
     */
    public ChatHolder createHolder(ViewGroup parent, int viewType) {
        int gravity = viewType >= 0 ? Gravity.LEFT : Gravity.RIGHT;
        switch (Math.abs(viewType)) {
            default:
            case 0:
            case 1:
                return new TextHolder(this, parent, gravity);
            case 2:
                return new ImgHolder(this, parent, gravity);
            case 3:
                return new AudioHolder(this, parent, gravity);
            case 4:
                return new GifHolder(this, parent, gravity);
        }
    }

    List<ChatItem> items;

    public void setItems(List<ChatItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void bindHolder(ChatHolder viewHolder, int position) {

        viewHolder.bindPosition(position);
    }

    /**
     * Older items are inserted from index 0 in their given order. If no list exists yet, the given
     * list itself becomes the backing list. A full refresh follows, because every existing row
     * moves down by older.size().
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

        // Example: type 2 with state 4 returns 2, a left image row. Type 2 with state 1 returns
        // -2, a right image row. Type 0 gives 0 in both cases, which createHolder treats as left.
        return (item.state == 4 || item.state == 5) ? item.type : -item.type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ChatHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Base class for all chat rows. bindPosition must run first to set the time header. Subclasses
     * then call bindStatus, which also records the item that a tap on the error icon reposts.
     */
    public  abstract static class ChatHolder extends RecyclerView.ViewHolder {

        /**
         * These four views may be missing from a given layout, so they can stay null after
         * binding.
         */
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

        public ChatHolder(ChatAdapter chatAdapter, View view, int viewType) {
            super(chatAdapter.wrapInFrame(view));
            this.adapter = chatAdapter;
            this.viewType = viewType;
        }


        /**
         * Posts the item last passed to bindStatus on the shared event bus. It stays null until
         * bindStatus has run.
         */
        @Nullable
        @OnClick(R.id.error)
        public void reSend(View v) {

            BusProvider.getBus().post(item);
        }

        void onAvatarClick(View view) {

            if (viewType != Gravity.RIGHT) {
                ProfileActivity.start(view.getContext(), getUserId());
            }

        }

        /**
         * Right rows belong to the current account, so their id comes from MMLoveApp.currentUid
         * and their avatar from PrefStore. Left rows use the chat partner in adapter.user.
         */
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
         * sendTime is in seconds. The header shows when more than 300 seconds separate this item
         * from the previous row, or from now for the first row. Example: a previous time of 1000
         * and a current time of 1400 differ by 400, so it shows; 1200 differs by 200, so it is
         * GONE and takes no space.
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

        /**
         * The avatar is loaded as a circle over a placeholder, and its click listener is reset on
         * every bind because recycled holders change content.
         */
        public void loadAvatar(ImageView avatar) {
            Glide.with(itemView.getContext()).load(getAvatarUrl()).placeholder(R.mipmap.placeholder_avatar).transform(new CircleTransform(itemView.getContext())).into(avatar);
            avatar.setOnClickListener(v -> onAvatarClick(v));
        }

        /**
         * Mapping: states 2 and 3 show the error icon, state 0 shows the spinner, and any other
         * state hides both. Both views start as INVISIBLE, so a recycled row never keeps a
         * previous item's status.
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

    public static class TextHolder extends ChatHolder {
        @Bind(R.id.text)
        TextView text;

        @Bind(R.id.avatar)
        ImageView avatar;
        final ChatAdapter chatAdapter;

        public TextHolder(ChatAdapter chatAdapter, ViewGroup parent, int viewType) {
            super(chatAdapter, LayoutInflater.from(parent.getContext()).inflate(viewType == Gravity.LEFT ? R.layout.chat_left_text_item : R.layout.chat_right_text_item, parent, false), viewType);
            this.chatAdapter = chatAdapter;

            // Binding runs on itemView, the wrapping frame that contains the inflated layout. This
            // also binds the base class's optional views.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindPosition(int position) {
            super.bindPosition(position);

            ChatItem item = chatAdapter.items.get(position);
            // content is parsed as HTML, so any markup in it is rendered as formatting.
            text.setText(Html.fromHtml(item.content));
            bindStatus(item);
            loadAvatar(avatar);
        }
    }

    public static class ImgHolder extends ChatHolder {
        @Bind(R.id.chat_img)
        ChatImageView chatImg;

        @Bind(R.id.avatar)
        ImageView avatar;
        ViewGroup parent;
        final ChatAdapter chatAdapter;
        int placeholder;
        int gravity;

        public ImgHolder(ChatAdapter chatAdapter, ViewGroup parent, int viewType) {

            super(chatAdapter, LayoutInflater.from(parent.getContext()).inflate(viewType == Gravity.LEFT ? R.layout.chat_left_image_item : R.layout.chat_right_image_item, parent, false), viewType);
            this.chatAdapter = chatAdapter;
            this.parent = parent;
            placeholder = viewType == Gravity.LEFT ? R.drawable.chat_bg_left : R.drawable.chat_bg_right;
            ButterKnife.bind(this, itemView);
            this.gravity = viewType;
        }

        @Override
        public void bindPosition(int position) {
            super.bindPosition(position);
            ChatItem item = chatAdapter.items.get(position);
            Message.MetaData metadata = item.metadata;
            // Sizing from the measured list width happens only when metadata has a positive width
            // and height; otherwise setImageSize is skipped for this bind.
            if (metadata != null && metadata.height > 0 && metadata.width > 0) {
                chatImg.setImageSize(parent.getMeasuredWidth(), metadata.width, metadata.height);
            }
            bindStatus(item);
            chatImg.setChatGravity(gravity);
            Glide.with(itemView.getContext()).load(item.content).placeholder(R.mipmap.placeholder_img).into(chatImg);
            loadAvatar(avatar);

            chatImg.setOnClickListener(v -> openImagePager(position, v));
        }

        /**
         * Collects every type-2 item in list order, whichever side sent it, and finds where the
         * tapped row falls among them. Example: types [1, 2, 3, 2] with position 3 give two URLs
         * and start index 1. If the row at position is not type 2, the index stays 0.
         */
        void openImagePager(int position, View v) {
            List<String> strings = new ArrayList<>();
            int chatImgIndex = 0;
            int currentIndex = 0;
            for (int i = 0; i < chatAdapter.getItemCount(); i++) {
                ChatItem chatItem = chatAdapter.items.get(i);
                if (chatItem.type == 2) {
                    strings.add(chatItem.content);
                    if (i == position) {
                        chatImgIndex = currentIndex;
                    }
                    currentIndex++;
                }
            }

            String[] urlArray = new String[strings.size()];
            for (int i = 0; i < urlArray.length; i++) {
                urlArray[i] = strings.get(i);
            }

            ImagePagerActivity.start(itemView.getContext(), urlArray, chatImgIndex);
        }
    }

    public static class GifHolder extends ChatHolder {
        @Bind(R.id.chat_gif)
        ImageView chatGif;
        @Bind(R.id.avatar)
        ImageView avatar;
        final ChatAdapter chatAdapter;

        public GifHolder(ChatAdapter chatAdapter, ViewGroup parent, int viewType) {
            super(chatAdapter, LayoutInflater.from(parent.getContext()).inflate(viewType == Gravity.LEFT ? R.layout.chat_left_gif_item : R.layout.chat_right_gif_item, parent, false), viewType);
            this.chatAdapter = chatAdapter;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindPosition(int position) {
            super.bindPosition(position);
            // asGif decodes the content as an animation, and DiskCacheStrategy.SOURCE caches the
            // original downloaded data instead of resized results.
            Glide.with(itemView.getContext()).load(chatAdapter.items.get(position).content).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.placeholder_img).into(chatGif);
            loadAvatar(avatar);
            bindStatus(chatAdapter.items.get(position));

        }
    }

    /**
     * 语音Item类型
     */

    public static class AudioHolder extends ChatHolder {
        @Bind(R.id.avatar)
        ImageView avatar;
        @Bind(R.id.audio)
        ImageView audio;
        ViewGroup parent;
        final ChatAdapter chatAdapter;

        public AudioHolder(ChatAdapter chatAdapter, ViewGroup parent, int viewType) {
            super(chatAdapter, LayoutInflater.from(parent.getContext()).inflate(viewType == Gravity.LEFT ? R.layout.chat_left_audio_item : R.layout.chat_right_audio_item, parent, false), viewType);
            this.chatAdapter = chatAdapter;
            this.parent = parent;
            ButterKnife.bind(this, itemView);
        }

        /**
         * url is the local cache path and serves as the key that AudioController compares. If it
         * matches the current source, the shared animation is shown and started; otherwise the
         * static icon is shown.
         */
        private void playAudio(String url) {
            if (AudioController.getInstance().isCurrentSource(url)) {
                audio.setImageDrawable(chatAdapter.audioAnimation);
                chatAdapter.audioAnimation.start();
            } else audio.setImageDrawable(chatAdapter.audioIcon);
        }

        /**
         * Runs after getAudioFile succeeds. Playback starts from the local path rather than the
         * remote content, then playAudio updates the icon.
         */
        void onAudioReady(String url, File targetFile) {
            audio.setImageResource(R.drawable.chat_audio);
            AudioController.getInstance().startPlaying(url);
            playAudio(url);
        }

        @Override
        public void bindPosition(int position) {
            super.bindPosition(position);
            ChatItem item = chatAdapter.items.get(position);
            loadAvatar(avatar);
            bindStatus(item);
            // Width grows linearly from 60 dp at 0 seconds to half the list width at 60 seconds.
            // Example: with min 180 px and half 540 px, a 30000 ms duration gives sec 30, i 0.5
            // and a width of 180 + 360 × 0.5 = 360. Longer clips go past half.
            int min = ViewUtil.dpToPx(60.0F);
            int half = parent.getMeasuredWidth() / 2;

            int sec = (int) (item.metadata.duration / 1000.0f);
            float i = sec / 60f;
            int defaultMax = (int) (min + (half - min) * i);

            // The name comes from msgId, so each message has one fixed cache file, and that path
            // is also its playback key.
            String path = MMLoveApp.instance.getCacheDir().getAbsolutePath() + File.separator + item.msgId + ".amr";

            itemView.setOnClickListener(v -> onAudioClick(path, item, v));

            // set the width
            ViewGroup.LayoutParams layoutParams = audio.getLayoutParams();
            layoutParams.width = defaultMax;
            audio.setLayoutParams(layoutParams);
            duration.setText(sec + "\"");
            // Restores the correct icon on a recycled row, animated only when this path is the
            // current AudioController source.
            playAudio(path);

        }

        /**
         * A tap on the row that is playing stops it. A tap on any other row stops whatever plays,
         * fetches item.content into the cache as msgId.amr and plays it when ready; failures only
         * print a stack trace. playAudio runs at once, before the fetch completes.
         */
        final void onAudioClick(String url, ChatItem item, View v) {
            if (AudioController.getInstance().isCurrentSource(url)) {
                AudioController.getInstance().stopPlaying();
                playAudio(url);
            } else {
                AudioController.getInstance().stopPlaying();
                NetClient.getInstance().getAudioFile(item.content, MMLoveApp.instance.getCacheDir().getAbsolutePath(), item.msgId + ".amr").subscribe(file -> onAudioReady(url, file), AudioHolder::logError);
                playAudio(url);
            }
        }

        static void logError(Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}

package net.qualavex.android.yue.ui.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import java.io.File;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.dbmodel.ChatItem;
import net.qualavex.android.yue.net.NetClient;
import net.qualavex.android.yue.soundrecorder.AudioController;
import net.qualavex.android.yue.util.ViewUtil;

/**
 * 语音Item类型
 */

 public class ChatAdapter$AudioHolder extends ChatAdapter$ChatHolder {
     @Bind(R.id.avatar)
     ImageView avatar;
     @Bind(R.id.audio)
     ImageView audio;
     ViewGroup parent;
     final ChatAdapter adapter2;

     /**
      * viewType here is the gravity from createHolder and picks the left or right audio layout.
      */
     public ChatAdapter$AudioHolder(ChatAdapter chatAdapter, ViewGroup parent, int viewType) {
         super(chatAdapter, LayoutInflater.from(parent.getContext()).inflate(viewType == Gravity.LEFT ? R.layout.chat_left_audio_item : R.layout.chat_right_audio_item, parent, false), viewType);
         this.adapter2 = chatAdapter;
         this.parent = parent;
         ButterKnife.bind(this, itemView);
     }

     /**
      * The animated drawable is shown only while this url is the controller's current source;
      * otherwise the static icon is shown.
      */
     private void playAudio(String url) {
         if (AudioController.getInstance().isCurrentSource(url)) {
             audio.setImageDrawable(adapter2.audioAnimation);
             adapter2.audioAnimation.start();
         } else audio.setImageDrawable(adapter2.audioIcon);
     }

     /**
      * Playback starts before the icon refresh, so playAudio already sees this url as the current
      * source.
      */
     void onAudioReady(String url, File targetFile) {
         audio.setImageResource(R.drawable.chat_audio);
         AudioController.getInstance().startPlaying(url);
         playAudio(url);
     }

     @Override
     public void bindPosition(int position) {
         super.bindPosition(position);
         ChatItem item = adapter2.items.get(position);
         loadAvatar(avatar);
         bindStatus(item);
         // The bar width grows linearly from 60dp up to half the parent width at 60 s, using whole
         // seconds. For example, 30000 ms gives 30 s and i = 0.5; with min 180 px and half 540 px
         // the width is 180 + 360 * 0.5 = 360 px. Longer clips grow past half the width.
         int min = ViewUtil.dpToPx(60.0F);
         int half = parent.getMeasuredWidth() / 2;

         int sec = (int) (item.metadata.duration / 1000.0f);
         float i = sec / 60f;
         int defaultMax = (int) (min + (half - min) * i);

         // The cache file is named after the message id, and the same path is the key checked by
         // isCurrentSource.
         String path = MMLoveApp.instance.getCacheDir().getAbsolutePath() + File.separator + item.msgId + ".amr";

         itemView.setOnClickListener(v -> onAudioClick(path, item, v));

         // set the width
         ViewGroup.LayoutParams layoutParams = audio.getLayoutParams();
         layoutParams.width = defaultMax;
         audio.setLayoutParams(layoutParams);
         duration.setText(sec + "\"");
         playAudio(path);

     }

     /**
      * Clicking the playing item stops it. Clicking any other item stops the current clip, then
      * downloads and plays this one.
      */
     final void onAudioClick(String url, ChatItem item, View v) {
         if (AudioController.getInstance().isCurrentSource(url)) {
             AudioController.getInstance().stopPlaying();
             playAudio(url);
         } else {
             AudioController.getInstance().stopPlaying();
             NetClient.getInstance().getAudioFile(item.content, MMLoveApp.instance.getCacheDir().getAbsolutePath(), item.msgId + ".amr").subscribe(file -> onAudioReady(url, file), ChatAdapter$AudioHolder::logError);
             // This runs before the download completes, so it shows the static icon until
             // onAudioReady.
             playAudio(url);
         }
     }

     static void logError(Throwable throwable) {
         throwable.printStackTrace();
     }
 }

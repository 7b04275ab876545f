/*
 * Adapts an Rx success callback for audio: each emitted Audio is passed, with the chat item
 * captured at creation, to the activity's onAudioUploaded, tying the result to that message.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.Audio;
import net.qualavex.android.yue.dbmodel.ChatItem;

import rx.functions.Action1;

final class AudioSendAction implements Action1<Audio> {

  private final ChatActivity activity;
  private final ChatItem item;

  private AudioSendAction(ChatActivity activity, ChatItem item) {
    this.activity = activity;
    this.item = item;
  }

  public static Action1<Audio> create(ChatActivity activity, ChatItem item) {
    return new AudioSendAction(activity, item);
  }

  @Override
  public void call(Audio audio) {
    activity.onAudioUploaded(item, audio);
  }
}

/*
 * Source side of a message load: when an Observable built from this is subscribed, the work is
 * delegated to the activity's queryChatItems. That method receives the index fixed at creation and
 * the subscriber itself, so emitting and completing are left entirely to the activity.
 */
package net.qualavex.android.yue.ui.activity;

import java.util.List;

import net.qualavex.android.yue.dbmodel.ChatItem;

import rx.Observable;
import rx.Subscriber;

final class MessageLoadSubscribe implements Observable.OnSubscribe<List<ChatItem>> {

  private final ChatActivity activity;
  private final int index;

  private MessageLoadSubscribe(ChatActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static Observable.OnSubscribe<List<ChatItem>> create(ChatActivity activity, int index) {
    return new MessageLoadSubscribe(activity, index);
  }

  @Override
  public void call(Subscriber<? super List<ChatItem>> subscriber) {
    activity.queryChatItems(index, subscriber);
  }
}

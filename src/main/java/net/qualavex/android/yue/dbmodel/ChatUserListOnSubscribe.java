/*
 * Emits one list of the current account's ChatUser rows, newest time first, then completes. The
 * query runs on each subscription.
 */
package net.qualavex.android.yue.dbmodel;

import com.activeandroid.query.Select;

import java.util.Iterator;
import java.util.List;

import net.qualavex.android.yue.app.MMLoveApp;

import rx.Observable;
import rx.Subscriber;

final class ChatUserListOnSubscribe implements Observable.OnSubscribe {
    ChatUserListOnSubscribe() {
    }

    public void emitChatUsers(Subscriber<? super List<ChatUser>> subscriber)
    {
        List<ChatUser> users = new Select().from(ChatUser.class).where(" _owner = ?", new Object[]{Long.valueOf(MMLoveApp
                .currentUid)}).orderBy("_time desc").execute();
        Iterator iterator = users.iterator();
        while (iterator.hasNext()) {
            ChatUser user = ((ChatUser) iterator.next());
            if (user.uid != -10000) {
                // The stored unread is replaced in memory by the live count of state 4 messages.
                // Uid -10000 keeps its stored value, and nothing is written back.
                user.unread = ChatItem.countUnread(user.uid);
            }
        }
        subscriber.onNext(users);
        subscriber.onCompleted();
    }

    @Override
    public void call(Object subscriber) {
        this.emitChatUsers(((Subscriber) subscriber));
    }
}

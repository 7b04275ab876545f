/*
 * Stores chat messages in the _message table via ActiveAndroid and answers per-conversation
 * queries. Rows are matched by owner, peer (_to) and msg id. markAsRead moves state 4 rows to 5,
 * and the counters count state 4 alone or 4 and 5 together. saveInbox writes a fetched inbox's
 * ChatUser summaries and message rows in one transaction, replacing matching rows rather than
 * duplicating them.
 */
package net.qualavex.android.yue.dbmodel;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;

import java.util.Iterator;
import java.util.List;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.ChatMsg;
import net.qualavex.android.yue.bean.Message;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Observable;

@Table(name = "_message")
public class ChatItem extends Model {
    @Column(name = "_content")
    public String content;
    @Column(name = "_metadata")
    public Message.MetaData metadata;
    @Column(name = "_msg_id")
    public long msgId;
    @Column(name = "_owner")
    public long ownerId;
    @Column(name = "_send_time")
    public long sendTime;
    @Column(name = "_state")
    public int state;
    @Column(name = "_to")
    public long toUserId;
    @Column(name = "_type")
    public int type;

    public ChatItem() {
        this.state = 0;
    }

    /**
     * Copies the message fields and ends in state 4. toUserId and ownerId stay 0 and must be set
     * before save or deleteMessage, as saveInbox does.
     */
    public ChatItem(Message message) {
        this.state = 0;
        this.msgId = message.msg_id;
        this.type = message.type;
        this.content = message.content;
        this.sendTime = message.send_time;
        this.metadata = message.metadata;
        this.state = 4;
    }

    /**
     * Highest _msg_id among this owner's state 4 or 5 rows, or 0 when there are none.
     */
    public static long getLatestMsgId(long uid) {
        List list = new Select().from(ChatItem.class).where("_owner = ? and ( _state = ? or _state = ? )",
                new Object[]{Long.valueOf(uid), Integer.valueOf(4), Integer.valueOf(5)}).orderBy("_msg_id DESC").limit(1)
                .execute();
        return CollectionUtils.size(list) > 0 ? ((ChatItem) list.get(0)).msgId : 0;
    }

    /**
     * One page of 20 rows, newest send time first. offset counts rows, so offset 40 gives the
     * third page. The owner comes from MMLoveApp.currentUid, while saveInbox writes the PrefStore
     * account uid, so both must match.
     */
    public static List<ChatItem> getHistory(long toUserId, int offset) {
        return new Select().from(ChatItem.class)
                .where("_to = ? and _owner = ? ", new Object[]{Long.valueOf(toUserId), Long.valueOf(MMLoveApp.currentUid)})
                .orderBy("_send_time DESC").offset(offset).limit(20).execute();
    }

    public static void saveInbox(ChatMsg msg, boolean isRead) {
        ActiveAndroid.beginTransaction();
        try {
            Iterator inboxIterator = msg.inbox.iterator();
            while (inboxIterator.hasNext()) {
                ChatMsg.InboxEntity entity = ((ChatMsg.InboxEntity) inboxIterator.next());
                long toUid = entity.user.uid;
                ChatUser chatUser = new ChatUser(entity.user);
                // The first message gives the preview text, time and type, and the message count
                // becomes unread (three messages give unread 3). An empty message list throws
                // here.
                chatUser.lastMsg = entity.message.get(0).content;
                chatUser.time = entity.message.get(0).send_time;
                chatUser.type = entity.message.get(0).type;
                chatUser.unread = entity.message.size();
                // Deleting the stored summary for this owner and uid first keeps one ChatUser row
                // per conversation.
                chatUser.deleteFromDb();
                chatUser.save();
                Iterator messageIterator = entity.message.iterator();
                while (messageIterator.hasNext()) {
                    Message message = ((Message) messageIterator.next());
                    ChatItem item = new ChatItem(message);
                    if (isRead) {
                        item.state = 5;
                    }
                    item.toUserId = toUid;
                    item.ownerId = PrefStore.getInstance().getAccount().uid;
                    // Removing any row with the same owner, peer and msg id before saving makes a
                    // re-fetched inbox overwrite messages rather than duplicate them.
                    item.deleteMessage();
                    item.save();
                }
            }
            // On any throwable, the transaction is ended without this mark, so nothing from the
            // batch is kept, and the error is rethrown.
            ActiveAndroid.setTransactionSuccessful();
        } catch (Throwable t) {
            ActiveAndroid.endTransaction();
            throw t;
        }
        ActiveAndroid.endTransaction();
    }

    // Moves the conversation's unread messages (state 4) to read (state 5)
    public static boolean markAsRead(long to) {
        // Also zeroes the peer's ChatUser unread column. Any exception is swallowed and returns
        // false, possibly after the item update already ran.
        boolean success = false;
        try {
            new Update(ChatItem.class).set(" _state = 5").where(("_state = 4 and _to = " + to) + " and _owner = " +
                    (MMLoveApp.currentUid)).execute();
            ChatUser.markAsRead(to);
            success = true;
        } catch (Exception e) {
        }
        return success;
    }

    public static Observable<Boolean> markAsReadObservable(long to) {
        // Observable.just takes an already computed value, so the update runs immediately on the
        // calling thread, not on subscription.
        return Observable.just(Boolean.valueOf(ChatItem.markAsRead(to)));
    }

    public static Observable<Long> getLatestMsgIdObservable(long uid) {
        return RxSchedulers.applySchedulers(Observable.just(Long.valueOf(ChatItem.getLatestMsgId(uid))));
    }

    public static int countUnread(long to) {
        return new Select().from(ChatItem.class)
                .where("_owner = ? and _to = ? and   _state = ?   ",
                        new Object[]{Long.valueOf(MMLoveApp.currentUid), Long.valueOf(to), Integer.valueOf(4)}).count();
    }

    public static int countAll(long to) {
        return new Select().from(ChatItem.class)
                .where("_owner = ? and _to = ? and ( _state = ? or _state = ? )", new Object[]{Long.valueOf(MMLoveApp
                        .currentUid), Long.valueOf(to), Integer.valueOf(4), Integer.valueOf(5)}).count();
    }

    /**
     * Observable.create defers the count, so the query runs again on every subscription.
     */
    public static Observable<Integer> countAllObservable(long to) {
        return Observable.create(new UnreadCountOnSubscribe(to));
    }

    public void deleteMessage() {
        new Delete().from(ChatItem.class)
                .where("_owner = ? and _to = ? and _msg_id = ?",
                        new Object[]{Long.valueOf(PrefStore.getInstance().getAccount().uid), Long.valueOf(this.toUserId),
                                Long.valueOf(this.msgId)}).execute();
    }
}

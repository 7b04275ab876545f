/*
 * Holds one row per conversation in _chat_user: the peer's profile, last message preview, time,
 * type and unread count for the owning account. It is Parcelable so it can be written to a Parcel.
 * Rows are replaced wholesale by deleting on owner and uid before saving. They are loaded through
 * ChatUserListOnSubscribe, and their unread counts are summed by unreadTotalObservable.
 */
package net.qualavex.android.yue.dbmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Update;

import java.util.Iterator;
import java.util.List;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.ChatMsg;
import net.qualavex.android.yue.bean.View;

import rx.Observable;
import rx.schedulers.Schedulers;

@Table(name = "_chat_user")
public class ChatUser extends Model implements Parcelable {
    public static final Parcelable.Creator<ChatUser> CREATOR;
    @Column(name = "_avatar")
    public String avatar;
    @Column(name = "_avatar_preview")
    public String avatarPreview;
    @Column(name = "_gender")
    public int gender;
    @Column(name = "_last_msg")
    public String lastMsg;
    @Column(name = "_nickname")
    public String nickname;
    @Column(name = "_owner")
    public long ownerId;
    @Column(name = "_time")
    public long time;
    @Column(name = "_type")
    public int type;
    @Column(name = "_uid")
    public long uid;
    @Column(name = "_unread")
    public long unread;

    static {
        CREATOR = new ChatUserCreator();
    }

    public ChatUser() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other scrambles the values.
     */
    protected ChatUser(Parcel in) {
        this.uid = in.readLong();
        this.nickname = in.readString();
        this.gender = in.readInt();
        this.avatar = in.readString();
        this.avatarPreview = in.readString();
        this.lastMsg = in.readString();
        this.unread = in.readLong();
        this.type = in.readInt();
        this.ownerId = in.readLong();
        this.time = in.readLong();
    }

    /**
     * Fills profile fields only. lastMsg, time, type and unread stay at their defaults until the
     * caller fills them, as ChatItem.saveInbox does.
     */
    public ChatUser(ChatMsg.InboxEntity.UserEntity user) {
        this.uid = user.uid;
        this.nickname = user.nickname;
        this.gender = user.gender;
        this.avatar = user.avatar;
        this.avatarPreview = user.avatar_preview;
        this.ownerId = MMLoveApp.currentUid;
    }

    public ChatUser(View.UserEntity user) {
        this.uid = user.uid;
        this.nickname = user.nickname;
        this.gender = user.gender;
        this.avatar = user.avatar;
        this.avatarPreview = user.avatar_preview;
        this.ownerId = MMLoveApp.currentUid;
    }

    /**
     * ownerId is reset rather than copied, so a copy is owned by MMLoveApp.currentUid whatever the
     * original's owner.
     */
    public static ChatUser copy(ChatUser original) {
        ChatUser copy = new ChatUser();
        copy.uid = original.uid;
        copy.nickname = original.nickname;
        copy.gender = original.gender;
        copy.avatar = original.avatar;
        copy.avatarPreview = original.avatarPreview;
        copy.ownerId = MMLoveApp.currentUid;
        copy.time = original.time;
        copy.type = original.type;
        copy.unread = original.unread;
        copy.lastMsg = original.lastMsg;
        return copy;
    }

    public static Observable<List<ChatUser>> loadAllObservable() {
        return Observable.create(new ChatUserListOnSubscribe());
    }

    public static void markAsRead(long to) {
        // Sets unread to 0 for the peer's row under MMLoveApp.currentUid; ChatItem.markAsRead
        // calls this after updating message states.
        new Update(ChatUser.class).set("_unread = 0 ").where(("_uid = " + to) + " and _owner = " + MMLoveApp.currentUid).execute();
    }

    // Users with uid -10000 are left out of the unread total
    static Observable sumUnread(List list) {
        int total = 0;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ChatUser user = ((ChatUser) iterator.next());
            // Each step adds a long unread to the running total and narrows it to int. For
            // example, unread 2, 7 (uid -10000) and 3 give 5.
            total = (user.uid != -10000) ? ((int) (total + user.unread)) : total;
        }
        return Observable.just(Integer.valueOf(total));
    }

    /**
     * Matches on the user's own ownerId, whereas deleteFromDb matches on the PrefStore account
     * uid.
     */
    public static void deleteUser(ChatUser user) {
        new Delete().from(ChatUser.class).where("_uid = ? and _owner = ? ", new Object[]{Long.valueOf(user.uid), Long.valueOf(user.ownerId)}).execute();
    }

    public static Observable<Integer> unreadTotalObservable() {
        // Loads the list on a new thread, then flatMap turns it into a single Integer total via
        // UnreadSumFunc.
        return loadAllObservable().subscribeOn(Schedulers.newThread()).flatMap(UnreadSumFunc.getInstance());
    }

    /**
     * Deletes the stored row for this uid and account owner, then saves a freshly built copy
     * instead of chatUser itself, leaving one row per conversation.
     */
    public static void replace(ChatUser chatUser) {
        chatUser.deleteFromDb();
        ChatUser.copy(chatUser).save().longValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Removes every row for this uid owned by the PrefStore account, so a following save does not
     * leave duplicates.
     */
    public void deleteFromDb() {
        new Delete().from(ChatUser.class)
                .where("_owner = ? and _uid = ? ",
                        new Object[]{Long.valueOf(PrefStore.getInstance().getAccount().uid), Long.valueOf(this.uid)})
                .execute();
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeString(this.nickname);
        dest.writeInt(this.gender);
        dest.writeString(this.avatar);
        dest.writeString(this.avatarPreview);
        dest.writeString(this.lastMsg);
        dest.writeLong(this.unread);
        dest.writeInt(this.type);
        dest.writeLong(this.ownerId);
        dest.writeLong(this.time);
    }
}

/*
 * Stores one row per user in _greet, with the same columns as ChatUser: profile fields, last
 * message, time, type and unread, scoped by owner. replace deletes the owner-and-uid row, then
 * saves a copy. loadAllObservable lists rows through GreetListOnSubscribe.
 */
package net.qualavex.android.yue.dbmodel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

import java.util.List;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.View;

import rx.Observable;

@Table(name = "_greet")
public class Greet extends Model {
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

    public Greet() {
    }

    /**
     * Fills profile fields and owner only; unread, time, type and lastMsg keep their defaults.
     */
    public Greet(View.UserEntity user) {
        this.uid = user.uid;
        this.nickname = user.nickname;
        this.gender = user.gender;
        this.avatar = user.avatar;
        this.avatarPreview = user.avatar_preview;
        this.ownerId = MMLoveApp.currentUid;
    }

    /**
     * ownerId comes from MMLoveApp.currentUid, not the original, so a copy moves to the current
     * account.
     */
    public static Greet copy(Greet original) {
        Greet copy = new Greet();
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

    public static Observable<List<Greet>> loadAllObservable() {
        return Observable.create(new GreetListOnSubscribe());
    }

    /**
     * Deleting and then saving a fresh copy keeps one row per owner and uid. The delete filters by
     * the PrefStore account uid, while the copy's owner is MMLoveApp.currentUid.
     */
    public static void replace(Greet greet) {
        greet.deleteFromDb();
        Greet.copy(greet).save();
    }

    public void deleteFromDb() {
        new Delete().from(Greet.class)
                .where("_owner = ? and _uid = ? ",
                        new Object[]{Long.valueOf(PrefStore.getInstance().getAccount().uid), Long.valueOf(this.uid)})
                .execute();
    }
}

/*
 * Lets Android rebuild ChatUser objects from a Parcel: createFromParcel builds each one through
 * the ChatUser(Parcel) constructor, and newArray returns a ChatUser array of the requested size
 * with every slot null.
 */
package net.qualavex.android.yue.dbmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for ChatUser. The untyped overrides delegate to the typed methods.
 */
final class ChatUserCreator implements Parcelable.Creator {
    ChatUserCreator() {
    }

    public ChatUser createChatUser(Parcel in) {
        return new ChatUser(in);
    }

    public ChatUser[] newChatUserArray(int size) {
        return new ChatUser[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.createChatUser(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newChatUserArray(size);
    }
}

package net.qualavex.android.yue.dbmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for ChatUser. The untyped overrides delegate to the typed methods.
 */
final class ChatInfoCreator implements Parcelable.Creator {
    ChatInfoCreator() {
    }

    public ChatUser createChatInfo(Parcel in) {
        return new ChatUser(in);
    }

    public ChatUser[] newChatInfoArray(int size) {
        return new ChatUser[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.createChatInfo(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newChatInfoArray(size);
    }
}

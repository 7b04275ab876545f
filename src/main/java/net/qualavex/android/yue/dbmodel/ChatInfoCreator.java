package net.qualavex.android.yue.dbmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for ChatInfo. The untyped overrides delegate to the typed methods.
 */
final class ChatInfoCreator implements Parcelable.Creator {
    ChatInfoCreator() {
    }

    public ChatInfo createChatInfo(Parcel in) {
        return new ChatInfo(in);
    }

    public ChatInfo[] newChatInfoArray(int size) {
        return new ChatInfo[size];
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

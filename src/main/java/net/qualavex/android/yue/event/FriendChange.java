/*
 * Carries one Friend reference in a public field, stored by the constructor exactly as given.
 */
package net.qualavex.android.yue.event;

import net.qualavex.android.yue.bean.Friend;

/**
 * Friend change
 */
public class FriendChange {
    public Friend friend;
    public FriendChange(Friend friend){
        this.friend = friend;
    }
}

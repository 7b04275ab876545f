/*
 * RxJava map step that casts each incoming item to UserInfo and replaces it with the result of
 * ProfileFragment.cacheUserInfo. This lets the fragment cache the user inside the stream before
 * any downstream step receives the value.
 */
package net.qualavex.android.yue.ui.fragment;

import net.qualavex.android.yue.bean.UserInfo;

import rx.functions.Func1;

/**
 * Raw Func1: whatever cacheUserInfo returns moves down the stream unchanged.
 */
final class ProfileUserMapper implements Func1 {
    private final ProfileFragment fragment;

    private ProfileUserMapper(ProfileFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Func1 create(ProfileFragment fragment) {
        return new ProfileUserMapper(fragment);
    }
    
    @Override
    public Object call(Object user) {
        return this.fragment.cacheUserInfo((UserInfo) user);
    }
}

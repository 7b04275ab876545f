/*
 * RxJava success callback that casts each emitted item to UserInfo and binds it through
 * ProfileFragment.bindUserInfo. An item of any other type throws ClassCastException.
 */
package net.qualavex.android.yue.ui.fragment;

import net.qualavex.android.yue.bean.UserInfo;

import rx.functions.Action1;

final class ProfileUserAction implements Action1 {
    private final ProfileFragment fragment;

    private ProfileUserAction(ProfileFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(ProfileFragment fragment) {
        return new ProfileUserAction(fragment);
    }
    
    @Override
    public void call(Object user) {
        this.fragment.bindUserInfo((UserInfo) user);
    }
}

package net.qualavex.android.yue.ui.fragment;

import net.qualavex.android.yue.bean.UserInfo;

/**
 * Subclassing keeps UserInfo readable by reflection despite erasure.
 */
class ProfileUserTypeToken extends com.c.a.c.a_2<UserInfo> {
    final ProfileFragment fragment;

    ProfileUserTypeToken(ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

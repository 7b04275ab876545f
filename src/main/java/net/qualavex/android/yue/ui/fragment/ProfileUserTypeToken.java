/*
 * TypeToken subclass that records UserInfo as the target type, so Gson can build a UserInfo from
 * JSON.
 */
package net.qualavex.android.yue.ui.fragment;

import net.qualavex.android.yue.bean.UserInfo;

class ProfileUserTypeToken extends com.google.gson.reflect.TypeToken<UserInfo> {
    final ProfileFragment fragment;

    ProfileUserTypeToken(ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

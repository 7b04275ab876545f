/*
 * A Gson TypeToken that captures List<Friend>, so the element type survives erasure during
 * deserialization.
 */
package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import net.qualavex.android.yue.bean.Friend;

class FriendListToken extends com.google.gson.reflect.TypeToken<List<Friend>> {
  final FriendFragment fragment;

  FriendListToken(FriendFragment fragment) {
    this.fragment = fragment;
  }
}

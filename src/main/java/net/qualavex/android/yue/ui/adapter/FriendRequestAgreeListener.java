package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing base drops rapid repeat clicks, so agree is not run twice for one
 * double tap.
 */
class FriendRequestAgreeListener extends DebouncingOnClickListener {
  final FriendRequestHolder$$ViewBinder binder;
  final FriendRequestHolder holder;
  FriendRequestAgreeListener(FriendRequestHolder$$ViewBinder binder, FriendRequestHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.agree(view);
  }
}

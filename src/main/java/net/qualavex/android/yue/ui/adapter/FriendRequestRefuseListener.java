package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing base drops rapid repeat clicks, so refuse is not run twice for one
 * double tap.
 */
class FriendRequestRefuseListener extends DebouncingOnClickListener {
  final FriendRequestHolder$$ViewBinder binder;
  final FriendRequestHolder holder;
  FriendRequestRefuseListener(FriendRequestHolder$$ViewBinder binder, FriendRequestHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.refuse(view);
  }
}

/*
 * Debounced click handler for the post screen. The ButterKnife base class filters rapid repeat
 * clicks, and each accepted click calls activity.addVideo() on the PostActivity given at
 * construction.
 */
package net.qualavex.android.yue.ui.activity;

class PostAddVideoClickListener extends butterknife.internal.DebouncingOnClickListener {
  final net.qualavex.android.yue.ui.activity.PostActivity$$ViewBinder binder;
  final net.qualavex.android.yue.ui.activity.PostActivity activity;

  PostAddVideoClickListener(net.qualavex.android.yue.ui.activity.PostActivity$$ViewBinder binder, net.qualavex.android.yue.ui.activity.PostActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.addVideo();
  }
}

/*
 * Debounced click handler for the post screen's submit control. Each click the ButterKnife base
 * class lets through calls activity.submit with the clicked view.
 */
package net.qualavex.android.yue.ui.activity;

class PostSubmitClickListener extends butterknife.internal.DebouncingOnClickListener {
  final net.qualavex.android.yue.ui.activity.PostActivity$$ViewBinder binder;
  final net.qualavex.android.yue.ui.activity.PostActivity activity;

  PostSubmitClickListener(net.qualavex.android.yue.ui.activity.PostActivity$$ViewBinder binder, net.qualavex.android.yue.ui.activity.PostActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.submit(view);
  }
}

/*
 * Debounced click handler for the preview screen. The ButterKnife base class drops rapid repeat
 * clicks, and each accepted click calls activity.login() on the PreviewActivity passed in.
 */
package net.qualavex.android.yue.ui.activity;

class PreviewLoginClickListener extends butterknife.internal.DebouncingOnClickListener {
  final net.qualavex.android.yue.ui.activity.PreviewActivity$$ViewBinder binder;
  final net.qualavex.android.yue.ui.activity.PreviewActivity activity;

  PreviewLoginClickListener(net.qualavex.android.yue.ui.activity.PreviewActivity$$ViewBinder binder, net.qualavex.android.yue.ui.activity.PreviewActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.login();
  }
}

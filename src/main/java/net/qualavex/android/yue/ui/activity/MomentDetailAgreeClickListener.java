/*
 * Click handler for the moment detail screen. The ButterKnife DebouncingOnClickListener base drops
 * repeat clicks that come in quick succession, and each click it lets through calls
 * activity.agree().
 */
package net.qualavex.android.yue.ui.activity;

class MomentDetailAgreeClickListener extends butterknife.internal.DebouncingOnClickListener {
  final net.qualavex.android.yue.ui.activity.MomentDetailActivity$$ViewBinder binder;
  final net.qualavex.android.yue.ui.activity.MomentDetailActivity activity;

  MomentDetailAgreeClickListener(net.qualavex.android.yue.ui.activity.MomentDetailActivity$$ViewBinder binder, net.qualavex.android.yue.ui.activity.MomentDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.agree();
  }
}

/*
 * Bridges the expression picker to the chat screen: each selected expression item is handed
 * straight to the activity's sendExpressionItem, and the handler keeps nothing but the activity
 * reference.
 */
package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.Expression;
import net.qualavex.android.yue.ui.OnExpressionSelectedListener;

final class ExpressionSelectHandler implements OnExpressionSelectedListener {

  private final ChatActivity activity;

  private ExpressionSelectHandler(ChatActivity activity) {
    this.activity = activity;
  }

  public static OnExpressionSelectedListener create(ChatActivity activity) {
    return new ExpressionSelectHandler(activity);
  }

  @Override
  public void onItemSelected(Expression.ItemsEntity itemsEntity) {
    activity.sendExpressionItem(itemsEntity);
  }
}

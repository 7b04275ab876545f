/*
 * Callback receiving the expression item chosen in the picker.
 */
package net.qualavex.android.yue.ui;

import net.qualavex.android.yue.bean.Expression;

public interface OnExpressionSelectedListener {
    void onItemSelected(Expression.ItemsEntity item);
}

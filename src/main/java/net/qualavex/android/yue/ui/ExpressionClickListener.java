/*
 * Binds one expression cell to its grid adapter. A click passes the expression, the item's
 * absolute index in expression.items and the clicked view to ExpressionGridAdapter.onItemClick.
 */
package net.qualavex.android.yue.ui;

import android.view.View;

import net.qualavex.android.yue.bean.Expression;

final class ExpressionClickListener implements View.OnClickListener {
    private final ExpressionGridAdapter adapter;
    private final Expression expression;
    private final int position;

    private ExpressionClickListener(ExpressionGridAdapter adapter, Expression expression, int position) {
        this.adapter = adapter;
        this.expression = expression;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(expression, position, v);
    }

    /**
     * Instances come only from this factory, because the constructor is private.
     */
    public static View.OnClickListener create(ExpressionGridAdapter adapter, Expression expression, int position) {
        return new ExpressionClickListener(adapter, expression, position);
    }
}

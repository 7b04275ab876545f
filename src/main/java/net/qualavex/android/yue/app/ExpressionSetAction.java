/*
 * Rx next-action that stores each emitted list in the given ExpressionCache through
 * setExpressions, which also posts ExpressionChange; the raw cast expects a List.
 */
package net.qualavex.android.yue.app;

import java.util.List;

import rx.functions.Action1;

final class ExpressionSetAction implements Action1 {
    private final ExpressionCache cache;

    private ExpressionSetAction(ExpressionCache expressionCache) {
        this.cache = expressionCache;
    }

    public static Action1 create(ExpressionCache expressionCache) {
        return new ExpressionSetAction(expressionCache);
    }

    @Override
    public void call(Object object) {
        this.cache.setExpressions((List) object);
    }
}

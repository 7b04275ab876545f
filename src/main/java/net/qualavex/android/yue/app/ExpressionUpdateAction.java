/*
 * Rx side-effect action that saves each emitted list as JSON in preferences through
 * ExpressionCache.saveExpressions, before the list reaches the subscriber.
 */
package net.qualavex.android.yue.app;

import java.util.List;

import rx.functions.Action1;

final class ExpressionUpdateAction implements Action1 {
    private final ExpressionCache cache;

    private ExpressionUpdateAction(ExpressionCache expressionCache) {
        this.cache = expressionCache;
    }

    public static Action1 create(ExpressionCache expressionCache) {
        return new ExpressionUpdateAction(expressionCache);
    }

    @Override
    public void call(Object object) {
        this.cache.saveExpressions((List) object);
    }
}

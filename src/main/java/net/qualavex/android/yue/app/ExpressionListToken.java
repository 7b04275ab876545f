/*
 * Gson type token for List<Expression>, so that ExpressionCache can turn its stored JSON back into
 * typed beans.
 */
package net.qualavex.android.yue.app;

import java.util.List;

import net.qualavex.android.yue.bean.Expression;

class ExpressionListToken extends com.google.gson.reflect.TypeToken<List<Expression>> {
    final ExpressionCache cache;

    ExpressionListToken(ExpressionCache cache) {
        this.cache = cache;
    }
}

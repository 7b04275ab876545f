/*
 * Wraps a typed success callback so it can be subscribed as a raw Action1: each emitted object is
 * cast to SecurityCode and handed to the wrapped action.
 */
package net.qualavex.android.yue.app;

import net.qualavex.android.yue.bean.SecurityCode;

final class SecurityCodeAction implements rx.functions.Action1 {
    private final rx.functions.Action1 action;
    private SecurityCodeAction(rx.functions.Action1 action) {
        this.action = action;
    }
    public static rx.functions.Action1 of(rx.functions.Action1 action) {
        return new net.qualavex.android.yue.app.SecurityCodeAction(action);
    }
    @java.lang.Override
    public void call(java.lang.Object code) {
        // An emission of any other type fails here with ClassCastException.
        action.call((SecurityCode) code);
    }
}

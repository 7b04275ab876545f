package net.qualavex.android.yue.app;

import net.qualavex.android.yue.bean.SecurityCode;

final class SecurityCodeAction implements rx.functions.Action1 {
    private final rx.functions.Action1 action;
    private SecurityCodeAction(rx.functions.Action1 action1) {
        this.action = action1;
    }
    public static rx.functions.Action1 of(rx.functions.Action1 action1) {
        return new net.qualavex.android.yue.app.SecurityCodeAction(action1);
    }
    @java.lang.Override
    public void call(java.lang.Object o) {
        action.call((SecurityCode) o);
    }
}

/*
 * Stateless Rx map step, shared as one static instance, that turns an Integer into the label
 * returned by MarriageActivity.hometownLabel.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Func1;

final class MarriageHometownMapper implements Func1 {

    private static final MarriageHometownMapper INSTANCE = new MarriageHometownMapper();

    private MarriageHometownMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return MarriageActivity.hometownLabel((Integer) value);
    }
}

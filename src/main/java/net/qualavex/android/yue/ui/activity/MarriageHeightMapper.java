/*
 * Stateless Rx map step, shared as one static instance, that turns an Integer into the label
 * returned by MarriageActivity.heightLabel.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Func1;

final class MarriageHeightMapper implements Func1 {

    private static final MarriageHeightMapper INSTANCE = new MarriageHeightMapper();

    private MarriageHeightMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return MarriageActivity.heightLabel((Integer) value);
    }
}

/*
 * Stateless Rx map step, shared as one static instance, that turns an Integer into the label
 * returned by MarriageActivity.weightLabel.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Func1;

final class MarriageWeightMapper implements Func1 {

    private static final MarriageWeightMapper INSTANCE = new MarriageWeightMapper();

    private MarriageWeightMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return MarriageActivity.weightLabel((Integer) value);
    }
}

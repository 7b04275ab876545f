/*
 * Stateless Rx map step, shared as one static instance, that turns an Integer into the label
 * returned by MarriageActivity.residenceLabel.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Func1;

final class MarriageResidenceMapper implements Func1 {

    private static final MarriageResidenceMapper INSTANCE = new MarriageResidenceMapper();

    private MarriageResidenceMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return MarriageActivity.residenceLabel((Integer) value);
    }
}

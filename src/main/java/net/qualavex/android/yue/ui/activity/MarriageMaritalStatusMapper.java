/*
 * Rx map step that casts each value to Integer and replaces it with the label that the bound
 * activity's maritalStatusLabel returns for that code.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Func1;

final class MarriageMaritalStatusMapper implements Func1 {
    private final MarriageActivity activity;

    private MarriageMaritalStatusMapper(MarriageActivity activity) {
        this.activity = activity;
    }

    public static Func1 create(MarriageActivity activity) {
        return new MarriageMaritalStatusMapper(activity);
    }

    @Override
    public Object call(Object value) {
        return activity.maritalStatusLabel((Integer) value);
    }
}

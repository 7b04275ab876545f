/*
 * Rx map step that casts each value to Integer and replaces it with the label that the bound
 * activity's educationLabel returns for that code.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Func1;

final class MarriageEducationMapper implements Func1 {
    private final MarriageActivity activity;

    private MarriageEducationMapper(MarriageActivity activity) {
        this.activity = activity;
    }

    public static Func1 create(MarriageActivity activity) {
        return new MarriageEducationMapper(activity);
    }

    @Override
    public Object call(Object value) {
        return activity.educationLabel((Integer) value);
    }
}

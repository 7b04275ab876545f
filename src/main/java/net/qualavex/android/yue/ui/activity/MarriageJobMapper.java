/*
 * Rx map step that casts each value to Integer and replaces it with the label the bound activity's
 * jobLabel returns for it.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Func1;

final class MarriageJobMapper implements Func1 {
    private final MarriageActivity activity;

    private MarriageJobMapper(MarriageActivity activity) {
        this.activity = activity;
    }

    public static Func1 create(MarriageActivity activity) {
        return new MarriageJobMapper(activity);
    }

    @Override
    public Object call(Object value) {
        return activity.jobLabel((Integer) value);
    }
}

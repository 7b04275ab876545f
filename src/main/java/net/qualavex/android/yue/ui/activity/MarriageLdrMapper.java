/*
 * Rx map step that casts each value to Integer and replaces it with the label the bound activity's
 * ldrLabel returns for it.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Func1;

final class MarriageLdrMapper implements Func1 {
    private final MarriageActivity activity;

    private MarriageLdrMapper(MarriageActivity activity) {
        this.activity = activity;
    }

    public static Func1 create(MarriageActivity activity) {
        return new MarriageLdrMapper(activity);
    }

    @Override
    public Object call(Object value) {
        return activity.ldrLabel((Integer) value);
    }
}

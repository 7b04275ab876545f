/*
 * Rx map step that casts each value to Integer and replaces it with the label that the bound
 * activity's livingLabel returns for it.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Func1;

final class MarriageLivingMapper implements Func1 {
    private final MarriageActivity activity;

    private MarriageLivingMapper(MarriageActivity activity) {
        this.activity = activity;
    }

    public static Func1 create(MarriageActivity activity) {
        return new MarriageLivingMapper(activity);
    }

    @Override
    public Object call(Object value) {
        return activity.livingLabel((Integer) value);
    }
}

/*
 * Rx map step that casts each value to Integer and replaces it with the label that the bound
 * activity's premaritalSexLabel returns for that code.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Func1;

final class MarriagePremaritalSexMapper implements Func1 {
    private final MarriageActivity activity;

    private MarriagePremaritalSexMapper(MarriageActivity activity) {
        this.activity = activity;
    }

    public static Func1 create(MarriageActivity activity) {
        return new MarriagePremaritalSexMapper(activity);
    }

    @Override
    public Object call(Object value) {
        return activity.premaritalSexLabel((Integer) value);
    }
}

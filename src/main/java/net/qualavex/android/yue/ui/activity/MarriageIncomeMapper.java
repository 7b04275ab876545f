/*
 * Rx map step that casts each value to Integer and replaces it with the label that the bound
 * activity's incomeLabel returns for that code.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Func1;

final class MarriageIncomeMapper implements Func1 {
    private final MarriageActivity activity;

    private MarriageIncomeMapper(MarriageActivity activity) {
        this.activity = activity;
    }

    public static Func1 create(MarriageActivity activity) {
        return new MarriageIncomeMapper(activity);
    }

    @Override
    public Object call(Object value) {
        return activity.incomeLabel((Integer) value);
    }
}

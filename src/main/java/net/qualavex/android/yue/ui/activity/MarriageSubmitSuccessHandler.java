/*
 * Rx success callback made through create for one MarriageActivity. Each emitted result is
 * forwarded to onSubmitSuccess, once per item emitted by the submit stream.
 */
package net.qualavex.android.yue.ui.activity;

import rx.functions.Action1;

/**
 * The result is passed to onSubmitSuccess without a cast, so any emitted type is accepted here.
 */
final class MarriageSubmitSuccessHandler implements Action1 {
    private final MarriageActivity activity;

    private MarriageSubmitSuccessHandler(MarriageActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MarriageActivity activity) {
        return new MarriageSubmitSuccessHandler(activity);
    }

    @Override
    public void call(Object result) {
        activity.onSubmitSuccess(result);
    }
}

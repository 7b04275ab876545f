/*
 * Adapts DatePickerDialog's date callback to MarriageActivity.onDateSet, passing the picker, year,
 * month and day unchanged. The month keeps DatePicker's zero-based numbering, so January arrives
 * as 0.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class MarriageDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final MarriageActivity activity;

    private MarriageDateSetListener(MarriageActivity activity) {
        this.activity = activity;
    }

    public static DatePickerDialog.OnDateSetListener create(MarriageActivity activity) {
        return new MarriageDateSetListener(activity);
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        activity.onDateSet(picker, year, monthOfYear, dayOfMonth);
    }
}

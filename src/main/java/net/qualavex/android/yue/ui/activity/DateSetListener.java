/*
 * Forwards a date chosen in a DatePickerDialog to UpdateProfileActivity.onDateSet, passing the
 * picker, year, month and day unchanged; month stays zero-based, as the platform delivers it.
 */
package net.qualavex.android.yue.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;


final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	private final UpdateProfileActivity activity;

	private DateSetListener(UpdateProfileActivity activity) {
		this.activity = activity;
	}

	public static DatePickerDialog.OnDateSetListener create(UpdateProfileActivity activity) {
		return new DateSetListener(activity);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		activity.onDateSet(view, year, month, day);
	}
}

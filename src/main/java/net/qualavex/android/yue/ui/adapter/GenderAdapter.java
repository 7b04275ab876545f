/*
 * Spinner adapter whose count and labels both come from the given array.
 */
package net.qualavex.android.yue.ui.adapter;

import net.qualavex.android.yue.ui.widget.TextSpinnerAdapter;

/**
 * Spinner over the gender labels passed in, one per position. The chosen label is shown by the
 * screen itself, so the closed row stays blank.
 */
public class GenderAdapter extends TextSpinnerAdapter {

    public GenderAdapter(String[] genders) {
        // The lambda reads the array by position whenever a label is asked for.
        super(genders.length, position -> genders[position]);
    }
}

/*
 * Spinner adapter that turns a position into a weight label and back into a number, both offset by
 * 30.
 */
package net.qualavex.android.yue.ui.adapter;

import net.qualavex.android.yue.ui.widget.TextSpinnerAdapter;

/**
 * Fixed list of weights in kilograms, 30 to 150, one per position.
 */
public class WeightSpinnerAdapter extends TextSpinnerAdapter {

    public WeightSpinnerAdapter() {
        // 121 entries cover 30 through 150 inclusive; position 30 gives "60kg".
        super(121, position -> String.format("%dkg", 30 + position));
    }

    public String formatWeight(int position) {
        return getLabel(position).toString();
    }

    public Integer getWeight(int position) {
        // There is no bounds check: position 0 gives 30 and position 120 gives 150.
        return 30 + position;
    }
}

/*
 * View helpers that convert dp to pixels with the app's display density and copy a view's drawing
 * into a Bitmap. They also select spinner rows from a height or weight and set a gender label.
 */
package net.qualavex.android.yue.util;

import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.ui.adapter.HeightSpinnerAdapter;
import net.qualavex.android.yue.ui.adapter.WeightSpinnerAdapter;

public class ViewUtil {

    public static int dpToPx(float dp) {
        float scale = MMLoveApp.instance.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 3dp at density 1.5
        // gives 4.5 + 0.5 = 5.
        return (int) (dp * scale + 0.5f);
    }

    public static Bitmap captureView(View view) {
        view.clearFocus();
        view.setPressed(false);

        // The old cache settings are saved so they can be put back after the capture.
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent for
        // the duration of this operation
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        // A non-zero previous background means any existing cache was drawn with it, so that cache
        // is dropped before rebuilding with a transparent one.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }

        // This bitmap is made from the cache before destroyDrawingCache runs below, because the
        // cache bitmap belongs to the view.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // Restore the view
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    public static void setHeightSpinner(AppCompatSpinner spinner, HeightSpinnerAdapter adapter, int height) {
        if (height > 0) {
            // The row index is the offset from the adapter's first height. With a first height of
            // 140, a height of 170 selects row 30, and 0 or below falls back to 175.
            spinner.setSelection(height - adapter.getHeight(0));
        } else {
            spinner.setSelection(175 - adapter.getHeight(0));
        }
    }

    /**
     * Uses the same offset scheme with getWeight(0). A weight of 0 or below falls back to 60.
     */
    public static void setWeightSpinner(AppCompatSpinner spinner, WeightSpinnerAdapter adapter, int weight) {
        if (weight > 0) {
            spinner.setSelection(weight - adapter.getWeight(0));
        } else {
            spinner.setSelection(60 - adapter.getWeight(0));
        }
    }

    public static void setGenderText(TextView genderTv, String gender_text, int gender) {
        // A non-empty gender_text wins and is rendered as HTML. Otherwise gender 1 and gender 2
        // pick fixed labels, and any other value gets the combined one.
        if (!TextUtils.isEmpty(gender_text)) {
            genderTv.setText(Html.fromHtml(gender_text));
        } else {
            if (gender == 1) {
                genderTv.setText("女士");
            } else if (gender == 2) {
                genderTv.setText("男士");
            } else {
                genderTv.setText("男士/女士");
            }
        }
    }
}

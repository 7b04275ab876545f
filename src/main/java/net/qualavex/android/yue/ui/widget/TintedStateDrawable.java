/*
 * Tints a single drawable through a colour filter that onStateChange swaps. The constructor
 * applies the normal colour, and each state change picks the pressed colour if any of pressed,
 * focused or selected is present, else the normal one. Because isStateful answers true, the
 * hosting view passes its state changes down to the drawable.
 */
package net.qualavex.android.yue.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.DrawableRes;

import com.qualavex.hljy.R;

/**
 * Wraps one drawable and paints it in one colour normally and in another while pressed, focused or
 * selected. A transparent colour leaves the drawable as it is.
 */
public class TintedStateDrawable extends LayerDrawable {
    private final int normalColor;
    private final int pressedColor;

    public TintedStateDrawable(Drawable drawable, int normalColor, int pressedColor) {
        super(new Drawable[]{drawable});
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        // SRC_ATOP paints the colour only where the drawable already has pixels, so its outline
        // and alpha are kept.
        setColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP);
    }

    public static Drawable createTintedStateDrawable(Context context, @DrawableRes int res, int normalColor, int pressedColor) {
        return new TintedStateDrawable(context.getResources().getDrawable(res), normalColor, pressedColor);
    }

    /**
     * The drawable as it is, painted in the primary colour while pressed.
     */
    public static Drawable createTintedDrawable(Context context, @DrawableRes int res) {
        return createTintedStateDrawable(context, res, Color.TRANSPARENT, context.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean pressed = false;
        for (int state : states) {
            if (state == android.R.attr.state_pressed || state == android.R.attr.state_focused
                    || state == android.R.attr.state_selected) {
                pressed = true;
            }
        }
        // One match among the states is enough; for example {state_enabled, state_focused} selects
        // pressedColor.
        setColorFilter(pressed ? pressedColor : normalColor, PorterDuff.Mode.SRC_ATOP);
        super.onStateChange(states);
        // Answering true reports that the look changed, so the drawable is redrawn with the new
        // filter.
        return true;
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}

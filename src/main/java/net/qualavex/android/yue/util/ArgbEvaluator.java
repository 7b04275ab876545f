/*
 * Animation evaluator that blends two packed ARGB colour Integers channel by channel; it holds no
 * state, so one shared instance is exposed.
 */
package net.qualavex.android.yue.util;

import android.animation.TypeEvaluator;

/**
 * ARGB 颜色插值
 */
public class ArgbEvaluator implements TypeEvaluator {

    private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    public static ArgbEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        int startR = (startInt >> 16) & 0xff;
        int startG =  (startInt >> 8) & 0xff;
        int startB =  startInt & 0xff;

        int endInt = (Integer) endValue;
        int startA = (startInt >> 24) & 0xff;

        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG =  (endInt >> 8) & 0xff;
        int endB =  endInt & 0xff;

        // Each 8-bit channel moves linearly by fraction and is truncated. For example, 0xFF000000
        // to 0xFFFFFFFF at 0.5 gives red 0 + (int)127.5 = 127, so the result is 0xFF7F7F7F.
        return ((startA + (int)(fraction * (endA - startA))) << 24) |
                ((startR + (int)(fraction * (endR - startR))) << 16) |
                ((startG + (int)(fraction * (endG - startG))) << 8) |
                ((startB + (int)(fraction * (endB - startB))));
    }
}

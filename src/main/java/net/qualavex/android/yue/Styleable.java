/*
 * Exposes the item widgets' attribute arrays from one class, so the custom views can read their
 * styled attributes by the indices listed below.
 */
package net.qualavex.android.yue;

import com.qualavex.hljy.R;

/**
 * Attribute arrays of the item widgets (res/values/attrs.xml), read by index:
 * ItemView 0 descText, 1 iconDrawable, 2 titleText; ItemEditor 0 labelText, 1 valueText,
 * 2 hintText; ItemTag 0 labelText.
 */
public final class Styleable {
    public static final int[] ItemView = R.styleable.ItemView;
    public static final int[] ItemEditor = R.styleable.ItemEditor;
    public static final int[] ItemTag = R.styleable.ItemTag;

    /**
     * Private so the holder is never instantiated.
     */
    private Styleable() {
    }
}

/*
 * Shows a single text in a horizontal row inflated from the item_tag layout. The first text is
 * read from XML and can be changed later through either setText overload.
 */
package net.qualavex.android.yue.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.Styleable;

public class ItemTag extends LinearLayout {
    @Bind(value=R.id.text)

    TextView mTextView;
    private CharSequence labelText;

    public ItemTag(Context context) {
        this(context, null);
    }

    public ItemTag(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of Styleable.ItemTag holds the text; without it labelText is null and the text
        // view shows nothing.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ItemTag, defStyleAttr, -1);
        labelText = a.getString(0);
        a.recycle();
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_tag, this);
        // Binding must come after the inflate, or mTextView is still null when setText runs.
        ButterKnife.bind(this, this);
        setOrientation(HORIZONTAL);
        setText(labelText);
    }

    public final void setText(@StringRes int resId) {
        mTextView.setText(resId);
    }

    public final void setText(CharSequence s) {
        mTextView.setText(s);
    }

}

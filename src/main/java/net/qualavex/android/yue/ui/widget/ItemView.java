/*
 * Builds a padded row with an icon, a title and a description inflated from the item_view layout,
 * taking all three first values from XML attributes. The title can be changed later through
 * setText.
 */
package net.qualavex.android.yue.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.Styleable;

public class ItemView extends RelativeLayout {
    @Bind(value=R.id.icon)
    ImageView icon;
    @Bind(value=R.id.title)
    TextView title;
    @Bind(value=R.id.desc)
    TextView desc;
    private CharSequence titleText;
    private CharSequence descText;
    private Drawable iconDrawable;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable.ItemView keeps the title at index 2, the description at 0 and the icon at 1. A
        // missing icon attribute gives a null drawable, which leaves the icon empty.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ItemView, defStyleAttr, -1);
        titleText = a.getString(2);
        descText = a.getString(0);
        iconDrawable = a.getDrawable(1);
        a.recycle();
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_view, this);
        ButterKnife.bind(this, this);
        setText(titleText);
        desc.setText(descText);
        icon.setImageDrawable(iconDrawable);
        // Because it is set after inflation, this one dimension replaces any padding given in XML,
        // on all four sides.
        int padding = getResources().getDimensionPixelSize(R.dimen.item_view_padding);
        setPadding(padding, padding, padding, padding);
    }

    public final void setText(@StringRes int resId) {
        title.setText(resId);
    }

    public final void setText(CharSequence s) {
        title.setText(s);
    }


}

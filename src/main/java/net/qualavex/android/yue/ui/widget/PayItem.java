/*
 * Hosts a price option inflated from the item_price_pay layout and exposes its price, gold and
 * checked views as public fields for callers to fill in. Every constructor inflates and binds the
 * same way, and no XML attributes are read.
 */
package net.qualavex.android.yue.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class PayItem extends FrameLayout {
    @Bind(R.id.price)
    public TextView price;
    @Bind(R.id.gold)
    public TextView gold;
    @Bind(R.id.checked)
    public ImageView checked;


    public PayItem(Context context) {
        super(context);
        initView();
    }

    public PayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public PayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout's views to this frame, which
        // ButterKnife.bind then searches.
        LayoutInflater.from(getContext()).inflate(R.layout.item_price_pay, this);
        ButterKnife.bind(this, this);
    }
}

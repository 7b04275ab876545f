/*
 * Click handler for a price row, holding the row's PriceHolder, the payment entity and the chosen
 * price label. A click forwards all three, plus the clicked view, to PriceHolder.selectPrice.
 */
package net.qualavex.android.yue.buygold;

import android.view.View;

import net.qualavex.android.yue.bean.Charge.PayEntity;
import net.qualavex.android.yue.bean.Charge.PayEntity.PriceLabelEntity;

final class PriceClickListener implements View.OnClickListener {
    private final PayHolder.PriceHolder holder;
    private final PayEntity payEntity;
    private final PriceLabelEntity priceLabelEntity;

    private PriceClickListener(PayHolder.PriceHolder holder, PayEntity payEntity, PriceLabelEntity priceLabelEntity) {
        this.holder = holder;
        this.payEntity = payEntity;
        this.priceLabelEntity = priceLabelEntity;
    }

    /**
     * Factory returning the listener typed as a plain OnClickListener, since the constructor is
     * private.
     */
    public static View.OnClickListener create(PayHolder.PriceHolder holder, PayEntity payEntity, PriceLabelEntity priceLabelEntity)
    {
        return new PriceClickListener(holder, payEntity, priceLabelEntity);
    }

    @Override
    public void onClick(View view) {
        this.holder.selectPrice(this.payEntity, this.priceLabelEntity, view);
    }
}

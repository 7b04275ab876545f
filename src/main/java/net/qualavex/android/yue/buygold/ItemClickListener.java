/*
 * Click handler for a payment-method row. Each instance remembers one row holder and its
 * PayEntity, and on click passes both, plus the clicked view, to the holder's selectEntity.
 */
package net.qualavex.android.yue.buygold;

import android.view.View;

import net.qualavex.android.yue.bean.Charge.PayEntity;

final class ItemClickListener implements View.OnClickListener {
    private final PayHolder.ItemHolder holder;
    private final PayEntity payEntity;

    private ItemClickListener(PayHolder.ItemHolder holder, PayEntity payEntity) {
        this.holder = holder;
        this.payEntity = payEntity;
    }

    public static View.OnClickListener create(PayHolder.ItemHolder holder, PayEntity payEntity) {
        return new ItemClickListener(holder, payEntity);
    }

    @Override
    public void onClick(View view) {
        this.holder.selectEntity(this.payEntity, view);
    }
}

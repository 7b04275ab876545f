/*
 * Captures one FlowerSender and, on click, calls FlowerSenderHolder.openProfile with that sender
 * and the clicked view; create makes a new listener per sender.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.FlowerSender;

final class FlowerSenderClickListener implements View.OnClickListener {
    private final FlowerSender sender;

    private FlowerSenderClickListener(FlowerSender sender) {
        this.sender = sender;
    }

    public static View.OnClickListener create(FlowerSender sender) {
        return new FlowerSenderClickListener(sender);
    }

    @Override
    public void onClick(View v) {
        FlowerSenderHolder.openProfile(sender, v);
    }
}

package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.Discover;

/**
 * Opens the discover entry captured at bind time through its holder. Each bind installs a new
 * listener, so a recycled row follows its current item.
 */
final class DiscoverClickListener implements View.OnClickListener {
    private final DiscoverHolder holder;
    private final Discover discover;

    private DiscoverClickListener(DiscoverHolder holder, Discover discover) {
        this.holder = holder;
        this.discover = discover;
    }

    public static View.OnClickListener create(DiscoverHolder holder, Discover discover) {
        return new DiscoverClickListener(holder, discover);
    }

    @Override
    public void onClick(View v) {
        holder.openFragment(discover, v);
    }
}

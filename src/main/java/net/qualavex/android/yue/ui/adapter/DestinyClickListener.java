/*
 * Holds one Destiny and, on click, calls DestinyPagerAdapter.openProfile with it and the clicked
 * view, which starts the profile screen for that destiny's user id.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.Destiny;

final class DestinyClickListener implements View.OnClickListener {
    private final Destiny destiny;

    private DestinyClickListener(Destiny destiny) {
        this.destiny = destiny;
    }

    public static View.OnClickListener create(Destiny destiny) {
        return new DestinyClickListener(destiny);
    }

    @Override
    public void onClick(View v) {
        DestinyPagerAdapter.openProfile(destiny, v);
    }
}

package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.dbmodel.Greet;

/**
 * Made per greet, so a click opens the profile for that greet through holder.openProfile.
 */
final class GreetItemClickListener implements View.OnClickListener {
    private final GreetHolder holder;
    private final Greet greet;

    private GreetItemClickListener(GreetHolder holder, Greet greet) {
        this.holder = holder;
        this.greet = greet;
    }

    public static View.OnClickListener create(GreetHolder holder, Greet greet) {
        return new GreetItemClickListener(holder, greet);
    }

    @Override public void onClick(View v) {
        holder.openProfile(greet, v);
    }
}

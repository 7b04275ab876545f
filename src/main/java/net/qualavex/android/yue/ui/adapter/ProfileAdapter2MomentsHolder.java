/*
 * Row holder for ProfileAdapter2 that keeps the binding of MomentsHolder2 and replaces its three
 * status hooks.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

/**
 * Topic row on another user's profile. ProfileAdapter2 has no loading or error UI, so these hooks
 * are no-ops.
 */
class ProfileAdapter2MomentsHolder extends MomentsHolder2 {
    final ProfileAdapter2 adapter;

    /**
     * inDetail goes to MomentsHolder2 unchanged, and the owning adapter is stored in a
     * package-visible field.
     */
    ProfileAdapter2MomentsHolder(ProfileAdapter2 profileAdapter2, View view, boolean inDetail) {
        super(view, inDetail);
        adapter = profileAdapter2;
    }

    @Override
    void showLoading(String message, boolean cancelable){

    }

    @Override
    void hideLoading(){

    }

    @Override
    void showError(Throwable throwable){

    }
}

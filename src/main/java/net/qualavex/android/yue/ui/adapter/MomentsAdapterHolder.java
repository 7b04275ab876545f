/*
 * MomentsHolder2 for the moments list that passes its callbacks on to MomentsAdapter2. showLoading
 * becomes showMessage, hideLoading becomes onLoadFinished, and showError hands the throwable on
 * unchanged.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

class MomentsAdapterHolder extends MomentsHolder2 {
    final MomentsAdapter2 adapter;

    MomentsAdapterHolder(MomentsAdapter2 momentsAdapter, View view, boolean inDetail) {
        super(view, inDetail);
        adapter = momentsAdapter;
    }

    @Override
    void showLoading(String message, boolean cancelable){
        adapter.showMessage(message, cancelable);
    }

    @Override
    void hideLoading(){
        adapter.onLoadFinished();
    }

    @Override
    void showError(Throwable throwable){
        adapter.showError(throwable);
    }
}

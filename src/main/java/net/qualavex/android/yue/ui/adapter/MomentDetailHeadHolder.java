/*
 * Head row of the detail list: a MomentsHolder2 that keeps its MomentDetailAdapter and leaves
 * showLoading, hideLoading and showError empty, so those calls show nothing here.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

class MomentDetailHeadHolder extends MomentsHolder2 {
    final MomentDetailAdapter adapter;

    MomentDetailHeadHolder(MomentDetailAdapter momentDetailAdapter, View view, boolean inDetail) {
        super(view, inDetail);
        adapter = momentDetailAdapter;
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

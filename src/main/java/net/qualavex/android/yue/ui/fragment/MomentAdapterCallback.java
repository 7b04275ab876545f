package net.qualavex.android.yue.ui.fragment;

import net.qualavex.android.yue.ui.adapter.MomentsAdapter2;

/**
 * Sends the rows' progress and errors to the fragment.
 */
class MomentAdapterCallback extends MomentsAdapter2 {
    final MomentFragment fragment;

    MomentAdapterCallback(MomentFragment fragment, boolean hasHeader) {
        super(hasHeader);
        this.fragment = fragment;
    }

    @Override
    public void showMessage(String message, boolean showNetworkProgress) {
        fragment.showProgress(message, showNetworkProgress);
    }

    @Override
    public void onLoadFinished() {
        fragment.hideProgress();
    }

    @Override
    public void showError(Throwable e) {
        fragment.handleError(e);
    }
}

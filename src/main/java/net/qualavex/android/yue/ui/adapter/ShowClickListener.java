/*
 * Turns a tap on a show into ShowHolder.onShowDetailClick for the show captured at creation.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.TopicShow;

/**
 * Holds only the TopicShow, because onShowDetailClick is static.
 */
final class ShowClickListener implements View.OnClickListener {
    private final TopicShow show;

    private ShowClickListener(TopicShow show) {
        this.show = show;
    }

    /**
     * One listener per show; the show and the clicked view are passed on unchanged.
     */
    public static View.OnClickListener create(TopicShow show) {
        return new ShowClickListener(show);
    }

    @Override
    public void onClick(View v) {
        ShowHolder.onShowDetailClick(show, v);
    }
}

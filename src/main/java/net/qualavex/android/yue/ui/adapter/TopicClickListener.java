package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.TopicShow;

/**
 * Forwards a click to BlindDateHolder.openDetail with the topic captured at creation and the
 * clicked view.
 */
final class TopicClickListener implements View.OnClickListener {
    private final TopicShow topic;

    private TopicClickListener(TopicShow topic) {
        this.topic = topic;
    }

    public static View.OnClickListener create(TopicShow topic) {
        return new TopicClickListener(topic);
    }

    @Override
    public void onClick(View v) {
        BlindDateHolder.openDetail(topic, v);
    }
}

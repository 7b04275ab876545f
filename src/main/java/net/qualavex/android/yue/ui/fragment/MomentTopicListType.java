package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import net.qualavex.android.yue.bean.TopicShow;

/**
 * Subclassing keeps List<TopicShow> readable by reflection despite erasure.
 */
class MomentTopicListType extends com.google.gson.reflect.TypeToken<List<TopicShow>> {
    final MomentFragment fragment;

    MomentTopicListType(MomentFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

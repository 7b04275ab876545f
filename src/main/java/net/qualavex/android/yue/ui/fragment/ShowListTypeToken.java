/*
 * TypeToken subclass that captures List<TopicShow>, so Gson can deserialize a JSON array into that
 * generic list type.
 */
package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import net.qualavex.android.yue.bean.TopicShow;

class ShowListTypeToken extends com.google.gson.reflect.TypeToken<List<TopicShow>> {
    final ShowFragment fragment;

    ShowListTypeToken(ShowFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

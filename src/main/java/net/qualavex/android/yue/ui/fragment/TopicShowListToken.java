/*
 * A Gson TypeToken that captures List<TopicShow>, so JSON can be deserialized into that typed
 * list.
 */
package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import net.qualavex.android.yue.bean.TopicShow;

class TopicShowListToken extends com.google.gson.reflect.TypeToken<List<TopicShow>> {
  final BlindDateFragment fragment;

  TopicShowListToken(BlindDateFragment fragment) {
    this.fragment = fragment;
  }
}

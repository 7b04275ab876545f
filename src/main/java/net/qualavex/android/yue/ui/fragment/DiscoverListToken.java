/*
 * A Gson TypeToken that captures the generic type List<Discover>, so JSON can be deserialized into
 * that typed list.
 */
package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import net.qualavex.android.yue.bean.Discover;

class DiscoverListToken extends com.google.gson.reflect.TypeToken<List<Discover>> {
  final DiscoverFragment fragment;

  DiscoverListToken(DiscoverFragment fragment) {
    this.fragment = fragment;
  }
}

package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import net.qualavex.android.yue.bean.Discover;

/**
 * List<Discover> remains readable at runtime via the generic superclass.
 */
class DiscoverListToken extends com.c.a.c.a_2<List<Discover>> {
  final DiscoverFragment fragment;

  DiscoverListToken(DiscoverFragment fragment) {
    this.fragment = fragment;
  }
}

/*
 * A Gson TypeToken that captures List<Destiny>, so the element type survives erasure during
 * deserialization.
 */
package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import net.qualavex.android.yue.bean.Destiny;

class FateDestinyListToken extends com.google.gson.reflect.TypeToken<List<Destiny>> {
  final FateFragment fragment;

  FateDestinyListToken(FateFragment fragment) {
    this.fragment = fragment;
  }
}

/*
 * Subclassing TypeToken captures the generic type List<NearBy>, so Gson can deserialize JSON into
 * that list type.
 */
package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import net.qualavex.android.yue.bean.NearBy;

class NearByListTypeToken extends com.google.gson.reflect.TypeToken<List<NearBy>> {
    final NearByFragment fragment;

    NearByListTypeToken(NearByFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

/*
 * Gson TypeToken capturing Map<String, String>, so getType() gives the full generic map type that
 * fromJson needs.
 */
package net.qualavex.android.yue.ui.adapter;

import java.util.Map;

class ProvinceMapTypeToken extends com.google.gson.reflect.TypeToken<Map<String, String>> {
    final ProvinceSpinnerAdapter adapter;

    ProvinceMapTypeToken(final ProvinceSpinnerAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}

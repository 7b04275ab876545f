/*
 * Gson type token for Map<String, String>, used to parse provinceJson.
 */
package net.qualavex.android.yue.app;

import java.util.Map;

final class ProvinceMapToken extends com.google.gson.reflect.TypeToken<Map<String, String>> {
}

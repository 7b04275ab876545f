package net.qualavex.android.yue.app;

import java.util.Map;

/**
 * Type token for Map<String, String>, used to parse provinceJson.
 */
final class ProvinceMapToken extends com.c.a.c.a_2<Map<String, String>> {
}

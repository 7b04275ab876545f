/*
 * Builds the query-style strings used to sign API requests and to open signed web pages. Every map
 * is a TreeMap, so keys come out sorted and the same parameters always produce the same string,
 * which the MD5 signature depends on. Common data comes from the device, the app version and the
 * stored login. JSON parts of a multipart body are pulled out by reflection. Both are joined with
 * the URL and hashed into the signature, which openWebPage attaches as headers.
 */
package net.qualavex.android.yue.net;

import android.content.Context;
import android.os.Build;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.qualavex.android.yue.app.MMLoveApp;
import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.ui.activity.WebPagerActivity;
import net.qualavex.android.yue.util.Md5Utils;
import net.qualavex.android.yue.util.ParamBag;

import okio.Buffer;

public class RequestParams {

    /**
     * With no stored account, uid stays 0 and atoken stays empty, and the other entries are still
     * sent.
     */
    public static synchronized String buildCommonParams() {
        String deviceVersion = Build.VERSION.SDK_INT + "";
        String appVersion = ApiClient.getVersionName();
        String deviceId = MMLoveApp.androidId;
        // Seconds since the epoch, e.g. 1700000000123 ms becomes 1700000000.
        long timestamp = System.currentTimeMillis() / 1000;

        long uid = 0;
        String atoken = "";
        Login login = PrefStore.getInstance().getAccount();
        if (login != null) {
            uid = login.uid;
            atoken = login.access_token;
        }

        // Sorted key order is appid, at, atoken, di, fc, ot, ov, uid, v. Values are appended
        // without URL encoding.
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("appid", 2);
        params.put("ot", 2);
        params.put("ov", deviceVersion);
        params.put("fc", "202005");
        params.put("v", appVersion);
        params.put("di", deviceId);
        params.put("at", timestamp);
        params.put("uid", uid);
        params.put("atoken", atoken);
        return toQueryString(params);
    }

    /**
     * 从Multipart请求实体中提取json参数，请注意这里的代码和OKHttp的实现有关
     * 当OkHttp发生变化的时候，比较容易出问题，需要注意。
     */
    public static String extractJsonParams(RequestBody body) {
        try {
            // Matches OkHttp's multipart body class by name and reads its private part lists. This
            // only works while that class keeps these field names.
            String className = "com.squareup.okhttp.MultipartBuilder$MultipartRequestBody";
            Class clazz = Class.forName(className);
            // Any other body type yields the empty string at the end.
            if (body.getClass().getName().equals(clazz.getName())) {
                Field headsField = clazz.getDeclaredField("partHeaders");
                Field bodiesField = clazz.getDeclaredField("partBodies");
                headsField.setAccessible(true);
                bodiesField.setAccessible(true);

                List<Headers> headers = (List<Headers>) headsField.get(body);
                List<RequestBody> bodies = (List<RequestBody>) bodiesField.get(body);

                Map<String, Object> fields = null;
                for (int i = 0; i < bodies.size(); i++) {
                    RequestBody fieldBody = bodies.get(i);
                    // Only parts whose content subtype is json are collected; other parts are
                    // skipped.
                    if (fieldBody.contentType() != null && "json".equals(fieldBody.contentType().subtype())) {
                        Buffer buffer = new Buffer();
                        fieldBody.writeTo(buffer);
                        // The part's bytes are URL-decoded as UTF-8 before they are stored as the
                        // value.
                        String fieldValue = URLDecoder.decode(buffer.readUtf8(), "utf-8");
                        Headers fieldHead = headers.get(i);
                        List<String> values = fieldHead.values("Content-Disposition");
                        if (values != null) {
                            for (String disposition : values) {
                                // A header such as form-data; name="user" splits into form-data
                                // and the segment name="user" with its leading space.
                                String[] parts = disposition.split(";");
                                for (String item : parts) {
                                    if (item.contains("name=")) {
                                        String name = item.replace("name=", "");
                                        // e.g. the segment name="user" with its leading space
                                        // becomes a space followed by "user" in quotes after the
                                        // replace. The substring then cuts the space, the opening
                                        // quote and the closing quote, leaving user.
                                        name = name.substring(2, name.length() - 1);
                                        // Created lazily, so a body without JSON parts falls
                                        // through to the empty-string return.
                                        if (fields == null) fields = new TreeMap<>();
                                        fields.put(name, fieldValue);
                                    }
                                }
                            }
                        }
                    }
                }
                if (fields != null) {
                    return toQueryString(fields);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached for non-multipart bodies, for bodies without JSON parts, and after any
        // reflection or I/O failure.
        return "";
    }

    /**
     * Decodes each pair and re-joins them in sorted key order, e.g. b=2&a=%20 becomes a= &b=2. On
     * a decoding error the input is returned unchanged.
     */
    public static synchronized String signQueryString(String queryString) {
        try {
            Map<String, Object> map = parseQueryString(queryString);
            return toQueryString(map);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return queryString;
    }

    /**
     * Hashes twice: first url, params and commonInfo concatenated with no separators, then that
     * digest with the salt appended.
     */
    public static String sign(String url, String params, String commonInfo) {
        String alphaBase = url + params + commonInfo;
        String key = Md5Utils.md5(alphaBase);
        return Md5Utils.md5(key + "YOUR_SIGN_SALT");
    }

    /**
     * Joins key=value pairs with & in the map's iteration order, without encoding. A null value
     * appears as the text null, and an empty map gives an empty string.
     */
    public static synchronized String toQueryString(Map<String, Object> map) {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (String key : map.keySet()) {
            if (index != 0) {
                builder.append("&");
            }
            builder.append(key);
            builder.append("=");
            builder.append(map.get(key));
            index++;
        }
        return builder.toString();
    }

    /**
     * Signs a page request the same way as an API call. The common info and the signature travel
     * as X-info and X-Sign headers inside the ParamBag, while the parameters go into the page URL.
     */
    public static void openWebPage(Context context, String relativeUrl, Map<String, Object> param) {
        Map<String, Object> headParam = new HashMap<>();
        String commonInfo = buildCommonParams();
        String absoluteUrl = ApiClient.baseUrl + relativeUrl;
        String params = toQueryString(param);
        // The signature covers the relative path plus ?, e.g. page/a?, while the page actually
        // loads baseUrl + page/a? + params.
        String url = relativeUrl + "?";
        String sign = sign(url, params, commonInfo);

        headParam.put("X-info", commonInfo);
        headParam.put("X-Sign", sign);

        ParamBag extras = new ParamBag();
        extras.setParams(headParam);
        WebPagerActivity.start(context, absoluteUrl + "?" + params, extras);
    }

    /**
     * Splits on & and then on the first = in each pair, so a=b=c gives key a and value b=c. A
     * repeated key keeps its last value.
     */
    public static Map<String, Object> parseQueryString(String queryString) throws UnsupportedEncodingException {
        String[] params = queryString.split("&");
        Map<String, Object> queryParams = new TreeMap<>();
        for (String param : params) {
            int index = param.indexOf("=");
            queryParams.put(URLDecoder.decode(param.substring(0, index), "UTF-8"),
                    URLDecoder.decode(param.substring(index + 1), "UTF-8"));
        }
        return queryParams;
    }

}

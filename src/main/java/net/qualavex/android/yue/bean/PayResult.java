/*
 * Splits the raw payment result into resultStatus and result using plain index searches. A null or
 * empty input leaves both fields null.
 */
package net.qualavex.android.yue.bean;

import android.text.TextUtils;

/**
 * 支付宝支付结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
    }

    /**
     * The value runs from "key={" to the next "};", or to the last "}" for the final field.
     */
    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // Worked example with "resultStatus={9000};memo={};result={ok}": resultStatus ends at the
        // first "};" and gives "9000". After result there is no "};", so the last "}" ends it and
        // the value is "ok".
        int end = content.indexOf("};", start);
        if (end < 0) {
            end = content.lastIndexOf("}");
        }
        // If the only "}" comes before the value, as in "memo={x};result={", or there is no "}" at
        // all (index -1), end is below start and null is returned.
        return end < start ? null : content.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

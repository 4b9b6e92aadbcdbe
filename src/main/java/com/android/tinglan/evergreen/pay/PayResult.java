/*
 * Splits a raw result into resultStatus, result and memo by finding each "key={...}" segment.
 * Empty or null input leaves all three null.
 */
package com.android.tinglan.evergreen.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果: parses "resultStatus={...};result={...};memo={...}".
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
        memo = getValue(rawResult, "memo");
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        // A match only counts at the very start or right after a semicolon, so a key such as
        // "subresult={" is not taken for result.
        int start = content.startsWith(prefix) ? 0 : content.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        // This moves start just past "key={". For "a={x};result={ok}" and the key result, start
        // lands on the "o".
        start = content.indexOf(prefix, start) + prefix.length();
        int end = content.indexOf("};", start);
        if (end < 0) {
            // The last segment has no "};" after it, so the string's last brace closes it. In the
            // example this gives "ok".
            end = content.lastIndexOf('}');
        }
        // If no closing brace lies at or after start, end is less than start and null is returned
        // instead of throwing.
        return end < start ? null : content.substring(start, end);
    }

    @Override
    public String toString() {
        // Fields print in the order resultStatus, memo, result, and a null field prints as the
        // text "null".
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

/*
 * Parses the status once, in the constructor; getResultStatus only returns the stored value, so a
 * null or malformed string leaves -1.
 */
package com.ixvavel.sixninexiu.pay;

/** An Alipay result string ("resultStatus={9000};memo={...};result={...}") read: the status code, -1 when there is none. */
public class AliPayResult {
    private int resultStatus = -1;

    public AliPayResult(String raw) {
        if (raw == null) {
            return;
        }
        int start = raw.indexOf("resultStatus={");
        // The search for the closing brace starts at start, so "resultStatus={9000};memo={x}"
        // yields "9000".
        int end = start < 0 ? -1 : raw.indexOf('}', start);
        if (start >= 0 && end > start) {
            try {
                resultStatus = Integer.parseInt(raw.substring(start + "resultStatus={".length(), end).trim());
            } catch (NumberFormatException e) {
                resultStatus = -1;
            }
        }
    }

    public int getResultStatus() {
        return resultStatus;
    }
}

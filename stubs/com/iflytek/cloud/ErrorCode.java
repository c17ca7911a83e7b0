// Stand-in for the iFlytek speech recognition SDK (com.iflytek.cloud, not served here): result codes.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Nothing recognised. */
    public static final int MSP_ERROR_NO_DATA = 10118;
}

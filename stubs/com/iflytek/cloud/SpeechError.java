// Stand-in for the iFlytek speech recognition SDK (com.iflytek.cloud, not served here): an error with its code.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode) {
        super(errorCode == ErrorCode.MSP_ERROR_NO_DATA ? "没有识别到语音" : "语音识别不可用");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "(错误码:" + errorCode + ")" : getMessage();
    }

    public String getHtmlDescription(boolean withCode) {
        return getPlainDescription(withCode);
    }
}

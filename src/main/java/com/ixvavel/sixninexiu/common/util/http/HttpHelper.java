package com.ixvavel.sixninexiu.common.util.http;

/** Holder of the raw-answer callback that the voice-mode requests report to. */
public class HttpHelper {

    public interface DataCallback {
        void getData(int what, String raw);
    }
}

// Stand-in for the iFlytek speech recognition SDK (com.iflytek.cloud, not served here): engine start-up result.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

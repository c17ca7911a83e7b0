// Stand-in for JVerification one-key phone sign-in (cn.jiguang.verifysdk, not served here): the result listener.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}

// Stand-in for JVerification one-key phone sign-in (cn.jiguang.verifysdk, not served here): events of
// the sign-in page. The stand-in shows no page, so none are sent.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}

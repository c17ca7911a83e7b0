/*
 * Sends sign-in requests through HttpClient2 from one shared instance: signIn, repSignIn for a
 * missed day, and getSignInfo. Each call builds its own NSRequestParams. It hands the caller's
 * callback, together with this instance, to a dedicated response handler. Results therefore arrive
 * asynchronously through SignInCallback or SignInfoCallback.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Dialog;

import com.ixvavel.sixninexiu.bean.SignInfoNew;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.HttpClient2;

/**签到。*/
public class SignUtil {
	private static final String TAG = "SignUtil2";
    private static SignUtil instance;
    private Dialog dialog = null;

    private SignUtil() {

    }

    public static SignUtil getInstance() {
        if (instance == null) {
            instance = new SignUtil();
        }
        return instance;
    }

    /**
     * Drops the shared instance so the next getInstance creates a new one; requests already sent
     * keep the handlers they were given.
     */
    public void release() {
        if(instance != null) {
            instance = null;
        }
    }
    
    public void signIn(final SignInCallback callback) {
    	HttpClient2 client = HttpClient2.getInstance();
    	NSRequestParams params = new NSRequestParams();
		// rid is always 0 here, and time is the current Unix time in seconds; 12345678 ms becomes
		// 12345.
		params.put("rid", 0);
		params.put("time", System.currentTimeMillis() / 1000);
		client.request("https://api.liveapp.example/v2/sign/signIn", params, new SignInResponseHandler(this, callback));
    }

    /**
	 * 补签
	 */
	public void repSignIn(int day, final SignInCallback callback) {
		HttpClient2 client = HttpClient2.getInstance();
		NSRequestParams params = new NSRequestParams();
		// The day argument is sent under the name week.
		params.put("week", day);
		client.request("https://api.liveapp.example/v2/sign/repSignin", params, new RepSignInResponseHandler(this, callback));
	}

    public void getSignInfo(final SignInfoCallback callback) {
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        // Sent with an empty parameter set.
        client.request("https://api.liveapp.example/v2/sign/getSignInfo", params, new SignInfoResponseHandler(this, callback));
    }

    
    /**
     * Receives the parsed SignInfoNew on success.
     */
    public interface SignInfoCallback {
    	void onSuccess(SignInfoNew info);

    	void onFailure();
    }

    /**
     * Receives the server's message text on a successful sign-in.
     */
    public interface SignInCallback {
    	void onSuccess(String msgInfo);

    	void onFailure();
    }
}

/*
 * Keeps a process-wide set of uids seated on a voice room's mic. refreshMicUsers sends an
 * asynchronous GET with the room id and, on a code-200 answer with a data array, replaces the
 * whole set; isOnMic reads it. A failed request, another code or a missing array keeps the
 * previous set.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

import cz.msebera.android.httpclient.Header;

/**
 * Who sits on the mic of the voice room the user is in: refreshMicUsers loads the room's mic
 * list (the answer's data is a list of users with their uid) and keeps their uids.
 */
public class VoiceMicHelper {

    private static final String URL_MIC_LIST = "https://api.liveshow.example/voiceroom/anchorMicList";
    /**
     * Shared between the response callback and callers; isOnMic and the refill both lock
     * VoiceMicHelper.class.
     */
    private static final Set<Long> micUids = new HashSet<>();

    public static synchronized boolean isOnMic(long uid) {
        return micUids.contains(uid);
    }

    public static void refreshMicUsers(String rid) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        HttpClient2.getInstance().get(URL_MIC_LIST, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    JSONArray data = json.optJSONArray("data");
                    if (json.optInt("code") != 200 || data == null) {
                        return;
                    }
                    // Clearing and refilling under one lock means isOnMic never sees a half-built
                    // list.
                    synchronized (VoiceMicHelper.class) {
                        micUids.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject user = data.optJSONObject(i);
                            if (user != null) {
                                // optLong yields 0 for a missing or non-numeric uid, so such an
                                // entry adds 0 to the set.
                                micUids.add(user.optLong("uid"));
                            }
                        }
                    }
                } catch (Exception e) {
                    // A body that is not JSON fails here before the set is touched.
                    LogUtil.error("VoiceMicHelper", "mic list: " + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                LogUtil.warn("mic list request failed: " + statusCode);
            }
        });
    }
}

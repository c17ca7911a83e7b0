// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android, not served here): it accepts
// every event, user property and setting and drops them; nothing is stored or sent.
package cn.thinkingdata.android;

import org.json.JSONObject;

import java.util.List;

public class ThinkingAnalyticsSDK {
    public enum AutoTrackEventType { APP_START, APP_INSTALL, APP_END, APP_CRASH }

    private ThinkingAnalyticsSDK() {
    }

    public static ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        return new ThinkingAnalyticsSDK();
    }

    public static void enableTrackLog(boolean enable) {
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
    }

    public void login(String accountId) {
    }

    public void logout() {
    }

    public void user_set(JSONObject properties) {
    }

    public void setSuperProperties(JSONObject properties) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void track(TDFirstEvent event) {
    }
}

// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android, not served here): a screen that
// names itself and its properties for page-view events.
package cn.thinkingdata.android;

import org.json.JSONException;
import org.json.JSONObject;

public interface ScreenAutoTracker {
    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}

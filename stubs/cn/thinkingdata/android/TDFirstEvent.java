// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android, not served here): an event
// counted once per check id. The stand-in drops it.
package cn.thinkingdata.android;

import org.json.JSONObject;

public class TDFirstEvent {
    public TDFirstEvent(String eventName, JSONObject properties) {
    }

    public void setFirstCheckId(String firstCheckId) {
    }
}

// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android, not served here): where events
// would go. The stand-in sends nothing, so nothing is kept.
package cn.thinkingdata.android;

import android.content.Context;

public class TDConfig {
    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig();
    }
}

// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android, not served here): its log switch.
package cn.thinkingdata.android.utils;

public class TDLog {
    public static void setEnableLog(boolean enable) {
    }
}

package com.ixvavel.sixninexiu.common.util;

/**
 * Addresses of requests whose URLs the screens take from configuration rather than writing them
 * out: the log report, the anchor list of the voice-room start page, and the room treasure chests
 * that can be opened. The paths are not named elsewhere in the code (plausible ones beside the
 * known api paths).
 */
public class RequestUrlConfig {
    private static final String API = "https://api.liveapp.example";
    private static RequestUrlConfig instance;

    public static synchronized RequestUrlConfig getInstance() {
        if (instance == null) {
            instance = new RequestUrlConfig();
        }
        return instance;
    }

    /** Where the client's log reports go (SendLogActivity posts its log file there too). */
    public String getRequestUrl() {
        return API + "/common/uploadLog";
    }

    public String getAnchorListUrl() {
        return API + "/v2/main/getVoiceAnchorList";
    }

    public String getFindCanGetTreasureUrl() {
        return API + "/activity/treasure/findCanGetTreasure";
    }
}

package com.ixvavel.sixninexiu.common.stats;

/** Statistics events under this name (EventTracker records them). */
public class StatisticsUtil {
    public static void onEvent(String eventId) { EventTracker.onEvent(eventId); }
}

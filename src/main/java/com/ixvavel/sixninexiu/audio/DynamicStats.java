package com.ixvavel.sixninexiu.audio;

import com.ixvavel.sixninexiu.common.stats.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Counting around dynamics: a tap on a dynamic's author and a follow from a dynamic each send an
 * event with the dynamic's id (and the room the user is in, if any). The live room sets that room
 * (setRoomId / setRoomRid) and clears it on leaving (stop).
 */
public class DynamicStats {

    public static final DynamicStats instance = new DynamicStats();

    private String roomId;

    public void setRoomId(String rid) {
        roomId = rid;
    }

    public void setRoomRid(String rid) {
        setRoomId(rid);
    }

    public void stop() {
        roomId = null;
    }

    public static void onDynamicClick(String dynamicId) {
        instance.send("dynamic_anchor_click", dynamicId);
    }

    public static void recordFollow(String dynamicId) {
        instance.send("dynamic_follow", dynamicId);
    }

    private void send(String eventId, String dynamicId) {
        Map<String, String> params = new HashMap<>();
        params.put("dynamicid", dynamicId);
        if (roomId != null) {
            params.put("rid", roomId);
        }
        EventTracker.trackEventWithParams(eventId, params);
    }
}

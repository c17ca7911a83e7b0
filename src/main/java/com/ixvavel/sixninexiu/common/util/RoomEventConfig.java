package com.ixvavel.sixninexiu.common.util;

/** Whether the room's event effects (the "力挽狂澜" chat animation) are switched on. */
public class RoomEventConfig {
    public static final RoomEventConfig INSTANCE = new RoomEventConfig();

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

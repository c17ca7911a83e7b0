/*
 * State of a voice-room contest round: a state string and two int timers, the remaining time and
 * the reward time.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class VoiceChaosContentResult implements Serializable {
    private String state;
    private int remaintime;
    private int reward_time;

    public String getState() {
        return state;
    }

    public int getRemaintime() {
        return remaintime;
    }

    public int getReward_time() {
        return reward_time;
    }
}

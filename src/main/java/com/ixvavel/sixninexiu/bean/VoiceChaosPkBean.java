/*
 * Contest payload. list is a single VoiceChaosContentResult with the round state, and info adds an
 * end countdown and a flag.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class VoiceChaosPkBean implements Serializable {
    private VoiceChaosContentResult list;
    private InfoBean info;

    public VoiceChaosContentResult getList() {
        return list;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private int over_second;
        private String is_jinji;

        public int getOver_second() {
            return over_second;
        }

        /**
         * The flag is a string, and its accessor has no get prefix.
         */
        public String is_jinji() {
            return is_jinji;
        }
    }
}

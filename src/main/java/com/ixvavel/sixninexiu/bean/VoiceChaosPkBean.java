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
        private boolean _jinji;
        private int over_second;

        public boolean is_jinji() {
            return _jinji;
        }

        public int getOver_second() {
            return over_second;
        }
    }
}

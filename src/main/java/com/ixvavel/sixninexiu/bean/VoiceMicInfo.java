package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class VoiceMicInfo implements Serializable {
    private long micUid;
    private String micNickname;

    public long getMicUid() {
        return micUid;
    }

    public String getMicNickname() {
        return micNickname;
    }
}

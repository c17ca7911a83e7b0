/*
 * Wrapper whose data holds the contest payload, a VoiceChaosPkBean.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class VoiceChaosPkBaseBean implements Serializable {
    private VoiceChaosPkBean data;

    public VoiceChaosPkBean getData() {
        return data;
    }
}

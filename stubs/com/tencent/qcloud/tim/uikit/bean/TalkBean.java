// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit.bean, not served here): a
// quick-talk phrase (filled from JSON).
package com.tencent.qcloud.tim.uikit.bean;

import java.io.Serializable;

public class TalkBean implements Serializable {
    private String id;
    private String talk;

    public String getId() {
        return id;
    }

    public String getTalk() {
        return talk;
    }
}

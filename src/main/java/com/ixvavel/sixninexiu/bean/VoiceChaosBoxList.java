/*
 * Holds a single VoiceChaosBoxBean in data, not a collection.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class VoiceChaosBoxList implements Serializable {
    private VoiceChaosBoxBean data;

    public VoiceChaosBoxBean getData() {
        return data;
    }
}

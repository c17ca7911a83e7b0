/*
 * Holds one upload slot: a key and a token, both read-only strings.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UploadToken implements Serializable {
    private String key;
    private String token;

    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }
}

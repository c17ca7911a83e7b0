/*
 * Holds a server answer: a status code and the PersonalInfoBean it carries as data.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class PersonalInfoResult implements Serializable {
    private PersonalInfoBean data;
    private int code;

    public PersonalInfoBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}

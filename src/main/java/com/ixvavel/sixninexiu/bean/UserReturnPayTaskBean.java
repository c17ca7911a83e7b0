/*
 * Wrapper whose only content is the returning-user data in data.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UserReturnPayTaskBean implements Serializable {
    private UserReturnData data;

    public UserReturnData getData() {
        return data;
    }
}

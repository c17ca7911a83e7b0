package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The new-user egg state: whether the game is open, the sign-in days and today's draw. */
public class NewUserEggBean implements Serializable {
    private NewUserEggDataBean data;

    public NewUserEggDataBean getData() {
        return data;
    }
}

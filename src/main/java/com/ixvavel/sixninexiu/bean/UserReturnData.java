package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UserReturnData implements Serializable {
    private int old_user_v3;
    private boolean _come;
    private int game_status;

    public int getOld_user_v3() {
        return old_user_v3;
    }

    public boolean is_come() {
        return _come;
    }

    public int getGame_status() {
        return game_status;
    }
}

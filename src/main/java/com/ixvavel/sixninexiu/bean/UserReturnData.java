/*
 * Flags about a returning user, each held as an int. The is_come accessor has no get prefix, so
 * look for it under that name.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UserReturnData implements Serializable {
    private int old_user_v3;
    private int is_come;
    private int game_status;

    public int getOld_user_v3() {
        return old_user_v3;
    }

    public int is_come() {
        return is_come;
    }

    public int getGame_status() {
        return game_status;
    }
}

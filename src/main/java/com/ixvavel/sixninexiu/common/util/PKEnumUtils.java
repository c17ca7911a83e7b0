package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.PkUserThmeBean;

import java.util.ArrayList;

/** Enums of the PK / video layout. */
public class PKEnumUtils {
    /** How the anchor's phone video fills the room: full screen or in the screen's upper part. */
    public enum PhoneVideoType {
        FULLSCREEN, SCREEN
    }

    /** Which side of the PK bar a team sits on. */
    public enum OrienTation {
        LEFT, RIGHT
    }

    /** Which team: this room's or the opponent's. */
    public enum PKTypeEnum {
        ONESELF, OPPOSITE
    }

    /** How a team's seats are drawn: the winning (MVP) colours or grey. */
    public enum ColorTypeEnum {
        MVP, GRAY
    }

    /** Which of the PK's users a reward list is for. */
    public enum UserNumber {
        FIRST, SECOND, THIRD
    }

    /** Told how the PK seats are to be drawn. */
    public interface PkStateCallback {
        void showMvpSeats(PKTypeEnum team, ColorTypeEnum color, ArrayList<PkUserThmeBean> users);

        void showGraySeats(PKTypeEnum team, ColorTypeEnum color, ArrayList<PkUserThmeBean> users);
    }
}

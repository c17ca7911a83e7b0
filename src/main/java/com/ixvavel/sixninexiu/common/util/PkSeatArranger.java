/*
 * Decides which PK team is drawn as MVP and which as gray, and on which side, by calling
 * showMvpSeats and showGraySeats on the callback. The constructor finds uid's position in each
 * team and at once runs arrangeBySeat. A uid found in only one team makes that team MVP; found in
 * both, the score totals decide; found in neither, no callback is made. Orientation picks the
 * side: with LEFT the self list goes to ONESELF and the opponent list to OPPOSITE, and with RIGHT
 * the other way round.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.PkUserThmeBean;

import java.util.ArrayList;

/**
 * 说明: 按照分数和uid来进行PK座位排布
 */
public class PkSeatArranger {


    private ArrayList<PkUserThmeBean> mOpponentUserList;
    private ArrayList<PkUserThmeBean> mSelfUserList;
    /**
     * Index of uid in the self team, or -1 when it is absent or the list is null or empty.
     */
    private int mSelfIndex;
    private int mOpponentIndex;
    private PKEnumUtils.PkStateCallback seatCallback;
    private PKEnumUtils.OrienTation orientation;
    public PkSeatArranger(ArrayList<PkUserThmeBean> selfTeam, ArrayList<PkUserThmeBean> opponentTeam, PKEnumUtils.OrienTation orientation, String uid, PKEnumUtils.PkStateCallback seatCallback) {
        this.seatCallback = seatCallback;
        mSelfUserList = selfTeam;
        mOpponentUserList = opponentTeam;
        this.orientation=orientation;
        int selfIndex = -1;
        int opponentIndex = -1;
        // If uid appears more than once, the last match wins; a null or empty team leaves its
        // index at -1.
        if (selfTeam != null && selfTeam.size() > 0) {
            for (int i = 0; i < selfTeam.size(); i++) {
                if (selfTeam.get(i).getUid().equals(uid)) {
                    selfIndex = i;
                }
            }
        }
        if (opponentTeam != null && opponentTeam.size() > 0) {
            for (int i = 0; i < opponentTeam.size(); i++) {
                if (opponentTeam.get(i).getUid().equals(uid)) {
                    opponentIndex = i;
                }
            }
        }
        LogUtil.print("打印UID" + selfIndex + "," + opponentIndex);
        mSelfIndex = selfIndex;
        mOpponentIndex = opponentIndex;
        arrangeBySeat();
    }


    /**
     * Sums parseInt of each member's score for each team, so a non-numeric score throws
     * NumberFormatException. It is reached only when uid was found in both teams, so neither list
     * is null here.
     */
    private void arrangeByScore() {
        int selfScore = 0;
        for (int i = 0; i < mSelfUserList.size(); i++) {
            selfScore += Integer.parseInt(mSelfUserList.get(i).getScore());
        }
        int opponentTotalScore = 0;
        for (int i = 0; i < mOpponentUserList.size(); i++) {
            opponentTotalScore += Integer.parseInt(mOpponentUserList.get(i).getScore());
        }
        // A team wins only with a non-zero total strictly above the other's, and a tie such as 50
        // against 50 makes no callback. Example: self 120 against opponent 80 with RIGHT puts the
        // self list as MVP on OPPOSITE and the opponent list as gray on ONESELF.
        if (selfScore != 0 && selfScore > opponentTotalScore) {
            //自己是胜利方
            if (orientation==PKEnumUtils.OrienTation.LEFT){
                seatCallback.showMvpSeats(PKEnumUtils.PKTypeEnum.ONESELF, PKEnumUtils.ColorTypeEnum.MVP, mSelfUserList);
                seatCallback.showGraySeats(PKEnumUtils.PKTypeEnum.OPPOSITE, PKEnumUtils.ColorTypeEnum.GRAY, mOpponentUserList);
            }else if (orientation==PKEnumUtils.OrienTation.RIGHT){
                seatCallback.showMvpSeats(PKEnumUtils.PKTypeEnum.OPPOSITE, PKEnumUtils.ColorTypeEnum.MVP, mSelfUserList);
                seatCallback.showGraySeats(PKEnumUtils.PKTypeEnum.ONESELF, PKEnumUtils.ColorTypeEnum.GRAY, mOpponentUserList);
            }
        } else if (opponentTotalScore != 0 && selfScore < opponentTotalScore) {
            //对方是胜利方
            if (orientation==PKEnumUtils.OrienTation.RIGHT){
                seatCallback.showMvpSeats(PKEnumUtils.PKTypeEnum.ONESELF, PKEnumUtils.ColorTypeEnum.MVP, mOpponentUserList);
                seatCallback.showGraySeats(PKEnumUtils.PKTypeEnum.OPPOSITE, PKEnumUtils.ColorTypeEnum.GRAY, mSelfUserList);
            }else if (orientation==PKEnumUtils.OrienTation.LEFT){
                seatCallback.showMvpSeats(PKEnumUtils.PKTypeEnum.OPPOSITE, PKEnumUtils.ColorTypeEnum.MVP, mOpponentUserList);
                seatCallback.showGraySeats(PKEnumUtils.PKTypeEnum.ONESELF, PKEnumUtils.ColorTypeEnum.GRAY, mSelfUserList);
            }
        }

    }

    /**
     * Uses the lists and indices stored by the constructor, so it gives the same result each time
     * it is called. An orientation that is neither LEFT nor RIGHT makes no callback.
     */
    public void arrangeBySeat() {
        if (mSelfIndex == -1) {
            if (mOpponentIndex != -1) {
                if (orientation==PKEnumUtils.OrienTation.RIGHT){
                    seatCallback.showMvpSeats(PKEnumUtils.PKTypeEnum.ONESELF, PKEnumUtils.ColorTypeEnum.MVP, mOpponentUserList);
                    seatCallback.showGraySeats(PKEnumUtils.PKTypeEnum.OPPOSITE, PKEnumUtils.ColorTypeEnum.GRAY, mSelfUserList);
                }else if (orientation==PKEnumUtils.OrienTation.LEFT){
                    seatCallback.showMvpSeats(PKEnumUtils.PKTypeEnum.OPPOSITE, PKEnumUtils.ColorTypeEnum.MVP, mOpponentUserList);
                    seatCallback.showGraySeats(PKEnumUtils.PKTypeEnum.ONESELF, PKEnumUtils.ColorTypeEnum.GRAY, mSelfUserList);
                }
            }
        } else {
            if (mOpponentIndex == -1) {
                if (orientation==PKEnumUtils.OrienTation.LEFT){
                    seatCallback.showMvpSeats(PKEnumUtils.PKTypeEnum.ONESELF, PKEnumUtils.ColorTypeEnum.MVP, mSelfUserList);
                    seatCallback.showGraySeats(PKEnumUtils.PKTypeEnum.OPPOSITE, PKEnumUtils.ColorTypeEnum.GRAY, mOpponentUserList);
                }else if (orientation==PKEnumUtils.OrienTation.RIGHT){
                    seatCallback.showMvpSeats(PKEnumUtils.PKTypeEnum.OPPOSITE, PKEnumUtils.ColorTypeEnum.MVP, mSelfUserList);
                    seatCallback.showGraySeats(PKEnumUtils.PKTypeEnum.ONESELF, PKEnumUtils.ColorTypeEnum.GRAY, mOpponentUserList);
                }
            } else {
                arrangeByScore();
            }
        }
    }

}

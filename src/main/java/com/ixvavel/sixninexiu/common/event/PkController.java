package com.ixvavel.sixninexiu.common.event;

import android.os.Message;

import com.ixvavel.sixninexiu.bean.PKResult;
import com.ixvavel.sixninexiu.bean.UserRewardBean;

/** One kind of PK shown in a room (room PK, top PK, reward PK): LivePkManager drives it. */
public interface PkController {
    /** The PK's data (msg.obj is the PKData). */
    void setData(Message msg);

    void start();

    void pause();

    void resume();

    void stop();

    boolean isRunning();

    void setStatus(int status);

    void setVisible(boolean visible);

    void showResult(PKResult result);

    void sendReward(String rid, String ruid, UserRewardBean reward);

    void setFollow(boolean followed);

    /** The PK's count-down restarts at seconds. */
    void startCountdown(int seconds);

    /** The PK price (the rescue price) of anchor uid changed. */
    void updatePkPrice(String uid, long price, UserRewardBean reward);

    /** Room rid was rescued from the black house. */
    void onRescued(String rid);

    void release();
}

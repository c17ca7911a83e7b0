/*
 * Holds the state of one PK in the room and shows or hides the bottom area to match it. setData
 * takes a Message whose obj is a PKData and sets running from its is_pk flag. start, stop,
 * showResult and release change running, and stop, showResult and release also cancel the
 * countdown through pause. startCountdown replaces any earlier timer and updates remainSeconds
 * once per second, so resume can restart from the seconds left after a pause. Price, status,
 * follow state and result are only stored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PKResult;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserRewardBean;
import com.ixvavel.sixninexiu.common.event.PkController;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;

/**
 * The room-to-room PK (types 9 / 10): keeps the PK's data, state and count-down, and shows or
 * hides its area of the room. The PK bar itself is not drawn here.
 */
public class RoomPkController implements PkController {
    final Activity activity;
    final View rootView;
    final Fragment fragment;
    final RoomInfo roomInfo;
    final View bottomView;
    final VoiceGameSvgManagerView svgView;
    PKData data;
    PKResult result;
    int status;
    boolean running;
    boolean followed;
    long price;
    int remainSeconds;
    private CountDownTimer countdown;

    public RoomPkController(Activity activity, View rootView, Fragment fragment, RoomInfo roomInfo, View bottomView, VoiceGameSvgManagerView svgView) {
        this.activity = activity;
        this.rootView = rootView;
        this.fragment = fragment;
        this.roomInfo = roomInfo;
        this.bottomView = bottomView;
        this.svgView = svgView;
    }

    @Override
    public void setData(Message msg) {
        // A null message, or an obj of any other type, is ignored and leaves the earlier data and
        // visibility unchanged.
        if (msg != null && msg.obj instanceof PKData) {
            data = (PKData) msg.obj;
            // Only is_pk equal to 1 counts as running; any other value hides the bottom view.
            running = data.getIs_pk() == 1;
            setVisible(running);
        }
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void pause() {
        if (countdown != null) {
            countdown.cancel();
        }
    }

    @Override
    public void resume() {
        // Restarts from the seconds saved by the last tick, so a pause at 42 seconds left resumes
        // with a new 42-second timer. Once the timer has finished, remainSeconds is 0 and nothing
        // restarts.
        if (running && remainSeconds > 0) {
            startCountdown(remainSeconds);
        }
    }

    @Override
    public void stop() {
        running = false;
        pause();
        setVisible(false);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setVisible(boolean visible) {
        if (bottomView != null) {
            bottomView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showResult(PKResult result) {
        this.result = result;
        running = false;
        pause();
    }

    @Override
    public void sendReward(String rid, String ruid, UserRewardBean reward) {
    }

    @Override
    public void setFollow(boolean followed) {
        this.followed = followed;
    }

    @Override
    public void startCountdown(int seconds) {
        // Cancels any current timer first, so two timers never write remainSeconds at the same
        // time.
        pause();
        remainSeconds = seconds;
        // Multiplying by a long keeps large second counts from overflowing int; 30 seconds gives a
        // 30000 ms timer that ticks every 1000 ms.
        countdown = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 29600 ms left reads as 29 seconds.
                remainSeconds = (int) (millisUntilFinished / 1000L);
            }

            @Override
            public void onFinish() {
                remainSeconds = 0;
            }
        };
        countdown.start();
    }

    @Override
    public void updatePkPrice(String uid, long price, UserRewardBean reward) {
        this.price = price;
    }

    @Override
    public void onRescued(String rid) {
        // A rescue resets the stored price to zero; rid is not used.
        price = 0;
    }

    @Override
    public void release() {
        stop();
        // With the timer dropped, a later pause has nothing to cancel, and resume cannot restart
        // because stop has set running to false.
        countdown = null;
    }
}

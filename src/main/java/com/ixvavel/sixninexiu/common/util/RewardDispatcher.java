package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserRewardBean;
import com.ixvavel.sixninexiu.bean.UserRewardInfo;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;

/** The reward PK (types 31 / 32): besides the PK it shows the reward lists of its users. */
public class RewardDispatcher extends RoomPkController {
    final Context context;
    final LoadingDialogHolder messageHolder;
    UserRewardBean lastReward;

    public RewardDispatcher(Activity activity, View parent, Fragment fragment, RoomInfo roomInfo, View bottomView,
                            LoadingDialogHolder messageHolder, VoiceGameSvgManagerView svgView) {
        super(activity, parent, fragment, roomInfo, bottomView, svgView);
        this.context = activity;
        this.messageHolder = messageHolder;
    }

    @Override
    public void sendReward(String rid, String ruid, UserRewardBean reward) {
        lastReward = reward;
    }

    /** The reward list of user (on the side orientation) arrived: it is shown as a message. */
    void showUserReward(PKEnumUtils.UserNumber user, UserRewardInfo.DataBean data, PKEnumUtils.OrienTation orientation) {
        if (messageHolder != null && data != null) {
            messageHolder.showText(data.getRewardList());
        }
    }
}

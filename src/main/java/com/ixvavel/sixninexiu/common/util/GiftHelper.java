package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;

/**
 * The live room's header bar: the anchor's avatar and name, the follow button, the room's hot value
 * and audience count, and the once-per-room love tip. Taps on the bar and its follow buttons (a voice
 * room's header has its own) go to the room (its onClick).
 */
public class GiftHelper {
    private final BaseAnchorView anchorView;
    private final Activity activity;
    private final View rootView;
    private final int roomType;
    private RoomInfo roomInfo;
    private TextView nameView;
    private TextView hotPriceView;
    private ImageView avatarView;
    private View followButton;
    private View voiceFollowButton;
    private boolean followed;
    private boolean loveTipShown;
    private boolean stopped;

    public GiftHelper(BaseAnchorView anchorView, Activity activity, View rootView, int roomType) {
        this.anchorView = anchorView;
        this.activity = activity;
        this.rootView = rootView;
        this.roomType = roomType;
        if (rootView != null) {
            View name = rootView.findViewById(R.id.tv_liveroom_anchor_name);
            nameView = name instanceof TextView ? (TextView) name : null;
            View hot = rootView.findViewById(R.id.tvAnchorCoinNew);
            hotPriceView = hot instanceof TextView ? (TextView) hot : null;
            followButton = rootView.findViewById(R.id.iv_add_attention);
            View avatar = rootView.findViewById(R.id.iv_anchor_avatar);
            avatarView = avatar instanceof ImageView ? (ImageView) avatar : null;
            if (anchorView instanceof View.OnClickListener) {
                View.OnClickListener room = (View.OnClickListener) anchorView;
                if (followButton != null) {
                    followButton.setOnClickListener(room);
                }
                View info = rootView.findViewById(R.id.ll_liveroom_liveinfo);
                if (info != null) {
                    info.setOnClickListener(room);
                }
                // A voice room (18/19) shows its own header in the anchor bar's place (name and follow once),
                // whose tap opens the mic list and ranks.
                View voiceInfo = rootView.findViewById(R.id.fl_souds_anchor_info);
                if (voiceInfo != null && (roomType == 18 || roomType == 19)) {
                    voiceInfo.setVisibility(View.VISIBLE);
                    info.setVisibility(View.GONE);
                    voiceInfo.setOnClickListener(room);
                    voiceFollowButton = rootView.findViewById(R.id.iv_sounds_attention);
                    voiceFollowButton.setOnClickListener(room);
                }
            }
        }
    }

    /** Binds the bar to room. */
    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        stopped = false;
        if (roomInfo == null) {
            return;
        }
        if (nameView != null) {
            nameView.setText(roomInfo.getNickname());
        }
        View voiceName = rootView == null ? null : rootView.findViewById(R.id.tv_anchor_name);
        if (voiceName instanceof TextView) {
            ((TextView) voiceName).setText(roomInfo.getNickname());
        }
        if (avatarView != null && activity != null) {
            ImageLoader.loadAvatar(activity, roomInfo.getHeadimage(), avatarView);
        }
        updateHotPrice(roomInfo.getHotprice());
        updateFollowState(roomInfo);
    }

    public void refresh(RoomInfo room) {
        setRoomInfo(room);
    }

    public void update(RoomInfo room) {
        refresh(room);
    }

    /** Shows the bar (in portrait only). */
    public void show(Activity activity, boolean landscape) {
        if (rootView != null) {
            rootView.setVisibility(landscape ? View.GONE : View.VISIBLE);
        }
    }

    public void updateFollowState(RoomInfo room) {
        if (room != null) {
            setFollowed(room.isfollow());
        }
    }

    /** In a voice room the follow button follows the user on the mic. */
    public void updateVoiceMicFollow(RoomInfo room) {
        if (room != null && room.getVoiceMicInfo() != null) {
            setFollowed(room.getVoiceMicInfo().getIsFollow() == 1);
        }
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        if (followButton != null) {
            followButton.setVisibility(followed ? View.GONE : View.VISIBLE);
        }
        if (voiceFollowButton != null) {
            voiceFollowButton.setVisibility(followed ? View.GONE : View.VISIBLE);
        }
    }

    public boolean isFollowed() {
        return followed;
    }

    public void updateHotPrice(long hotPrice) {
        if (hotPriceView != null) {
            hotPriceView.setText(String.valueOf(hotPrice));
        }
    }

    public void updateUserCount(int count, int roomType) {
        if (roomInfo != null) {
            roomInfo.setUsercount(count);
        }
    }

    /** A black-house (PK punishment) state change of the room: the hot value is shown again. */
    public void updateBlackHouse(RoomInfo room) {
        if (room != null) {
            updateHotPrice(room.getHotprice());
        }
    }

    /** The love tip shows once per room, and not after the room closed. */
    public boolean shouldShowLoveTip(boolean destroyed) {
        return !destroyed && !loveTipShown && !stopped;
    }

    public void showLoveTip() {
        loveTipShown = true;
        if (activity != null && !activity.isFinishing()) {
            ToastUtil2.show(activity, "\u70b9\u4eae\u771f\u7231\uff0c\u548c\u4e3b\u64ad\u66f4\u4eb2\u5bc6");
        }
    }

    public void reset() {
        followed = false;
        loveTipShown = false;
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        stop();
        roomInfo = null;
    }
}

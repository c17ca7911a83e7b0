package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.bean.VoiceData;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The mic seats of a voice room (room types 18 and 19): who sits on which mic, the room's
 * announcement text. Seat requests report their result through ResultJsonHandler.
 */
public class ApiRequester {
    final String TAG = "ApiRequester";

    /** Voice-room state shared by every room; the live room sets it back to 0 when it closes. */
    public static int state = 0;

    /** Told when the chat panel over the seats is reset. */
    public interface ChatPanelCallback {
        void onReset();
    }

    /** Told of seat results and of a user's voice info. */
    public interface VoiceUserCallback {
        <T> void onResult(T data);

        <T> void onUserInfo(MoreVoiceUserInfo info);
    }

    /** Told when a seat is tapped. */
    public interface SeatListener {
        void onSeatClicked(MoreVoiceUserInfo user);
    }

    /** Told when the users on the mics change. */
    public interface MicListener {
        void onMicUsersChanged(List<MoreVoiceUserInfo> users);
    }

    /** The audio of one mic line; no voice engine is joined here, so none is handed out. */
    public interface VoicePlayer {
        void setVolume(String uid, float volume);
    }

    private final Activity activity;
    private final RoomInfo roomInfo;
    private String roomId;
    private int roomType;
    /** The announcement text shown over the seats; "" after a reset. */
    String currentText = "";
    private final List<MoreVoiceUserInfo> micUsers = new ArrayList<>();
    private VoiceUserCallback voiceUserCallback;
    private View seatContainer;
    private VoiceGameSvgManagerView gameSvgView;
    private VoiceGameSvgManagerView pkSvgView;
    private ImageView heartIcon;
    private ImageView pkIcon;
    private boolean isAnchor;
    private BaseAnchorView anchorView;
    private SeatListener seatListener;
    private MicListener micListener;
    private VoiceData voiceData;
    private boolean announceShown;
    private boolean live = true;

    public ApiRequester(Activity activity, RoomInfo roomInfo) {
        this.activity = activity;
        this.roomInfo = roomInfo;
        if (roomInfo != null) {
            this.roomId = String.valueOf(roomInfo.getRid());
            this.roomType = roomInfo.getRoomType();
        }
    }

    /** The viewer's seat panel: the seats' container, the game / PK animation views, the footer's heart and PK icons. */
    public ApiRequester(Activity activity, View seatContainer, VoiceGameSvgManagerView gameSvgView,
                        VoiceGameSvgManagerView pkSvgView, ImageView heartIcon, ImageView pkIcon,
                        RoomInfo roomInfo, boolean isAnchor) {
        this(activity, roomInfo);
        this.seatContainer = seatContainer;
        this.gameSvgView = gameSvgView;
        this.pkSvgView = pkSvgView;
        this.heartIcon = heartIcon;
        this.pkIcon = pkIcon;
        this.isAnchor = isAnchor;
    }

    public void setAnchorView(BaseAnchorView anchorView) {
        this.anchorView = anchorView;
    }

    public void setListener(BaseAnchorView anchorView) {
        setAnchorView(anchorView);
    }

    public void setSeatListener(SeatListener listener) {
        this.seatListener = listener;
    }

    public void setMicListener(MicListener listener) {
        this.micListener = listener;
    }

    /** The room's voice data: its topic is the announcement over the seats. */
    public void setVoiceData(VoiceData data) {
        this.voiceData = data;
        if (data != null && data.getTopicContent() != null) {
            currentText = data.getTopicContent();
        }
    }

    public void setAudioData(VoiceData data) {
        setVoiceData(data);
    }

    public boolean isAnnounceShown() {
        return announceShown;
    }

    public void setAnnounceShown(boolean shown) {
        this.announceShown = shown;
    }

    /** The room is not live: the seats empty. */
    public void onRoomNotLive() {
        live = false;
        reset();
        notifyMicUsers();
        showSeats();
    }

    public List<MoreVoiceUserInfo> getVoiceUsers() {
        return micUsers;
    }

    public VoicePlayer getFirstPlayer() {
        return null;
    }

    public VoicePlayer getSecondPlayer() {
        return null;
    }

    /** Asks for mic seat index: the room hears the apply (link-mic notice 212, type 0); the viewer's voice state remembers the seat it waits for. */
    public void requestMic(int index) {
        com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager.getInstance().setMicIndex(index);
        ChatSocketManager.getInstance().sendLinkMic(0, index);
    }

    /** Drops the pending seat request. */
    public void cancelAll() {
        com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager.getInstance().setMicIndex(-1);
    }

    public void cancel() {
        cancelAll();
    }

    /** Reads the room's mic list again (the mic-order endpoint RankListFragment reads); the seats show who sits on each mic. */
    public void refresh() {
        NSRequestParams params = new NSRequestParams();
        if (!TextUtils.isEmpty(roomId)) {
            params.put("rid", roomId);
        }
        HttpClient2.getInstance().request("https://api.liveshow.example/voiceroom/anchorMicList", params, new JsonResponseHandler<SoundsRoomRankInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, SoundsRoomRankInfo info) {
                if (info == null || info.getCode() != 200 || info.getData() == null) {
                    return;
                }
                List<MoreVoiceUserInfo> users = new ArrayList<>();
                for (SoundsRoomRankInfo.DataBean seat : info.getData()) {
                    users.add(new MoreVoiceUserInfo(seat.getUid(), String.valueOf(users.size() + 1), seat.getNickname(), seat.getHeadimage()));
                }
                refresh(users, false, false);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
    }

    /** One seat a user on the mics, in mic order, in the seat container; a tap goes to the seat listener. */
    private void showSeats() {
        if (!(seatContainer instanceof ViewGroup) || activity == null) {
            return;
        }
        ViewGroup container = (ViewGroup) seatContainer;
        container.removeAllViews();
        LinearLayout row = new LinearLayout(activity);
        for (MoreVoiceUserInfo user : micUsers) {
            View seat = LayoutInflater.from(activity).inflate(R.layout.item_voice_seat, row, false);
            ImageLoader.loadHeadImage(activity, user.getHeadimage(), (ImageView) seat.findViewById(R.id.iv_seat_head));
            ((TextView) seat.findViewById(R.id.tv_seat_name)).setText(user.getNikename());
            seat.setOnClickListener(v -> onSeatClicked(user));
            row.addView(seat);
        }
        container.addView(row);
        container.setVisibility(micUsers.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Another room took over the seats (a linked room): the seats follow it. */
    public void refreshRoom(String roomId, int index) {
        this.roomId = roomId;
        reset();
        refresh();
    }

    /** A link-mic notice (212): the seats are read again. */
    public void updateLinkMic(ChatMessage message) {
        refresh();
    }

    public void onLinkMicMessage(ChatMessage message) {
        notifyMicUsers();
    }

    /** A voice-room game notice: the game animation view shows for it. */
    public void onGameMessage(ChatMessage message) {
        if (gameSvgView != null) {
            gameSvgView.setVisibility(View.VISIBLE);
        }
    }

    /** A chat line from a user on a mic: that seat's heart icon shows it spoke. */
    public void updateUserMicSvg(ChatMessage message) {
        if (heartIcon != null && message != null) {
            heartIcon.setSelected(true);
        }
    }

    /** A seat was tapped. */
    public void onSeatClicked(MoreVoiceUserInfo user) {
        if (seatListener != null) {
            seatListener.onSeatClicked(user);
        }
    }

    /** More-panel item 1001: leave the mic seat. */
    public void handleType1001() {
        com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager.getInstance().downMic(1001);
    }

    /** More-panel item 5: mute this user's mic. */
    public void handleType5() {
        com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager manager = com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager.getInstance();
        manager.setMicMute(manager.getIndex(), true, 5);
    }

    /** More-panel item 6: open this user's mic again. */
    public void handleType6() {
        com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager manager = com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager.getInstance();
        manager.setMicMute(manager.getIndex(), false, 6);
    }

    private void notifyMicUsers() {
        if (micListener != null) {
            micListener.onMicUsersChanged(micUsers);
        }
    }

    public ChatPanelCallback getChatPanelCallback() {
        return new ResetCallback(this);
    }

    public void setVoiceUserCallback(VoiceUserCallback callback) {
        this.voiceUserCallback = callback;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getAnnounceText() {
        return currentText;
    }

    public List<MoreVoiceUserInfo> getMicUsers() {
        return micUsers;
    }

    /**
     * Takes the users now on the mics (null keeps the list) and the announcement; showAll and
     * animate are for the seat views.
     */
    public void refresh(List<MoreVoiceUserInfo> users, boolean showAll, boolean animate) {
        if (users != null) {
            micUsers.clear();
            micUsers.addAll(users);
        }
        if (voiceUserCallback != null) {
            voiceUserCallback.onResult(micUsers);
        }
        notifyMicUsers();
        showSeats();
    }

    public void reset() {
        currentText = "";
        micUsers.clear();
    }

    public void release() {
        reset();
        voiceUserCallback = null;
        seatListener = null;
        micListener = null;
        anchorView = null;
    }
}

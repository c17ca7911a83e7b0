package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The voice mode of a voice room (0 = off, 1 = on, other values other modes), not the app's
 * settings (common.AppConfig). A confirm dialog's button (TypeClickListener) asks the server for a
 * new mode; once it agreed (ResponseCallback) the mode is shown, the mic users are loaded again for
 * modes 0 and 1, and the room's listener hears of it.
 */
public class AppConfig {
    /** Sets the room's voice mode (path not named in the code). */
    private static final String URL_SET_MODE = "https://api.liveapp.example/room/voice/setVoiceMode";

    public interface ModeListener {
        void setOpened(boolean opened);

        void onModeChanged(int mode, boolean on);

        /** The room should load its state again. */
        void onRefresh();
    }

    /** Non-zero: the room's user list also shows the 心动土豪榜 page (no answer here sets it). */
    public static int heartRankSwitch;

    static int currentMode;
    static int mode;

    final RoomInfo roomInfo;
    final ModeListener listener;
    boolean isRequesting;
    private final View modeView;

    public AppConfig(RoomInfo roomInfo, View modeView, ModeListener listener) {
        this.roomInfo = roomInfo;
        this.modeView = modeView;
        this.listener = listener;
    }

    /** For the confirm dialog: clickType 1 turns the mode off, any other toggles it. */
    public BaseDialog.ClickTypeListener getConfirmListener(int clickType) {
        return new TypeClickListener(this, clickType);
    }

    public static int getCurrentMode() {
        return currentMode;
    }

    /** Asks for newMode; with flag 1 the room loads its state again once it is set. */
    void changeMode(int newMode, int flag) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        final ResponseCallback callback = new ResponseCallback(this, newMode, flag);
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        params.put("rid", String.valueOf(roomInfo.getRid()));
        params.put("mode", String.valueOf(newMode));
        HttpClient2.getInstance().post(URL_SET_MODE, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                int code = -1;
                try {
                    code = new JSONObject(body).optInt("code");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.getData(code, body);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                callback.getData(-1, body);
            }
        });
    }

    void switchMode(int newMode) {
        changeMode(newMode, 0);
    }

    void refresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    void applyMode(int newMode) {
        mode = newMode;
        if (modeView != null) {
            modeView.setSelected(newMode != 0);
        }
    }
}

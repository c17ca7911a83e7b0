/*
 * Runs a room's song-request page: onCreateView wires the pull-to-refresh frame and both buttons,
 * then loads the room's song list at once. "点歌" needs a song selected in SongSelectAdapter and
 * confirms it in a popup while the window is dimmed to half opacity; "自定义点歌" opens a dialog that
 * requires a non-blank name. Both paths end in requestSong. setRoomInfo has to run before the view
 * is created, because refreshSongs and requestSong read roomId, nickname and level from it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

/**
 * The "request a song" page of a room's song panel: the anchor's song list (pull to reload,
 * PlaySongListResponseHandler), a tap selects a song and "点歌" asks to confirm in a popup that dims
 * the window; "自定义点歌" opens a dialog for a song name and singer of the user's own.
 */
public class SongRequestFragment extends Fragment {

    /** Stops the list's refresh spinner once an answer came. */
    static class LoadingHelper {
        private final PtrFrameLayout frame;

        LoadingHelper(PtrFrameLayout frame) {
            this.frame = frame;
        }

        void stop() {
            frame.refreshComplete();
        }
    }

    final String logTag = "SongRequestFragment";
    ListView listView;
    View emptyView;
    LoadingHelper loadingHelper;
    /**
     * Built with the fragment, so showRequestPopup can read selectedSong before any list has
     * arrived.
     */
    final SongSelectAdapter songAdapter = new SongSelectAdapter();
    /**
     * The dialog and its two fields are replaced each time the custom dialog opens;
     * DialogClearClickListener reaches them through this fragment.
     */
    AlertDialog dialog;
    EditText firstEdit;
    EditText secondEdit;
    private int level;
    private String nickname;
    private String roomId;

    /**
     * These values go with every song request; level is sent as decimal text, so 12 is sent as
     * "12".
     */
    void setRoomInfo(int level, String nickname, String roomId) {
        this.level = level;
        this.nickname = nickname;
        this.roomId = roomId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_song_request, container, false);
        listView = view.findViewById(R.id.lv_song);
        emptyView = view.findViewById(R.id.tv_song_empty);
        PtrFrameLayout frame = view.findViewById(R.id.ptr_song);
        frame.setPtrHandler(new RefreshBeginHandler(this));
        // The pull handler and LoadingHelper work on the same frame; LoadingHelper ends its
        // refresh.
        loadingHelper = new LoadingHelper(frame);
        view.findViewById(R.id.bt_song_request).setOnClickListener(v -> showRequestPopup(v));
        view.findViewById(R.id.bt_song_custom).setOnClickListener(v -> showCustomDialog());
        // The list is requested as soon as the view is built, not only on a pull.
        refreshSongs();
        return view;
    }

    void refreshSongs() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        // (path not named in the code)
        HttpClient2.getInstance().get("https://api.liveshow.example/song/getSongList", params, new PlaySongListResponseHandler(this));
    }

    /**
     * Sets the activity window's alpha, so 0.5 dims the whole window behind the popup; nothing
     * happens once the fragment is detached.
     */
    void setWindowAlpha(float alpha) {
        if (getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = alpha;
        getActivity().getWindow().setAttributes(attributes);
    }

    private void showRequestPopup(View anchor) {
        if (songAdapter.selectedSong == null) {
            ToastUtil2.show("请先选择歌曲");
            return;
        }
        // Name and singer are read now, so confirming sends the song that was selected when the
        // popup opened, even if the selection changes later.
        String songName = songAdapter.selectedSong.getSongname();
        String singer = songAdapter.selectedSong.getSinger();
        TextView content = new TextView(anchor.getContext());
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(48, 48, 48, 48);
        content.setGravity(Gravity.CENTER);
        content.setText("确定点播《" + songName + "》吗？\n点击确定");
        // The popup is focusable and has a background drawable, so Back or a touch outside it
        // closes it.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every dismissal, whether by confirm or by an outside touch, goes to
        // PopupDismissListener2 with this fragment.
        popup.setOnDismissListener(new PopupDismissListener2(this));
        content.setOnClickListener(v -> {
            popup.dismiss();
            requestSong(songName, singer);
        });
        // The window is dimmed just before the popup shows.
        setWindowAlpha(0.5f);
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    private void showCustomDialog() {
        if (getActivity() == null) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_song_custom, null);
        dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        firstEdit = view.findViewById(R.id.et_song_name);
        secondEdit = view.findViewById(R.id.et_song_singer);
        view.findViewById(R.id.bt_song_custom_cancel).setOnClickListener(new DialogClearClickListener(this));
        // A blank name keeps the dialog open with a prompt; the singer may be left empty.
        view.findViewById(R.id.bt_song_custom_confirm).setOnClickListener(v -> {
            String name = firstEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil2.show("请输入歌名");
                return;
            }
            requestSong(name, secondEdit.getText().toString().trim());
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Posts the room id, song, singer, nickname and level; any reply other than code 200 shows the
     * server's message, or empty text when there is none.
     */
    void requestSong(String songName, String singer) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("songname", songName);
        params.put("singer", singer);
        params.put("nickname", nickname);
        params.put("level", String.valueOf(level));
        // (path not named in the code)
        HttpClient.getInstance().post("https://api.liveshow.example/song/requestSong", params, new ResponseCallback<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo bean) {
                ToastUtil2.show(bean != null && bean.getCode() == 200 ? "点歌成功" : (message == null ? "" : message));
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A null error message shows as empty text.
                ToastUtil2.show(errorMsg == null ? "" : errorMsg);
            }
        });
    }
}

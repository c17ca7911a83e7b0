package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.LiveCameraHelper;
import com.ixvavel.sixninexiu.common.util.ScreenshotUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhongrun.nineshow_base.utils.CachePathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

/**
 * The anchor's own live page (in MBPlayLiveRoomActivity): chat list, bottom bar with screenshot and
 * close, the close panel and close dialog, the heartbeat that keeps the room open, and the share of
 * a screenshot. Arguments: "roomId" (the anchor's room) and "sourceType" (0 = the robots also talk
 * in the chat). The live starts once the camera and microphone are granted (LiveCameraHelper).
 */
public class MBPlayLiveFragment extends BaseFragment2 {
    static final String HEARTBEAT_URL = "https://api.live.example/live/anchor/heartbeat";
    static final String STOP_LIVE_URL = "https://api.live.example/live/anchor/stopLive";
    static final String ROBOT_URL = "https://api.live.example/live/anchor/robotConfig";
    static final long HEARTBEAT_PERIOD = 30000L;

    String roomId;
    int sourceType;
    /** Set from a 5201 / 5202 heartbeat answer: the uid the ban came with. */
    String giftUid;
    boolean inputVisible;
    final Handler messageHandler = new Handler(Looper.getMainLooper());
    ChatAdapter chatAdapter;
    View rootView;
    View bottomBar;
    View closeLayout;
    Dialog closeDialog;
    /** The dialog currently shown over the page: the screenshot share, or the "ending the live" loading. */
    Dialog shareDialog;
    /** The image the share buttons send (the last screenshot, then with the room's QR strip under it). */
    Bitmap fourthBitmap;
    /** The QR strip's background, its icon and the room's QR code, made once (QrCodeBitmapRunnable). */
    Bitmap fifthBitmap, thirdBitmap, screenshotBitmap;
    private Timer heartbeatTimer;
    private final UMShareListener shareListener = new ScreenshotShareListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getString("roomId");
            sourceType = args.getInt("sourceType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ns_play_live_fragment, container, false);
        bottomBar = rootView.findViewById(R.id.play_live_bottom_bar);
        closeLayout = rootView.findViewById(R.id.play_live_close_layout);
        RecyclerView chatList = rootView.findViewById(R.id.play_live_chat_list);
        chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        chatAdapter = new ChatAdapter();
        chatList.setAdapter(chatAdapter);
        rootView.findViewById(R.id.play_live_close).setOnClickListener(v -> showCloseLayout());
        rootView.findViewById(R.id.play_live_stop).setOnClickListener(new ActionClickListener(this));
        rootView.findViewById(R.id.play_live_close_cancel).setOnClickListener(v -> hideCloseLayout());
        rootView.findViewById(R.id.play_live_screenshot).setOnClickListener(
                v -> ScreenshotUtil.capture(rootView, new ScreenshotCallback(this)));
        registerRoomListener();
        loadRobotConfig();
        new LiveCameraHelper(getActivity()).check(new ActionCallback(this));
        return rootView;
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("live_open_camera");
    }

    @Override
    public void onReceive(String action, int flag, Bundle bundle) {
        // The camera was granted after asking: check the microphone too before starting.
        if ("live_open_camera".equals(action) && getActivity() != null) {
            new LiveCameraHelper(getActivity()).check(new ActionCallback(this));
        }
    }

    /**
     * Camera and microphone are granted: the live starts. This build has no stream engine, so there
     * is no capture to set up; the room is kept open by the heartbeat.
     */
    void initAudioRecord() {
        if (heartbeatTimer != null) {
            return;
        }
        chatAdapter.add("直播已开始");
        heartbeatTimer = new Timer();
        heartbeatTimer.schedule(new MicHeartbeatTask(this), 0, HEARTBEAT_PERIOD);
    }

    /** Tells the server the anchor is still live; a ban or other refusal ends in the close dialog. */
    void keepHeartBeating() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        HttpClient2.getInstance().post(HEARTBEAT_URL, params, new HeartBeatResponseHandler(this));
    }

    private void loadRobotConfig() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        HttpClient2.getInstance().get(ROBOT_URL, params, new RobotConfigHandler(this));
    }

    void setBottomBarVisible(boolean visible) {
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showCloseLayout() {
        setBottomBarVisible(false);
        closeLayout.setVisibility(View.VISIBLE);
    }

    /** Slides the close panel out; it is hidden (and the bottom bar back) once the slide ends. */
    private void hideCloseLayout() {
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        out.setDuration(200);
        out.setAnimationListener(new AnimationEndHideListener(this));
        closeLayout.startAnimation(out);
    }

    /** "End live" in the close panel: the panel goes and the close dialog asks. */
    void closeRoomFlow() {
        closeLayout.setVisibility(View.GONE);
        setBottomBarVisible(true);
        showCloseDialog("确定要结束本场直播吗？", true);
    }

    /**
     * The close dialog with message: "end live" (StopLiveClickListener) and, when cancelable, "leave"
     * (CancelClickListener). Not cancelable (a ban, a refused heartbeat) it can only end the live.
     */
    void showCloseDialog(String message, boolean cancelable) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (closeDialog != null && closeDialog.isShowing()) {
            closeDialog.dismiss();
        }
        closeDialog = new Dialog(getActivity());
        closeDialog.setContentView(R.layout.ns_play_live_close_dialog);
        closeDialog.setCancelable(cancelable);
        ((TextView) closeDialog.findViewById(R.id.close_dialog_message)).setText(message);
        closeDialog.findViewById(R.id.close_dialog_confirm).setOnClickListener(new StopLiveClickListener(this, message));
        View cancel = closeDialog.findViewById(R.id.close_dialog_cancel);
        if (cancelable) {
            cancel.setOnClickListener(new CancelClickListener(this));
        } else {
            cancel.setVisibility(View.GONE);
        }
        closeDialog.show();
    }

    /**
     * Leaves the room: type 0 leaves the page, 1 ends the live, 3 ends it because the room is
     * banned. The server's answer is not waited for.
     */
    void exitLiveRoom(int type) {
        stopHeartbeat();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("type", String.valueOf(type));
        HttpClient2.getInstance().post(STOP_LIVE_URL, params, new EmptyTextResponseHandler2(this));
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** The screenshot with its share buttons; the buttons send fourthBitmap. */
    void showScreenshotDialog(Bitmap bitmap) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        fourthBitmap = bitmap;
        shareDialog = new Dialog(getActivity());
        shareDialog.setContentView(R.layout.ns_play_live_screenshot_dialog);
        ((ImageView) shareDialog.findViewById(R.id.screenshot_image)).setImageBitmap(bitmap);
        shareDialog.findViewById(R.id.screenshot_share_qq).setOnClickListener(new ShareClickListener(this, shareListener));
        shareDialog.findViewById(R.id.screenshot_share_qzone).setOnClickListener(new QzoneShareClickListener(this, shareListener));
        shareDialog.findViewById(R.id.screenshot_share_circle).setOnClickListener(new WeixinCircleShareClickListener(this, shareListener));
        shareDialog.findViewById(R.id.screenshot_share_sina).setOnClickListener(new ShareClickListener2(this, shareListener));
        shareDialog.show();
    }

    /** Keeps the screenshot as a PNG in the cache folder "screenshot/". */
    void saveScreenshot(Bitmap bitmap) {
        File file = new File(CachePathUtils.Companion.getInstance().getPath("screenshot/"),
                "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Full screen while the input is closed; with the input open the window may resize for it. */
    void toggleFullScreen() {
        if (getActivity() == null) {
            return;
        }
        if (inputVisible) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** A tap on the room outside the close panel puts the panel away. */
    void registerRoomListener() {
        rootView.setOnClickListener(v -> {
            if (closeLayout.getVisibility() == View.VISIBLE) {
                hideCloseLayout();
            }
        });
    }

    /** Back asks before leaving (the close dialog); the activity does not handle it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCloseDialog("确定要结束本场直播吗？", true);
            return true;
        }
        return false;
    }

    private void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        stopHeartbeat();
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The share outcome (the share stand-in reports none). */
    private static class ScreenshotShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }

    /**
     * The room's chat lines. The robot lists (greetings and, for sourceType 0, talk) come from the
     * robot config and are kept for the chat.
     */
    static class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<String> lines = new ArrayList<>();
        ArrayList<String> helloList;
        ArrayList<String> talkList;

        void setRobotLists(ArrayList<String> helloList, ArrayList<String> talkList) {
            this.helloList = helloList;
            this.talkList = talkList;
        }

        void add(String line) {
            lines.add(line);
            notifyItemInserted(lines.size() - 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setTextColor(0xFFFFFFFF);
            text.setPadding(24, 6, 24, 6);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(lines.get(position));
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }
    }
}

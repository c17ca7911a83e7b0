/*
 * Plays SVGA animations for chat messages one at a time in one SVGAImageView. enqueue appends a
 * message and starts playback when it is the only one. playNext takes the head, skips entries with
 * no usable special id, and loads the file from the local resource manager or else a remote URL,
 * with SvgaCallback2 receiving the parse result. Here the head stays queued while shown and is
 * removed when a DelayTimer finishes or when a second message arrives after five seconds of
 * display. One shared instance is held statically until release clears it.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;

/**
 * svga动画播放队列
 */
public class SvgaAnimQueue {
    static final String TAG = "Uo";
    SVGAImageView svgaView;

    private SVGAParser svgaParser;
    private Context context;
    /**
     * Index 0 is the message now playing. It is not removed when playback starts.
     */
    ArrayList<ChatMessage> queue; //动画队列
    DelayTimer timer;   // 延时播放某些svga
    private static SvgaAnimQueue instance;
    private RoomInfo roomInfo;  // 用于进入直播间的svga动画
    /**
     * The head taken by the last playNext. The click handler uses its room to decide on
     * navigation.
     */
    ChatMessage currentMessage;
    /**
     * Set by DelayTimer ticks, reset to 0 when a timer finishes, and compared with 5 in enqueue.
     */
    private int showedSeconds = 0;  // 当前展示了多少秒了
    public SvgaAnimQueue(Context context, SVGAImageView svgaView, RoomInfo roomInfo) {
        this.context = context;
        this.svgaView = svgaView;
        this.roomInfo = roomInfo;
        init();
    }

    SVGAParser.ParseCompletion callback = new SvgaCallback2(this);

    final void playNext() {
        if (queue == null || queue.size() <= 0) {
            stopIfIdle();
            return;
        }
        currentMessage = queue.get(0);
        // Null entries and entries without an animation are dropped one at a time, with one
        // recursive call for each one skipped.
        if (currentMessage == null) {
            queue.remove(0);
            playNext();
            return;
        }

        // An empty special id, the text "null" or "0" all mean there is nothing to play.
        if (TextUtils.isEmpty(currentMessage.getSpecialId()) || TextUtils.equals(currentMessage.getSpecialId(), "null") || TextUtils.equals(currentMessage.getSpecialId(), "0")) {
            LogUtil.log("svg不存在");
            queue.remove(0);
            playNext();
            return;
        }
        LogUtil.logWithTag(TAG, "startAnimator  parseSVGA  = " + currentMessage.toString());
        if (null != svgaView) {
            svgaView.setVisibility(View.VISIBLE);
            svgaView.setFillMode(SVGAImageView.FillMode.Clear);
        }
        try {
            String svgaName = currentMessage.getSpecialId() + ".svga";

            // A local file is preferred. When it returns null, the same file name is downloaded
            // instead.
            FileInputStream is = SvgaResourceManager.Companion.getInstance().openActivitySvga(svgaName);
            if (is == null) {
                svgaParser.decodeFromURL(new URL("https://img.livestream.example/resource/mobile/activeSvga/" + svgaName), callback, null);
            } else {
                svgaParser.decodeFromInputStream(is, svgaName, callback, true, null, svgaName);
            }
        } catch (Exception e) {
            // On failure the message is dropped and the next one is tried.
            e.printStackTrace();
            // On any load error the head is dropped so the queue does not stall on it.
            if (queue != null && queue.size() > 0) {
                queue.remove(0);
            }
            playNext();
        }
    }

    // 动画播放完毕了
    final void stopIfIdle() {
        if (queue != null && svgaParser != null && svgaView != null) {
            // Stops only a running animation, and only once the queue is empty.
            if (svgaView.isAnimating() && queue.size() == 0) {
                svgaView.stopAnimation();
            }
        }
    }

    public void init() {
        this.svgaParser = SVGAParser.Companion.shareParser();
        queue = new ArrayList<>();
    }

    /**
     * Clearing the static instance lets the next getInstance build a new queue. The queue list
     * itself is not emptied here.
     */
    public void release() {
        if (svgaView != null) {
            svgaView.clearAnimation();
            svgaView.stopAnimation();
            svgaView.clear();
        }
        if (context != null) {
            context = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        instance = null;
    }

    /**
     * The arguments are used only on the first call. Later calls return the existing instance with
     * its original view and room.
     */
    public static SvgaAnimQueue getInstance(Context context, SVGAImageView svgaImageView, RoomInfo roomInfo) {
        if (instance == null) {
            instance = new SvgaAnimQueue(context, svgaImageView, roomInfo);
        }
        return instance;
    }

    public void enqueue(ChatMessage message) {
        LogUtil.logWithTag(TAG, "startAnimator");
        // A message is dropped without notice if any of these is missing, including the room.
        if (queue == null || svgaParser == null || svgaView == null || roomInfo == null || message == null) {
            return;
        }

        // The listener is set again on every enqueue. A click opens the playing message's room
        // when it differs from the current room. If no user is logged in, it opens login instead,
        // and only when the context is an Activity.
        svgaView.setOnAnimKeyClickListener(s -> {
            if (currentMessage != null && roomInfo != null && context != null && !TextUtils.isEmpty(roomInfo.getRoomId()) && !TextUtils.isEmpty(currentMessage.getRid())) {
                if (TextUtils.equals(roomInfo.getRoomId(), currentMessage.getRid())) {
                    // 同房间 点击了svg不做处理
                } else {
                    if (AppGlobals.currentUser == null) {
                        if (context instanceof Activity) {
                            RoomNavigator.goLogin((Activity) context, LoginEntryActivity.FROM_LIVEROOM);
                        }
                        return;
                    }
                    RoomNavigator.enterRoom(context, roomInfo.getRoomType(), currentMessage.getRoomType(), currentMessage.getRid(), 1, "");
                }
            }
        });
        LogUtil.logWithTag(TAG, "startAnimator  add");
        queue.add(message);
        // A size of 1 means nothing was playing, so playback starts at once.
        if (queue.size() == 1) {
            playNext();
            return;
        }
        // With one message playing and one waiting, after five seconds of display the current one
        // is cut short. Otherwise an existing timer is restarted for the time left, for example 5
        // - 2 = 3 seconds. Longer queues just wait.
        if (queue.size() == 2) {
            if (showedSeconds >= 5) {
                LogUtil.logWithTag(TAG, "已经展示了" + showedSeconds);
                queue.remove(0);
                playNext();
                return;
            }
            if (timer != null) {
                timer.cancel();
                timer = new DelayTimer(5 - showedSeconds, this);
                timer.start();
            }
        }
    }

    class DelayTimer extends CountDownTimer {

        private int totalSeconds;
        private WeakReference<SvgaAnimQueue> queueRef;

        public DelayTimer(int second, SvgaAnimQueue queue) {
            // Runs for second × 1000 ms and ticks every 1000 ms.
            super(second * 1000L, 1000);
            this.totalSeconds = second;
            // The weak reference keeps a pending timer from holding a released queue in memory.
            queueRef = new WeakReference(queue);
        }

        @Override
        public void onFinish() {
            if (queueRef == null) return;
            SvgaAnimQueue anim = queueRef.get();
            if (anim != null) {
                LogUtil.logWithTag(TAG, "onFinished  size = " + anim.queue.size());
                if (anim.queue != null && anim.queue.size() > 0) {
                    anim.queue.remove(0); // 从队列里面移除
                    if (anim.queue != null && anim.queue.size() > 0) {
                        anim.playNext();
                    } else {
                        anim.stopIfIdle();
                    }
                } else {
                    anim.stopIfIdle();
                }
                anim.showedSeconds = 0;
            }
        }

        @Override
        public void onTick(long seconds) {
            if (queueRef == null) return;
            SvgaAnimQueue anim = queueRef.get();
            if (anim != null) {
                // 已经展示了多少秒了
                anim.showedSeconds = totalSeconds - (int) (seconds / 1000);
                LogUtil.logWithTag(TAG, "展示了" + anim.showedSeconds);
            }
        }
    }
}

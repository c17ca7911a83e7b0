/*
 * Keeps the room's red-packet badge. updateRedPacket decides whether a packet refreshes the
 * current one, waits in the queue, or is shown at once. showRedPacket builds the badge on first
 * use, marks it showing and starts tick, which re-posts itself every second. While the current
 * packet's downtime is above zero, each tick sends message 1 to RedPacketHandler. Once it reaches
 * zero, tick sends message 2 and the loop ends. release stops the loop and removes the badge.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.RedPacket;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.ShuMeiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's red packets: one shows at a time with its count-down (RedPacketHandler ticks it each
 * second), the others wait in arrival order.
 */
public class PopupDialog {
    final Activity context;
    final ViewGroup container;
    final RoomInfo roomInfo;
    final Handler handler = new RedPacketHandler(this);
    final List<RedPacket> pendingPackets = new ArrayList<>();
    RedPacket currentPacket;
    long remainTime;
    View redPacketLayout;
    TextView countdownView;
    Dialog dialog;
    ShuMeiHelper shuMeiHelper;
    String reportContent;
    int sceneType;
    private boolean redPacketShowing;

    public PopupDialog(Activity context, ViewGroup container, RoomInfo roomInfo) {
        this.context = context;
        this.container = container;
        this.roomInfo = roomInfo;
    }

    /** A red packet of the room changed: shown now, or queued behind the one showing. */
    public void updateRedPacket(RedPacket packet) {
        if (packet == null) {
            return;
        }
        // An update carrying the current packet's key replaces it and redraws the text without
        // queueing or restarting the loop. A null key never matches, so that packet counts as new.
        if (currentPacket != null && packet.getRedbag_key() != null
                && packet.getRedbag_key().equals(currentPacket.getRedbag_key())) {
            currentPacket = packet;
            refreshCountdown();
            return;
        }
        // While a packet is showing, a new one waits at the end of pendingPackets.
        if (redPacketShowing) {
            pendingPackets.add(packet);
        } else {
            showRedPacket(packet);
        }
    }

    void showRedPacket(RedPacket packet) {
        currentPacket = packet;
        // The badge is built once, and only when both container and context exist. Without them
        // the packet still becomes current, is marked showing and ticks.
        if (redPacketLayout == null && container != null && context != null) {
            LinearLayout layout = new LinearLayout(context);
            countdownView = new TextView(context);
            layout.addView(countdownView);
            container.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
            redPacketLayout = layout;
        }
        if (redPacketLayout != null) {
            redPacketLayout.setVisibility(View.VISIBLE);
        }
        setRedPacketShowing(true);
        refreshCountdown();
        // Clears a queued message 1 left from the previous packet before the new loop starts.
        handler.removeMessages(1);
        tick();
    }

    private void tick() {
        if (currentPacket == null) {
            return;
        }
        // This method never lowers the downtime; it only reads it. For example, downtime 3 sends
        // message 1 now and checks again in 1000 ms, and a value of 0 or less sends message 2
        // without re-posting.
        if (currentPacket.getRedbag_downtime() > 0) {
            handler.sendEmptyMessage(1);
            handler.postDelayed(this::tick, 1000L);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    void refreshCountdown() {
        if (countdownView != null && currentPacket != null) {
            countdownView.setText(currentPacket.getRedbag_downtime() + "s");
        }
    }

    void setRedPacketShowing(boolean showing) {
        redPacketShowing = showing;
    }

    public void release() {
        // Passing null removes both the posted tick runnables and queued messages 1 and 2.
        handler.removeCallbacksAndMessages(null);
        pendingPackets.clear();
        currentPacket = null;
        if (redPacketLayout != null && container != null) {
            container.removeView(redPacketLayout);
        }
        // Cleared so the next showRedPacket builds a fresh badge in the container.
        redPacketLayout = null;
    }
}

package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;

/**
 * Message 1 (sent once the mic list is shown, then every second): counts the first mic's out time
 * down; when it has played out, the mic list is reloaded.
 */
class PlayEndListener extends Handler {
    final RankListFragment fragment;

    PlayEndListener(RankListFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || fragment.rankList == null || fragment.rankList.isEmpty()) {
            return;
        }
        SoundsRoomRankInfo.DataBean first = fragment.rankList.get(0);
        if (first.getOuttime() <= 0) {
            return;
        }
        first.setOuttime(first.getOuttime() - 1);
        if (fragment.rankAdapter != null) {
            fragment.rankAdapter.notifyDataSetChanged();
        }
        if (first.getOuttime() > 0) {
            sendEmptyMessageDelayed(1, 1000L);
        } else {
            fragment.scheduleRefresh();
        }
    }
}

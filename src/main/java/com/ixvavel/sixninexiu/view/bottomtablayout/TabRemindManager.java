package com.ixvavel.sixninexiu.view.bottomtablayout;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.tencentim.ChatHelper;
import com.ixvavel.sixninexiu.view.RedDotUtil;

/**
 * Decides the badges of the bottom tabs: the remind dot of the mine tab (set and cleared by
 * BottomTabLayout) and the unread chat count of the message tab (from ChatHelper).
 */
public class TabRemindManager {
    private boolean mineRemind;

    public void setMineRemind(boolean mineRemind) {
        this.mineRemind = mineRemind;
    }

    public void updateRemindDots(ImageView tag, TextView msgCount) {
        if (mineRemind) {
            RedDotUtil.showDot(tag);
        } else {
            RedDotUtil.hideDot(tag);
        }
        RedDotUtil.hideDot(msgCount);
    }

    public void updateMessageBadge(TextView msgCount) {
        if (msgCount == null) {
            return;
        }
        int count = ChatHelper.Companion.getInstance().getUnreadCount();
        if (count > 0) {
            msgCount.setText(count > 99 ? "99+" : String.valueOf(count));
            RedDotUtil.showDot(msgCount);
        } else {
            RedDotUtil.hideDot(msgCount);
        }
    }
}

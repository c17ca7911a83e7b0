/*
 * A text view showing one confession as "nickname → to-nickname: content". showWall replaces the
 * text and makes the view visible, and ignores a null wall. release clears the stored activity and
 * anchor view and hides the view.
 */
package com.ixvavel.sixninexiu.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.ixvavel.sixninexiu.bean.QiXiConfessionWallBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;

/** The Qixi confession wall of a room: the latest confession ("A → B: words"). */
public class QixiConfessionWallView extends androidx.appcompat.widget.AppCompatTextView {
    private Activity activity;
    private RoomInfo roomInfo;
    private BaseAnchorView anchorView;

    public QixiConfessionWallView(Context context) {
        super(context);
    }

    public QixiConfessionWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Activity activity, RoomInfo roomInfo, BaseAnchorView anchorView) {
        this.activity = activity;
        this.roomInfo = roomInfo;
        this.anchorView = anchorView;
    }

    public void showWall(QiXiConfessionWallBean wall) {
        // A null wall leaves the current text and visibility as they were.
        if (wall == null) {
            return;
        }
        // For example, nickname "A", to-nickname "B" and content "hi" give "A → B: hi".
        setText(wall.getNickname() + " \u2192 " + wall.getToNickname() + ": " + wall.getContent());
        setVisibility(VISIBLE);
    }

    /**
     * roomInfo is not cleared, and a later showWall makes the view visible again.
     */
    public void release() {
        activity = null;
        anchorView = null;
        setVisibility(GONE);
    }
}

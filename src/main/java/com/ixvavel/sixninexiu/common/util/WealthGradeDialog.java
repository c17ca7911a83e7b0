/*
 * Built through create for one activity; showResult shows a plain alert naming the user and the
 * new wealth level, while the anchor view and room id are kept through their setters.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.bean.WealthGradeResult;

/** Tells the room that a user's wealth level rose ("X 升级为 N 级财富"). */
public class WealthGradeDialog {
    private final Activity activity;
    private View anchorView;
    private String roomId;

    private WealthGradeDialog(Activity activity) {
        this.activity = activity;
    }

    public static WealthGradeDialog create(Activity activity) {
        return new WealthGradeDialog(activity);
    }

    public View getAnchorView() {
        return anchorView;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void showResult(WealthGradeResult result) {
        // A finishing activity no longer has a usable window, so the alert is skipped; a null
        // result is dropped too.
        if (result == null || activity == null || activity.isFinishing()) {
            return;
        }
        // The button has no listener, so it only dismisses the alert.
        new AlertDialog.Builder(activity)
                .setMessage(result.getNickname() + " 升级为 " + result.getWealthlevel() + " 级财富")
                .setPositiveButton("知道了", null)
                .show();
    }
}

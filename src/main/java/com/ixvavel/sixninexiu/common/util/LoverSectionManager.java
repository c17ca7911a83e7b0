/*
 * Shows one LoverSectionDialog at a time when an activity result of type 1 arrives. The Activity
 * given to the public constructor is the dialog's context. Instances from getInstance start
 * without one, and clearContext drops it again; with no context, showDialog does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;

import com.ixvavel.sixninexiu.bean.ActiveGuildGameResult;
import com.ixvavel.sixninexiu.view.dialog.LoverSectionDialog;

public class LoverSectionManager {

    private static LoverSectionManager instance;
    private Context context;
    LoverSectionDialog dialog;

    private LoverSectionManager() {
    }

    private void showDialog() {
        if (context == null) return;
        try {
            // A dialog already on screen is kept rather than stacked with a second one.
            if (dialog != null && dialog.isShowing())
                return;
            dialog = LoverSectionDialog.create(context);
            dialog.show();
            // The callback is attached after show() and points back to this manager, so it closes
            // whatever dialog the field holds at click time.
            dialog.setOnClickCallback(new LoverSectionCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clearContext() {
        this.context = null;
    }

    public LoverSectionManager(Activity activity) {
        context = activity;
    }

    public static LoverSectionManager getInstance() {
        if (instance == null) {
            synchronized (LoverSectionManager.class) {
                if (instance == null) {
                    instance = new LoverSectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 处理活动结果，type 为 1 时弹出恋人专区弹窗
     *
     * @param gameResult 活动结果
     */
    public void handleGameResult(ActiveGuildGameResult gameResult) {
        if (gameResult == null) return;

        if (gameResult.getType() == 1) {
            showDialog();
        }
    }
}

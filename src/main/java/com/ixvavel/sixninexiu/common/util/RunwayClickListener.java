package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.application.NineShowApplication;

/** The runway switch of the gift panel: whether sent gifts also show on the runway (isrunway). */
class RunwayClickListener implements View.OnClickListener {
    final GiftPanel panel;

    RunwayClickListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.runwayEnabled = !panel.runwayEnabled;
        NineShowApplication.isRunway = panel.runwayEnabled;
        if (panel.runwayText != null) {
            panel.runwayText.setSelected(panel.runwayEnabled);
            panel.runwayText.setText(panel.runwayEnabled ? "\u4e0a\u8dd1\u9053" : "\u4e0d\u4e0a\u8dd1\u9053");
        }
    }
}

package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.GiftInfo;

/**
 * The line over the gift grid that explains a blind-box gift while one is selected. Mode 0 hides
 * it; 1 (ordinary room) and 2 (multi-voice room) show the gift's name and description.
 */
public class GiftBlindBoxView extends LinearLayout {
    private final TextView infoText;

    public GiftBlindBoxView(Context context) {
        this(context, null);
    }

    public GiftBlindBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoText = new TextView(context);
        infoText.setTextColor(Color.WHITE);
        infoText.setTextSize(12f);
        addView(infoText);
        setVisibility(GONE);
    }

    public void setGiftInfo(GiftInfo gift, int mode) {
        if (gift == null || mode == 0) {
            infoText.setText("");
            setVisibility(GONE);
            return;
        }
        String desc = TextUtils.isEmpty(gift.getDesc()) ? "" : "：" + gift.getDesc();
        infoText.setText(gift.getName() + desc);
        setVisibility(VISIBLE);
    }
}

package com.ixvavel.sixninexiu.view;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click on an anchor card: hands the card's anchor to the given function (none: nothing happens).
 */
public class AnchorClickListener implements View.OnClickListener {
    private final Function1<AnchorInfo, Unit> onClick;
    private final AnchorInfo anchor;

    public AnchorClickListener(Function1<AnchorInfo, Unit> onClick, AnchorInfo anchor) {
        this.onClick = onClick;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        if (onClick != null) {
            onClick.invoke(anchor);
        }
    }
}

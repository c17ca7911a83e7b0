/*
 * Contract for a view that shows PK anchor info: callers bind views, push anchor data with or
 * without a tip text, turn loading and refresh on or off, and read back the hosting activity and
 * the anchor info.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;

public interface PKAnchorView extends BaseAnchorView {
    void hideLoading();

    void bindView(View view);

    void bindAnchorView(View view, PKAnchorInfo anchorInfo);

    void showAnchor(PKAnchorInfo anchorInfo);

    void showAnchorWithTip(PKAnchorInfo anchorInfo, String tip);

    void setLoadingEnabled(boolean enabled);

    void setRefreshEnabled(boolean enabled);

    Activity getActivity();

    AnchorInfo getAnchorInfo();

    void refreshView();
}

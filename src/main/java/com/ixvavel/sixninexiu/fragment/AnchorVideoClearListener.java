/*
 * Handles a tap on AnchorVideoInfoFragment's clear control by hiding the control, emptying the
 * input, reloading data and hiding the soft keyboard.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.ClickUtil;

/**
 * 清空输入内容 点击监听
 */
class AnchorVideoClearListener implements View.OnClickListener {
    final AnchorVideoInfoFragment fragment ;
    AnchorVideoClearListener(AnchorVideoInfoFragment f) {
        fragment = f ;
    }
    @Override
    public void onClick(View view){
        // INVISIBLE keeps the control's layout space, so the input row does not shift.
        fragment.clearView.setVisibility(View.INVISIBLE);
        fragment.inputView.setText("");
        fragment.reloadData();
        ClickUtil.hideSoftInput(fragment.getActivity());
    }
}

/*
 * Marks the clicked index as the selected position in the ScoreBarController's score adapter, then
 * relabels the confirm button.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.adapter.BaseListAdapter;

/** 选中分数后更新确认按钮文字 */
class SelectItemListener implements BaseListAdapter.OnTitleClickListener {
    final ScoreBarController audioManager;

    SelectItemListener(ScoreBarController audioManager2) {
        this.audioManager = audioManager2;
    }

    @Override
    public void onItemClickListner(View view, int i) {
        audioManager.scoreAdapter.setSelectedPosition(i);

        // confirmText can be null; in that case only the selection changes.
        if (audioManager.confirmText != null) {
            audioManager.confirmText.setText("确认打分");
        }
    }
}

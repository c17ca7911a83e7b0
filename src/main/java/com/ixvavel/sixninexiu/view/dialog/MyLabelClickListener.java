/*
 * Toggles one label from mMyLabels on a click and keeps the dialog's selection collections in
 * step. It then refreshes the count, the list and the own labels, and posts a scroll to the
 * bottom.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.view.LabelsView;

/**
 * 我的标签点击事件
 */
class MyLabelClickListener implements LabelsView.OnLabelClickListener {
    final PersonalLabelDialog dialog;


    MyLabelClickListener(PersonalLabelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        // Positions outside mMyLabels are ignored, so get() cannot throw.
        if (dialog.mMyLabels.size() <= position) {
            return;
        }
        LabelBean labelBean = dialog.mMyLabels.get(position);
        // setPrompt sees the state from before the toggle, and a true result leaves the label
        // untouched.
        if (dialog.setPrompt(labelBean.isSelect())) {
            return;
        }
        labelBean.setSelect(!labelBean.isSelect());
        //添加
        if (labelBean.isSelect()) {
            dialog.mLabelsInterest.add(labelBean);
            // Unlike the eat and watch listeners, a selected own label goes into mLabelsDatas
            // instead of mInterestDatas.
            dialog.mLabelsDatas.add(labelBean);
            //移除已选择的
        } else {
            dialog.removeDatas(labelBean);
        }
        dialog.setLabelNum();
        dialog.setListDatas();
        //刷新列表
        dialog.setLabelDatas(false);
        dialog.mScrollView.post(new ScrollToBottomRunnable(this));
    }
}

/*
 * Toggles one label from mEatLabels on a click and keeps the dialog's selection collections in
 * step. It then refreshes the label count, the list and the eat labels, and posts a scroll to the
 * bottom.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.view.LabelsView;

class EatLabelClickListener implements LabelsView.OnLabelClickListener {
    final PersonalLabelDialog dialog;


    EatLabelClickListener(PersonalLabelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        // A click at a position outside mEatLabels is ignored, so get() cannot throw.
        if (this.dialog.mEatLabels.size() <= position) {
            return;
        }
        LabelBean labelBean = this.dialog.mEatLabels.get(position);
        // setPrompt gets the label's state from before the toggle. A true result ends the click
        // and leaves the label unchanged.
        if (this.dialog.setPrompt(labelBean.isSelect())) {
            return;
        }
        labelBean.setSelect(!labelBean.isSelect());
        //添加
        if (labelBean.isSelect()) {
            this.dialog.mLabelsInterest.add(labelBean);
            this.dialog.mInterestDatas.add(labelBean);
            //移除已选择的
        } else {
            this.dialog.removeDatas(labelBean);
        }
        this.dialog.setLabelNum();
        this.dialog.setListDatas();
        //刷新列表
        this.dialog.setEatDatas(false);
        // The scroll is posted, so it runs later on the UI thread instead of inside this click.
        this.dialog.mScrollView.post(new EatLabelScrollRunnable(this));
    }
}

/*
 * On every click, hides the given view. Then, only if at least one item is selected, it passes the
 * holder's scoreList to collectScores and submits that same list to scoreListener. With an empty
 * selection the view is hidden and nothing is submitted.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import java.util.ArrayList;

/** 隐藏视图后提交数据 */
class HideThenSubmitClickListener implements View.OnClickListener {
    final DialogHolder2 holder;
    final View hideView;

    HideThenSubmitClickListener(DialogHolder2 dialogHolder2, View view) {
        this.holder = dialogHolder2;
        this.hideView = view;
    }

    @Override
    public void onClick(View view) {
        hideView.setVisibility(View.INVISIBLE);
        if (holder.selectedList.size() > 0) {
            ArrayList list = holder.scoreList;
            holder.collectScores(list);
            holder.scoreListener.submit((ArrayList) list);
        }
    }
}

/*
 * Fills the first-recharge dialog from a network response. The gift list replaces the dialog's
 * data, the adapter is told to redraw, and the rule content is shown in activeRule.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.FirstRechargeBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

class FirstRechargeCallback extends ResponseCallback<FirstRechargeBean> {
    final FirstRechargeDialog dialog;


    FirstRechargeCallback(FirstRechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, String content, String msg, FirstRechargeBean entity) {
        // A response without the entity, its data or its gift list leaves the dialog unchanged.
        // Failures are ignored too.
        if (entity != null
                && entity.getData() != null
                && entity.getData().getGiftList() != null) {
            dialog.data.clear();
            dialog.data.addAll(entity.getData().getGiftList());
            // With no adapter yet, the data list is still replaced.
            if (dialog.adapter != null) {
                dialog.adapter.notifyDataSetChanged();
            }
            dialog.activeRule.setText(entity.getData().getContent());
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
    }
}

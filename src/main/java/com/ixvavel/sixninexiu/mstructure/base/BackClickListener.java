/*
 * Click listener that closes its BaseStructureActivity through UiHelper.finishActivity;
 * setBackListener attaches it to the layout's left_btn view.
 */
package com.ixvavel.sixninexiu.mstructure.base;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.UiHelper;

class BackClickListener implements View.OnClickListener {

    final BaseStructureActivity activity;

    BackClickListener(BaseStructureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UiHelper.finishActivity(activity);
    }
}

/*
 * Turns a family honour load result into screen state. A failed load shows the error view and a
 * null bean shows the empty view. Otherwise the content, the refresh layout and three count labels
 * are shown.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.FamilyHonouyBean;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

// 家族荣誉数据加载结果回调
class FamilyHonourCallback implements ApiCallbacks.HonourCallback {

    FamilyHonourCallback(FamilyHonourFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override // com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks.HonourCallback
    public void onHonourLoaded(FamilyHonouyBean familyHonouyBean, boolean z) {
        if (!z) {
            fragment.stateView.showError();
            return;
        }
        if (familyHonouyBean == null) {
            fragment.stateView.showEmpty();
            return;
        }
        fragment.stateView.showContent();
        // The refresh layout is made visible only on this successful path.
        fragment.refreshLayout.setVisibility(android.view.View.VISIBLE);
        FamilyHonouyBean.FamilyHonouyData data = familyHonouyBean.getData();
        // A null or empty value becomes an empty string, so the label never keeps text from an
        // earlier load.
        fragment.consumptionNumView.setText(!TextUtils.isEmpty(data.getConsume()) ? data.getConsume() : "");
        fragment.richNumView.setText(!TextUtils.isEmpty(data.getRichNums()) ? data.getRichNums() : "");
        fragment.anchorNumView.setText(!TextUtils.isEmpty(data.getAnchorNums()) ? data.getAnchorNums() : "");
    }

    private final FamilyHonourFragment fragment;
}

package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;

/**
 * Answer of getALLGiftListByTagV3: the tabs and their gifts. For all tabs (-1) the answer is also
 * kept for the next opening; the panel then rebuilds all tabs, or only the one asked for.
 */
class GiftListByTagCallback extends JsonResponseCallback<GiftInfoResultNew> {
    final GiftPanel panel;
    final int tabIndex;

    GiftListByTagCallback(GiftPanel panel, int tabIndex) {
        this.panel = panel;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, GiftInfoResultNew bean) {
        if (bean == null || bean.getCode() != 200 || bean.getData() == null || panel.context == null) {
            return;
        }
        if (tabIndex == -1) {
            AppConfig.getInstance().setGiftListResult(responseString);
        }
        panel.applyGiftList(bean, tabIndex);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
    }
}

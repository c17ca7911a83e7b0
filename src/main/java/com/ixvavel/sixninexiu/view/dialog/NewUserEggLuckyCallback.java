/*
 * Handles the winners-list response for the egg dialog. On a 200 result with data, it rebuilds the
 * dialog's lucky list as one text line per winner, built from the winner's name and gift name,
 * then hands the list to the vertical scrolling text view and starts the scroll. A failure only
 * shows a toast.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyBean;
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyDataBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.view.AutoVerticalTextview;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class NewUserEggLuckyCallback extends ResponseCallback<NewUserEggLuckyBean> {

    final NewUserEggDialog dialog;

    @Override
    public void onSuccess(int code, @Nullable String result, @Nullable String desc, @Nullable NewUserEggLuckyBean bean) {
        // Logs the entry count, or null when the bean or its data is missing.
        LogUtil.debug("EggInterface : \u8dd1\u9a6c\u706f\u6570\u636e -> ", String.valueOf((bean != null && bean.getData() != null) ? bean.getData().size() : "null"));
        if (code != 200 || bean == null || bean.getData() == null) {
            return;
        }
        List<NewUserEggLuckyDataBean> dataList = bean.getData();
        // The list is cleared first, so each response replaces the previous lines rather than
        // extending them.
        dialog.getLuckyList().clear();
        for (NewUserEggLuckyDataBean dataBean : dataList) {
            dialog.getLuckyList().add("恭喜 " + dataBean.getName() + " 获得 " + dataBean.getGiftnamestr());
        }
        ((AutoVerticalTextview) dialog.findViewById(R.id.autoTvLucky)).setTextList(dialog.getLuckyList());
        ((AutoVerticalTextview) dialog.findViewById(R.id.autoTvLucky)).startScroll();
    }

    @Override
    public void onFailure(int code, @Nullable String errMsg) {
        // A null error message is shown as an empty toast rather than passed on.
        ToastUtil2.showMessage(errMsg == null ? "" : errMsg);
    }

    NewUserEggLuckyCallback(NewUserEggDialog dialog) {
        this.dialog = dialog;
    }
}

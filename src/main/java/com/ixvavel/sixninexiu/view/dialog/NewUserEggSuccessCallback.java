/*
 * Handles the egg dialog's sign-in response. If the game flag marks the game closed, it shows a
 * one-button notice whose click dismisses the egg dialog, and stops there. Otherwise it stores the
 * game rules text. Then, on a 200 result with data, it pushes the twist permission and streak days
 * into the dialog, redraws the egg area and replaces the sign-in list.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.NewUserEggBean;
import com.ixvavel.sixninexiu.bean.NewUserEggDataBean;
import com.ixvavel.sixninexiu.bean.NewuserEggListDataBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.LogUtil;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class NewUserEggSuccessCallback extends ResponseCallback<NewUserEggBean> {

    final NewUserEggDialog dialog;

    @Override
    public void onSuccess(int code, @Nullable String result, @Nullable String desc, @Nullable NewUserEggBean bean) {
        LogUtil.debug("EggInterface : \u626d\u86cb\u7b7e\u5230\u548c\u5929\u6570 -> ", String.valueOf((bean != null && bean.getData() != null && bean.getData().getList() != null) ? bean.getData().getList().size() : "null"));
        // A missing bean or missing data counts as 1, meaning open, so only an explicit 0 shows
        // the notice; the notice title falls back to a fixed text when no message is supplied.
        if ((bean != null && bean.getData() != null ? bean.getData().isGame() : 1) == 0) {
            //如果是1 则游戏开放；如果是 0 则游戏关闭；
            CurrencyDialog.create(dialog.getContext())
                    .setTitleText((bean == null || bean.getData() == null || bean.getData().getMessage() == null) ? "当前游戏暂不开放" : bean.getData().getMessage())
                    .setCurrencyText("确认")
                    .goneCancelBt()
                    .setOnDismiss()
                    .setOnClickCallback(new NewUserEggDismissCallback(this))
                    .show();
            return;
        }
        // The rules text is set before the code check, so it is stored, or reset to null, even for
        // a non-200 response.
        dialog.gameRule = (bean == null || bean.getData() == null) ? null : bean.getData().getContent();
        if (code != 200 || bean == null || bean.getData() == null) {
            return;
        }
        // Twisting is allowed only when istwist is 0; the streak days and the egg-area redraw
        // follow from the same data.
        NewUserEggDataBean dataBean = bean.getData();
        //能否扭蛋
        dialog.setCanNiu(dataBean.getIstwist() == 0);
        //签到天数
        dialog.setContinueDays(dataBean.getContinuity());
        //显示扭蛋
        dialog.updateEggData();
        // A null sign-in list leaves the old entries in place; a missing adapter means the list is
        // refreshed without a notify.
        List<NewuserEggListDataBean> signList = bean.getData().getList();
        if (signList == null) {
            return;
        }
        dialog.getSignList().clear();
        dialog.getSignList().addAll(signList);
        if (dialog.signAdapter == null) {
            return;
        }
        dialog.signAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, @Nullable String errMsg) {
        ToastUtil2.showMessage(errMsg == null ? "" : errMsg);
    }

    NewUserEggSuccessCallback(NewUserEggDialog dialog) {
        this.dialog = dialog;
    }
}

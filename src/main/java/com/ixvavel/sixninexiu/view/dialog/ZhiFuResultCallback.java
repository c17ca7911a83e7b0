/*
 * Receives the payment dialog's config response. A failure is logged and shown as a toast. A 200
 * success saves the whole result in ZhiFuResultHelper, then pushes its data and banners into the
 * dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.Banner;
import com.ixvavel.sixninexiu.bean.Data;
import com.ixvavel.sixninexiu.bean.ZhiFuResult;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.ZhiFuResultHelper;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ZhiFuResultCallback extends ResponseCallback<ZhiFuResult> {

    final ZhiFuFastDialog dialog;

    ZhiFuResultCallback(ZhiFuFastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int i, @Nullable String str) {
        LogUtil.d("ZhiFuActivity >> ", "status 0 : " + i);
        // A null message becomes an empty toast text.
        ToastUtil2.show(str == null ? "" : str);
    }

    @Override
    public void onSuccess(int i, @Nullable String str, @Nullable String str2, @Nullable ZhiFuResult zhiFuResult) {
        List<Banner> banners;
        Data data;
        LogUtil.d("ZhiFuActivity >> ", "status : " + i);
        // Any status other than 200 is only logged.
        if (i == 200) {
            ZhiFuResultHelper.INSTANCE.saveResult(zhiFuResult);
            if (zhiFuResult != null && (data = zhiFuResult.getData()) != null) {
                dialog.setData(data);
            }
            ZhiFuFastDialog zhiFuFastDialog = dialog;
            // setBanner is called even when the result or its data is null, and the dialog then
            // receives null banners.
            if (zhiFuResult == null || (data = zhiFuResult.getData()) == null) {
                banners = null;
            } else {
                banners = data.getBanners();
            }
            zhiFuFastDialog.setBanner(banners);
        }
    }
}

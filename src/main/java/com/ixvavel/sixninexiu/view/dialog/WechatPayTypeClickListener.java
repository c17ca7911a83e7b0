/*
 * Selects the zhifuTypeWechat payment choice: it sets pay type 0 on the dialog, checks
 * zhifuTypeWechat and unchecks zhifuTypeAli. This mirrors AliPayTypeClickListener, which sets pay
 * type 1.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ZhiFuItemTypeView;

final class WechatPayTypeClickListener implements View.OnClickListener {
    final ZhiFuFastDialog dialog;

    WechatPayTypeClickListener(ZhiFuFastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.setPayType(0);
        ((ZhiFuItemTypeView) dialog.findViewById(R.id.zhifuTypeWechat)).setChecked(true);
        ((ZhiFuItemTypeView) dialog.findViewById(R.id.zhifuTypeAli)).setChecked(false);
    }
}

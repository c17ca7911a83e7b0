/*
 * Selects the zhifuTypeAli payment choice when tapped: it sets the dialog's pay type to 1, then
 * unchecks the zhifuTypeWechat view and checks zhifuTypeAli, so the two views behave as a pair of
 * exclusive options.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ZhiFuItemTypeView;

final class AliPayTypeClickListener implements View.OnClickListener {

    final ZhiFuFastDialog dialog;

    AliPayTypeClickListener(ZhiFuFastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.setPayType(1);
        ((ZhiFuItemTypeView) dialog.findViewById(R.id.zhifuTypeWechat)).setChecked(false);
        ((ZhiFuItemTypeView) dialog.findViewById(R.id.zhifuTypeAli)).setChecked(true);
    }
}

/*
 * Click handler that shows the dialog's FirstRechargePopup at the clicked view, with the content
 * of list item 3 as the tip. Nothing happens when the dialog has no popup.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.bean.NewUserPayDataSuccessBean;
import com.ixvavel.sixninexiu.view.ViewUtils;

import java.util.List;

final class NewUserPayTipIndex3Listener implements View.OnClickListener {
    final NewUserPayResultDialog dialog;
    final List list;
    final int position;

    @Override
    public final void onClick(View view) {
        FirstRechargePopup popWindow = dialog.getPopWindow();
        if (popWindow != null) {
            // The list must hold at least four NewUserPayDataSuccessBean items. The offset is
            // minus the sum of 28dp in pixels and position: if 28dp is 84px and position is 6, -90
            // is passed.
            popWindow.showWithTip(view, ((NewUserPayDataSuccessBean) list.get(3)).getContent(), -(ViewUtils.dp2px(dialog.getContext(), 28) + position));
        }
    }

    NewUserPayTipIndex3Listener(NewUserPayResultDialog newUserPayResultDialog, List list, int position) {
        this.dialog = newUserPayResultDialog;
        this.list = list;
        this.position = position;
    }
}

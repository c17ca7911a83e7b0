/*
 * Handles the pay button in the active-fans dialog. It settles a pay type on the fragment, then
 * either shows the parental-mode hint or launches TranslucentPayActivity for a one-count
 * "trueLove" purchase in the fragment's room. The dialog closes when the fragment has no activity
 * or after the pay screen starts. While the parental-mode hint is shown, the dialog stays open.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.TranslucentPayActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.config.PayConfig;
import com.ixvavel.sixninexiu.pay.PayManager;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;

class ActiveFansPayClickListener implements View.OnClickListener {
    final ActiveFansFragment fragment;
    private final AlertDialog dialog;

    ActiveFansPayClickListener(ActiveFansFragment fragment, AlertDialog dialogHolder) {
        this.fragment = fragment;
        dialog = dialogHolder;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity to start the pay screen from, so the dialog is only
        // cancelled.
        if (fragment.getActivity() == null) {
            dialog.cancel();
            return;
        }
        // -1 marks that no pay type has been picked yet; after this block, payType holds
        // PayManager.PAY_ALIPAY.
        if (fragment.payType == -1) {
            if (PayConfig.defaultType != 0) {
                fragment.payType = PayConfig.defaultType;
            } else {
                fragment.payType = 110;
            }
            fragment.payType = PayManager.PAY_ALIPAY;
        }
        UserBase baseNew = AppGlobals.currentUser;
        if (baseNew != null && baseNew.getFamily_module() == 1) {
            ParentsModleHintDialog parentsModleHintDialog = new ParentsModleHintDialog(fragment.getActivity());
            parentsModleHintDialog.show();
        } else {
            Intent intent = new Intent(fragment.getActivity(), TranslucentPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("count", "1");
            bundle.putInt("type", fragment.payType);
            bundle.putInt("formType", 10001);
            bundle.putString("subtype", "trueLove");
            // roomId is a String. Integer.parseInt throws NumberFormatException when it is not
            // numeric, and this happens before startActivity is reached.
            bundle.putInt("rid", Integer.parseInt(fragment.roomId));
            intent.putExtras(bundle);
            fragment.getActivity().startActivity(intent);
            ToastUtil2.show(AppGlobals.appContext, "正在启动支付,请稍等...");
            dialog.cancel();
        }
    }
}

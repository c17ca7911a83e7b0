/*
 * Confirms a car order. A user whose family_module is 1 gets a hint dialog and no order is placed.
 * With orderType 1, the number typed into numberInput is trimmed, stored on the panel and passed
 * to submitOrder. Any other type calls sendOrder with an empty target and closes the panel dialog.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.Car;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;

class SendRequestClickListener  implements android.view.View.OnClickListener
{
    final CarOrderPanel panel;
    final Car car;

    SendRequestClickListener(CarOrderPanel carorderpanel, Car car)
    {
        this.panel = carorderpanel;
        this.car = car;
    }

    public void onClick(View view)
    {
        if(AppGlobals.currentUser != null && AppGlobals.currentUser.getFamily_module() == 1)
        {
            (new ParentsModleHintDialog(panel.context)).show();
            return;
        }
        if(panel.orderType == 1)
        {
            panel.targetNumber = panel.numberInput.getText().toString().trim();
            // An empty or all-space entry shows a toast and leaves the dialog open.
            if(TextUtils.isEmpty(panel.targetNumber))
            {
                CommonUtil.showToast("\u8BF7\u8F93\u5165\u5BF9\u65B9\u9753\u53F7");
                return;
            }
            if(AppGlobals.currentUser != null && AppGlobals.currentUser.getFamily_module() == 1)
            {
                (new ParentsModleHintDialog(panel.context)).show();
                return;
            }
            // The dialog is handed to submitOrder instead of being closed here.
            panel.submitOrder(panel.targetNumber, car, panel.dialog);
        } else
        {
            panel.sendOrder(car, "");
            panel.dialog.dismiss();
            return;
        }
    }
}

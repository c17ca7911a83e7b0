/*
 * On tap, shows the parents-mode hint dialog when the current user has family_module 1. Otherwise
 * it opens the translucent payment screen for one true-love purchase in the given room.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.TranslucentPayActivity;
import com.ixvavel.sixninexiu.config.PayConfig;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;

class TrueLovePayClickListener implements View.OnClickListener {
    final TrueLoveFragment fragment;
    final String roomId;

    TrueLovePayClickListener(TrueLoveFragment fragment, String roomId) {
        this.fragment = fragment;
        this.roomId = roomId;
    }

    @Override
    public void onClick(View view) {

        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getFamily_module() == 1) {
            // 家长模式
            ParentsModleHintDialog dialog = new ParentsModleHintDialog(fragment.getActivity());
            dialog.show();
        } else {

            // -1 marks that no pay type has been chosen yet. One is filled in on the first tap and
            // kept on the fragment for later taps.
            if (fragment.payType == -1) {
                fragment.payType = PayConfig.defaultPayType != 0 ? PayConfig.defaultPayType : 110;
                fragment.payType = 155;
            }
            Intent intent = new Intent(fragment.getActivity(), TranslucentPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("count", "1");
            bundle.putInt("type", fragment.payType);

            bundle.putInt("formType", 10001);
            bundle.putString("subtype", "trueLove");
            // roomId must be a decimal integer string; anything else makes parseInt throw
            // NumberFormatException.
            bundle.putInt("rid", Integer.parseInt(roomId));
            intent.putExtras(bundle);
            fragment.getActivity().startActivity(intent);
        }
    }
}

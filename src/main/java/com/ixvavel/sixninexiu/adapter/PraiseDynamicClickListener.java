/*
 * Click handler for an entry in a list of praises. It opens the detail page of the praised
 * dynamic, or shows a toast when the entry carries no dynamic info.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.PraiesMeBean;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.fragment.AnchorDynamicDetailFragment;

class PraiseDynamicClickListener implements View.OnClickListener {
    final PraiesMeBean.PraiesMe praise;
    final PraiseListOwner owner;

     PraiseDynamicClickListener(PraiseListOwner owner, PraiesMeBean.PraiesMe praise) {
        this.owner = owner;
        this.praise = praise;
    }

    @Override
    public void onClick(View v) {
        if (praise.getDynamicInfo() != null) {
            Intent intent = new Intent(owner.context, SubPageActivity.class);
            intent.putExtra("CLASSFRAMENT", AnchorDynamicDetailFragment.class);
            Bundle bundle = new Bundle();
            // The dynamic id arrives as a string and is parsed to the long the detail page reads
            // under "id". Type 0 is passed, as in DynamicClickListener2.
            bundle.putLong("id", Long.parseLong(praise.getDynamicInfo().getDynamicid()));
            bundle.putInt("type", 0);
            intent.putExtras(bundle);
            owner.context.startActivity(intent);
        } else {
            ToastUtil2.showToast("该条动态不存在或已删除");
        }
    }
}

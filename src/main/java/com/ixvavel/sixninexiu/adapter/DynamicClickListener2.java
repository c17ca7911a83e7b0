/*
 * Click handler that opens SubPageActivity hosting the dynamic detail fragment for one dynamic,
 * passing its id and type 0 in a bundle.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.fragment.AnchorDynamicDetailFragment;

class DynamicClickListener2 implements View.OnClickListener {
    final DynamicListAdapter2 owner;
    final Dynamic dynamic;

     DynamicClickListener2(DynamicListAdapter2 owner, Dynamic dynamic) {
        this.owner=owner;
        this.dynamic =dynamic;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", AnchorDynamicDetailFragment.class);
        Bundle bundle = new Bundle();
        bundle.putLong("id", dynamic.getDynamicid());
        // The owning adapter's currentDynamic is set to this item before the activity starts.
        owner.currentDynamic=dynamic;
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        owner.context.startActivity(intent);
    }
}

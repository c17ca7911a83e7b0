/*
 * Routes the discovery feed's row events back to DiscoveryDynamicFragment. A tap opens a
 * SubPageActivity that hosts DynamicDetailFragment for the row's dynamic, a delete request is
 * handed to the owner's dialog, and a long press is ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.DynamicAdapter;
import com.ixvavel.sixninexiu.bean.Dynamic;

/** Row actions of the discovery feed: open a dynamic's detail page, or ask to delete it. */
class DiscoveryItemListener implements DynamicAdapter.DynamicItemListener {
    final DiscoveryDynamicFragment owner;

    DiscoveryItemListener(DiscoveryDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, Dynamic dynamic) {
        // A plain tap takes the same path as an explicit request to open the detail page.
        onEnterDynamicDetail(position, dynamic);
    }

    /**
     * Long press has no action here.
     */
    @Override
    public void onItemLongClick(int position, Dynamic dynamic) {
    }

    @Override
    public void onDynamicDelete(int position, Dynamic dynamic) {
        owner.showDeleteDialog(position, dynamic);
    }

    @Override
    public void onEnterDynamicDetail(int position, Dynamic dynamic) {
        // Without a dynamic there is no id to pass, and without a context the intent cannot be
        // built, so the call is dropped.
        if (dynamic == null || owner.getContext() == null) {
            return;
        }
        Intent intent = new Intent(owner.getContext(), SubPageActivity.class);
        // The extra carries the fragment class for SubPageActivity to host, with the same keys and
        // type 0 that DynamicAboutMeFragment uses.
        intent.putExtra("CLASSFRAMENT", DynamicDetailFragment.class);
        Bundle bundle = new Bundle();
        bundle.putLong("id", dynamic.getDynamicid());
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        owner.getContext().startActivity(intent);
    }
}

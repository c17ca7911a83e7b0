/*
 * Maps the dynamic adapter's callbacks onto PersonalDynamicFragment. A tap goes through
 * onEnterDynamicDetail, and both a long press and the adapter's delete callback lead to
 * showDeleteDialog. Only the long press checks isSelf and null; the delete callback passes its
 * arguments on as they arrive.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.DynamicAdapter;
import com.ixvavel.sixninexiu.bean.Dynamic;

/**
 * Taps in a user's dynamics list: a tap opens the dynamic's detail page, a long press on one's
 * own dynamic offers to delete it.
 */
class ListItemListener implements DynamicAdapter.DynamicItemListener {
    final PersonalDynamicFragment fragment;

    ListItemListener(PersonalDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Dynamic dynamic) {
        if (dynamic != null) {
            onEnterDynamicDetail(position, dynamic);
        }
    }

    @Override
    public void onItemLongClick(int position, Dynamic dynamic) {
        if (fragment.isSelf && dynamic != null) {
            fragment.showDeleteDialog(position, dynamic);
        }
    }

    @Override
    public void onDynamicDelete(int position, Dynamic dynamic) {
        fragment.showDeleteDialog(position, dynamic);
    }

    @Override
    public void onEnterDynamicDetail(int position, Dynamic dynamic) {
        if (fragment.getContext() == null) {
            return;
        }
        // The detail page is named to SubPageActivity by its class under the "CLASSFRAMENT" extra,
        // together with the dynamic's id and a type of 0.
        Intent intent = new Intent(fragment.getContext(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", DynamicDetailFragment.class);
        intent.putExtra("id", dynamic.getDynamicid());
        intent.putExtra("type", 0);
        fragment.startActivity(intent);
    }
}

/*
 * Opens SubPageActivity hosting DiscoveryParentFragment when clicked. The fragment class travels
 * in the CLASSFRAMENT extra, and the activity is started from the attention fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;

class JumpToDiscoveryListener implements View.OnClickListener {
    final AttentionFragment fragment;

    JumpToDiscoveryListener(AttentionFragment attentionFragment) {
        this.fragment = attentionFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", DiscoveryParentFragment.class);
        this.fragment.startActivity(intent);
    }
}

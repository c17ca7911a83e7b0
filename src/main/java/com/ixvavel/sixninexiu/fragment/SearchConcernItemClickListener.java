/*
 * Handles a tap on a host in the popup list by broadcasting the chosen host and closing the
 * popup's activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

import java.io.Serializable;

class SearchConcernItemClickListener implements AdapterView.OnItemClickListener {
    final HostListPopupFragment fragment;

    SearchConcernItemClickListener(HostListPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Fast repeated taps are dropped, and nothing is sent once the activity is finishing.
        if (!ClickUtil.isFastClick()) {
            if (!ClickUtil.isFastClick()) {
                if (!this.fragment.getActivity().isFinishing()) {
                    Bundle bundle = new Bundle();
                    // position indexes hostLists directly, so the list must match the adapter's
                    // row order; the entry is sent under search_concern_clicke with code 1048581
                    // before finish closes the screen.
                    bundle.putSerializable("search_concern_clicke", (Serializable) this.fragment.hostLists.get(position));
                    BroadcastManager.getInstance().sendBroadcast("search_concern_clicke", 1048581, bundle);
                    this.fragment.getActivity().finish();
                }
            }
        }
    }
}

/*
 * Handles the response for the dynamics list of followed users and pages it into the fragment's
 * shared dynamic list. The first page (page 0) replaces the list. If it fails, is empty or has no
 * data, the callback calls loadHallList instead. Later pages are appended, followed by a full item
 * refresh. The page counter lives on the fragment and advances only when a page brings items, so
 * the next request reuses the same index after an empty page.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.content.res.Resources;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.view.StateView;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class AttentionDynamicCallback extends ResponseCallback<DynamicResultInfo> {

    final ListItemFragment fragment;

    AttentionDynamicCallback(ListItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String rawJsonData, @Nullable String tag, @Nullable DynamicResultInfo response) {
        // The value -1 only marks "no data" in the log line below; e.g. a response holding 8 items
        // logs size 8.
        int size = -1;
        List<Dynamic> sizeDatas = response != null ? response.getData() : null;
        if (sizeDatas != null) {
            size = sizeDatas.size();
        }
        LogUtil.info("AttentionUserDynamicFragment : ", "关注-动态数据 : index : " + fragment.getPage() + " size : " + size);
        // A non-200 status, a null response or a null data list is treated like an empty first
        // page. On later pages it is dropped, and the page counter is left unchanged.
        if (statusCode != 200 || response == null || response.getData() == null) {
            if (fragment.getPage() == 0) {
                fragment.loadHallList();
            }
            return;
        }
        // Page 0 replaces the whole list, so a refresh does not keep items from an earlier pass.
        if (fragment.getPage() == 0) {
            fragment.getDynamicList().clear();
            if (response.getData().size() > 0) {
                fragment.getDynamicList().addAll(response.getData());
                fragment.setHallLoaded(true);
                // After the first page loads, page goes from 0 to 1, so the next load-more asks
                // for page 1.
                fragment.setPage(fragment.getPage() + 1);
                fragment.updateLoadState(null, true);
            } else {
                fragment.loadHallList();
            }
        } else {
            // An empty later page appends nothing and leaves page unchanged, so the next load-more
            // asks for the same index again.
            fragment.getDynamicList().addAll(response.getData());
            if (response.getData().size() > 0) {
                fragment.setPage(fragment.getPage() + 1);
            }
            fragment.refreshAllItems();
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorMsg) {
        // Failures on later pages are ignored. Only a failed first page falls back to the hall
        // list and shows the no-network error.
        if (fragment.getPage() == 0) {
            fragment.loadHallList();
            StateView stateView = fragment.getView() != null ? (StateView) fragment.getView().findViewById(R.id.sv_state_view) : null;
            if (stateView != null) {
                Context context = fragment.getContext();
                Resources resources;
                // If the fragment has no context, showErrorView receives null instead of the
                // no-network text.
                stateView.showErrorView((context == null || (resources = context.getResources()) == null) ? null : resources.getString(R.string.empty_no_network));
            }
        }
    }
}

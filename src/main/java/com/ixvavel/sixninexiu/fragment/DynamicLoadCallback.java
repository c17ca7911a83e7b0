/*
 * Applies one page of a user's dynamics to PersonalDynamicFragment's adapter, page counter and
 * state views. The fragment creates one instance per request and marks whether it is a refresh or
 * a load-more. Each result ends the refresh layout's loading and updates the state view and the
 * scroll view from the adapter's list.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;

/**
 * A page of a user's dynamics came: a refresh replaces the list (next page 1), a further page is
 * appended (next page + 1); state 2 = failed, 3 = nothing came.
 */
class DynamicLoadCallback implements AnchorRequestManager.DynamicListCallback {
    final PersonalDynamicFragment fragment;
    final boolean isRefresh;

    DynamicLoadCallback(PersonalDynamicFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResult(DynamicResultInfo info, int state) {
        // The result is dropped if the fragment has left its activity or has no adapter yet.
        if (fragment.getActivity() == null || fragment.adapter == null) {
            return;
        }
        boolean hasData = false;
        // State 1 is success. Any other value besides 2 is shown as the empty state, not as an
        // error.
        if (state == 1) {
            hasData = !info.getData().isEmpty();
            // A refresh replaces the list even when the page is empty, which clears old rows and
            // resets pageIndex to 1.
            if (isRefresh) {
                fragment.pageIndex = 1;
                fragment.adapter.replaceAll(info.getData());
            } else if (hasData) {
                fragment.pageIndex++;
                fragment.adapter.appendData(info.getData());
            }
            // The second argument is true only for a load-more that came back empty. A refresh
            // always passes false.
            ListStateUtil.finishLoad(fragment.refreshLayout, !isRefresh && !hasData);
            ListStateUtil.updateStateView(fragment.stateView, fragment.adapter.getDynamicList(), hasData, R.drawable.icon_personal_dynamic, "还没有发布过作品");
        } else {
            ListStateUtil.finishLoad(fragment.refreshLayout, false);
            if (state == 2) {
                ListStateUtil.showError(fragment.stateView, fragment.adapter.getDynamicList());
            } else {
                ListStateUtil.updateStateView(fragment.stateView, fragment.adapter.getDynamicList(), false, R.drawable.icon_personal_dynamic, "还没有发布过作品");
            }
        }
        // hasData stays false on every non-success path, so the scroll view is updated as if no
        // page came.
        ListStateUtil.updateScrollView(fragment.scrollView, fragment.adapter.getDynamicList(), hasData);
    }
}

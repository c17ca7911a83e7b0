/*
 * Applies a fan-list result to an anchor fan fragment, updating its refresh control, state view,
 * list and adapters according to the result code. The fragment owns the list, the page counter and
 * the adapters, and this callback changes them directly through its fields. The refresh flag set
 * at construction picks the path. A reload rebuilds the list with the current-rank entries first
 * and installs a new adapter chosen by the fragment's list type. A later page is appended to the
 * list instead, and the existing adapters are notified.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.adapter.AnchorFanListAdapter;
import com.ixvavel.sixninexiu.adapter.RankListAdapter;
import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.bean.AnchorFanListBean;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

import java.util.ArrayList;
import java.util.List;

class AnchorFanListCallback implements ApiCallbacks.FanListResultCallback {

    final AnchorFanFragment fragment;
    final boolean refresh;

    AnchorFanListCallback(AnchorFanFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFanListLoaded(AnchorFanListBean.DataBean data, int code) {
        // Returns before any state changes when the fragment is detached, so dataLoaded is left as
        // it was.
        if (fragment.getActivity() == null) return;
        fragment.dataLoaded = true;
        // Codes 2, 3 and 0 end the refresh with no data, and only code 0 passes true to
        // finishRefresh; only code 2 shows the error state. A code outside 0 to 3 sets dataLoaded
        // and nothing else.
        if (code == 2) {
            ListStateUtil.finishRefresh(fragment.refreshLayout, false);
            ListStateUtil.showErrorState(fragment.stateView, fragment.fanList);
        } else if (code == 3) {
            ListStateUtil.finishRefresh(fragment.refreshLayout, false);
            ListStateUtil.showDataState(fragment.stateView, fragment.fanList, false);
        } else if (code == 0) {
            ListStateUtil.finishRefresh(fragment.refreshLayout, true);
            ListStateUtil.showDataState(fragment.stateView, fragment.fanList, false);
        } else if (code == 1) {
            ListStateUtil.finishRefresh(fragment.refreshLayout, false);
            ListStateUtil.showDataState(fragment.stateView, fragment.fanList, true);
            List<AnchorFanDataBean> list = data.getListRank();
            List<AnchorFanDataBean> listCurrent = fragment.buildCurrentRankList(data.getCurrentRank());
            if (refresh) {
                // After a reload the next page to request is 2, so the reload itself counts as
                // page 1.
                fragment.page = 2;
                if (fragment.fanList == null)
                    fragment.fanList = new ArrayList<>();
                else fragment.fanList.clear();
                // Current-rank entries go in at index 0, before the regular rank entries added
                // next, so they head the list.
                if (listCurrent != null) fragment.fanList.addAll(0, listCurrent);
                if (list != null) fragment.fanList.addAll(list);
                // List types 1 and 3 get an AnchorFanListAdapter and every other type gets a
                // RankListAdapter; both are built over the same fanList.
                if (fragment.listType == 1 || fragment.listType == 3) {
                    fragment.fanAdapter = new AnchorFanListAdapter(fragment.getActivity(), fragment.fanList, fragment.rankType);
                    fragment.listView.setAdapter(fragment.fanAdapter);
                } else {
                    fragment.rankAdapter = new RankListAdapter(fragment.getActivity(), fragment.fanList, fragment.rankType);
                    fragment.listView.setAdapter(fragment.rankAdapter);
                }
            } else {
                // The page advances even when this response carried a null or empty list.
                fragment.page += 1;
                if (fragment.fanList == null)
                    fragment.fanList = new ArrayList<>();
                if (list != null) fragment.fanList.addAll(list);
                // Notifies each adapter that has been created, not only the one bound to the list
                // view.
                if (fragment.fanAdapter != null)
                    fragment.fanAdapter.notifyDataSetChanged();
                if (fragment.rankAdapter != null)
                    fragment.rankAdapter.notifyDataSetChanged();
            }
        }
    }
}

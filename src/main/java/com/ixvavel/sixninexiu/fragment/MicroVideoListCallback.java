/*
 * Applies a micro-video list result to a MyVideoFragment. It ends the refresh or load-more,
 * updates the adapter data and the page counter, and picks between the error state and the data
 * state with an empty hint. The refresh flag set at construction separates a reload from appending
 * the next page. Code 2 shows the error state, code 3 the empty hint, and code 1 carries data;
 * other codes change nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class MicroVideoListCallback implements ApiCallbacks.MicroVideoResultCallback {

    final MyVideoFragment fragment;
    final boolean refresh;

    MicroVideoListCallback(MyVideoFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onListLoaded(MicroVideoAttentionBean bean, int code) {
        if (code == 2) {
            ListStateUtil.finishRefresh(fragment.refreshLayout, false);
            ListStateUtil.showErrorState(fragment.stateView, fragment.adapter.getDataList());
        } else if (code == 3) {
            ListStateUtil.finishRefresh(fragment.refreshLayout, false);
            ListStateUtil.showDataStateWithHint(fragment.stateView, fragment.adapter.getDataList(), false, R.drawable.no_mv, "还没有发布过作品");
        } else if (code == 1) {
            if (refresh) {
                // A reload resets page to 1 and replaces the adapter data.
                fragment.page = 1;
                fragment.adapter.setNewData(bean.getData());
                ListStateUtil.finishRefresh(fragment.refreshLayout, false);
            } else if (bean.getData().size() > 0) {
                fragment.page += 1;
                fragment.adapter.addData(bean.getData());
                ListStateUtil.finishRefresh(fragment.refreshLayout, false);
            } else {
                ListStateUtil.finishRefresh(fragment.refreshLayout, true);
            }
            // The data flag says whether this response itself had items, not whether the adapter
            // holds any.
            ListStateUtil.showDataStateWithHint(fragment.stateView, fragment.adapter.getDataList(), bean.getData().size() > 0, R.drawable.no_mv, "还没有发布过作品");
        }
    }
}

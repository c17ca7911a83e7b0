package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the short-video grid: replaces the rows (refresh) or appends them (load more), moves
 * the page on, and ends the refresh / load-more; a failure shows the error state and asks
 * onVisible to load again.
 */
class ShortVideoListCallback implements ApiCallbacks.ShowListCallback {
    final ShortVideoFragment fragment;
    final boolean clear;

    ShortVideoListCallback(ShortVideoFragment fragment, boolean clear) {
        this.fragment = fragment;
        this.clear = clear;
    }

    @Override
    public void onResult(MicroVideoRecommendBean result, int status) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
            fragment.refreshLayout.finishLoadMore();
        }
        if (status != 1 || result == null) {
            fragment.needsReload = true;
            ListStateUtil.showError(fragment.stateView, fragment.adapter.getDataList());
            return;
        }
        List<VideoRoomBean.VideoInfo> rows = clear ? new ArrayList<>() : new ArrayList<>(fragment.adapter.getDataList());
        if (result.getData() != null) {
            rows.addAll(result.getData());
        }
        fragment.pageIndex = clear ? 1 : fragment.pageIndex + 1;
        fragment.adapter.setData(rows);
        ListStateUtil.showState(fragment.stateView, rows);
    }
}

package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo
import com.ixvavel.sixninexiu.common.net.ResponseCallback
import kotlinx.android.synthetic.main.fragment_live_tab_child.*

/**
 * The main page's anchors (hot, then recommended) become the tab's list; the page has no paging.
 * A failure with nothing shown yet leaves the state view's retry.
 */
internal class MainPageResultCallback(
    private val fragment: LiveTabChildFragment,
    private val isRefresh: Boolean
) : ResponseCallback<MoreTypeResultInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, bean: MoreTypeResultInfo?) {
        fragment.srl_live_child?.finishRefresh()
        val data = bean?.data
        if (bean == null || bean.code != 200 || data == null) {
            onFailure(statusCode, message ?: "")
            return
        }
        fragment.topList.clear()
        data.hot?.let { fragment.topList.addAll(it) }
        data.recommend?.let { fragment.topList.addAll(it) }
        fragment.sv_state_view?.showContent()
        fragment.mergeAndNotify(topDone = true)
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        fragment.srl_live_child?.finishRefresh()
        if (isRefresh && fragment.topList.isEmpty()) {
            fragment.sv_state_view?.showError()
        }
    }
}

package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo
import com.ixvavel.sixninexiu.common.net.ResponseCallback
import kotlinx.android.synthetic.main.fragment_live_tab_child.*

/**
 * One page of a tag's anchors: a refresh replaces the list, a later page is appended (the card
 * rooms loaded before stay); an empty later page ends load-more. A failure with nothing shown yet
 * leaves the state view's retry.
 */
internal class ChannelTagResultCallback(
    private val fragment: LiveTabChildFragment,
    private val isRefresh: Boolean
) : ResponseCallback<SingleTypeResultInfo>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, bean: SingleTypeResultInfo?) {
        fragment.srl_live_child?.closeHeaderOrFooter()
        if (bean == null || bean.code != 200) {
            onFailure(statusCode, message ?: "")
            return
        }
        val anchors = bean.data ?: emptyList()
        if (isRefresh) {
            fragment.topList.clear()
            fragment.srl_live_child?.setNoMoreData(false)
        } else if (anchors.isEmpty()) {
            fragment.srl_live_child?.setNoMoreData(true)
        }
        fragment.topList.addAll(anchors)
        fragment.sv_state_view?.showContent()
        if (isRefresh) {
            fragment.mergeAndNotify(topDone = true)
        } else {
            fragment.mergeAndNotify(cardsDone = true, topDone = true)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        fragment.srl_live_child?.closeHeaderOrFooter()
        if (isRefresh && fragment.topList.isEmpty()) {
            fragment.sv_state_view?.showError()
        }
    }
}

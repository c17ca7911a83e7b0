/*
 * Forwards the reply to a channel-tag page request to the presenter's attached view, and does
 * nothing when no view is attached. A success carries the page it was requested for, and a failure
 * carries the refresh flag so the view can tell a pull-to-refresh failure from a load-more
 * failure.
 */
package com.ixvavel.sixninexiu.fragment.discovery.advertise

import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil

class ChannelTagCallback(
    private val presenter: LiveTypePagerFragmentPresenter,
    private val page: Int,
    private val refresh: Boolean
) : JsonResponseHandler<SingleTypeResultInfo>() {

    override fun onSuccess(statusCode: Int, rawJsonResponse: String, contentDetail: SingleTypeResultInfo?) {
        // Logs the status, raw body, parsed result and page under the presenter's tag before the
        // view is reached.
        LogUtil.info(presenter.tag, " mView.onSuccess---- "+statusCode+" "+rawJsonResponse+" "+contentDetail+" "+page)
        presenter.view?.onRequestSuccess(statusCode, rawJsonResponse, contentDetail, page)
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        presenter.view?.onChannelTagFailure(statusCode, errorMsg, refresh)
    }

}

/*
 * Routes the follow-list reply to FollowListPresenter's view. A parsed result goes out with the
 * page it was requested for, and a failure goes out with its status and message. Nothing is
 * delivered while no view is attached.
 */
package com.ixvavel.sixninexiu.fragment.discovery.advertise

import com.ixvavel.sixninexiu.bean.SubscribeResultInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler

class SubscribeCallback(
    private val presenter: FollowListPresenter,
    private val page: Int
) : JsonResponseHandler<SubscribeResultInfo>() {

    override fun onSuccess(statusCode: Int, rawJsonResponse: String, contentDetail: SubscribeResultInfo?) {
        presenter.view?.onRequestSuccess(statusCode, rawJsonResponse, contentDetail, page)
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        presenter.view?.onSubscribeFailure(statusCode, errorMsg)
    }

}

/*
 * Builds a paged request for the signed-in user's follow list and sends it through HttpClient2.
 * SubscribeCallback then routes the reply back to this presenter's view.
 */
package com.ixvavel.sixninexiu.fragment.discovery.advertise

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.common.net.HttpClient2
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.discovery.contract.FollowListContract
import com.ixvavel.sixninexiu.mvp.MvpBasePresenter

class FollowListPresenter : MvpBasePresenter<FollowListContract.FollowListView>(), FollowListContract.FollowListPresenterApi {

    override fun loadFollowList(tagType: String, page: Int) {
        val client = HttpClient2.getInstance()
        client.setURLEncodingEnabled(false)
        val params = NSRequestParams()
        // currentUser may be null, and in that case null is passed as the token.
        params.put("token", AppGlobals.currentUser?.token)
        params.put("page", page)
        params.put("type", 2)
        // Each request asks for a fixed page size of 10.
        params.put("pagesize", 10)
        // The page number travels with the callback, so the view learns which page the result
        // belongs to.
        val handler = SubscribeCallback(this, page)
        client.get("https://api.streamhub.example/index.php/user/getUserFollowList", params, handler)
    }

}

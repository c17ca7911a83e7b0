package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.bean.ContributionTopUserListBean
import com.ixvavel.sixninexiu.common.net.ResponseCallback

/** The room's top contributors for LiveRoomContributionUsersView; a failure leaves the row as it is. */
class ContributionTopUsersCallback(private val view: LiveRoomContributionUsersView) : ResponseCallback<ContributionTopUserListBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, bean: ContributionTopUserListBean?) {
        val users = bean?.data
        if (bean?.code == 200 && users != null) {
            view.showTopUsers(users)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}

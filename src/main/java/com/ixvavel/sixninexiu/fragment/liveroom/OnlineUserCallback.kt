/*
 * Fills the live-room user adapter with online users. The refresh layout is settled before the
 * reply is examined: the header is closed for a refresh, and load-more is finished otherwise. A
 * refresh also clears the old rows at that point. A failure settles the layout the same way and
 * shows its message as a toast.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.OnlineUserListBean
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView

class OnlineUserCallback(private val fragment: LiveRoomUserFragment,
                         private val refresh: Boolean) : JsonResponseCallback<OnlineUserListBean>() {

    override fun onSuccess(statusCode: Int, rawJsonResponse: String?, userBean: OnlineUserListBean?) {
        if (refresh) {
            // Because rows are cleared before the check, a refresh that brings no users ends with
            // an empty adapter and the empty state below.
            fragment.userAdapter.data.clear()
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.closeHeaderOrFooter()
        } else {
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.finishLoadMore()
        }
        // data.user must be non-null and non-empty. The return that follows skips the empty-state
        // step.
        if (userBean != null && userBean.code == 200 && userBean.data.user!=null && userBean.data.user?.isNotEmpty() == true) {
            fragment.view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
            fragment.userAdapter.data.addAll(userBean.data.user)
            fragment.userAdapter.notifyDataSetChanged()
            return
        }
        if (refresh) {
            fragment.view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("没有在线用户")
        }

    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        if (refresh) {
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.closeHeaderOrFooter()
        } else {
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.finishLoadMore()
        }
        ToastUtil2.show(errorMsg)
    }
}

/*
 * Loads the fans list into the live-room user adapter, replacing the rows on a refresh and
 * appending them on a load-more. Every reply settles the refresh layout: the header is closed for
 * a refresh, and load-more is finished otherwise. A failure also shows its message as a toast.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.OnlineUserListBean
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView

class FansListCallback(private val fragment: LiveRoomUserFragment,
                         private val refresh: Boolean) : JsonResponseCallback<OnlineUserListBean>() {

    override fun onSuccess(statusCode: Int, rawJsonResponse: String?, fansBean: OnlineUserListBean?) {
        // A usable reply needs a body, code 200 and a non-empty list. The == true comparison
        // treats a null list as empty.
        if (fansBean != null && fansBean.code == 200 && fansBean.data.list?.isNotEmpty() == true) {
            fragment.view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
            // Rows are cleared only once a usable page has arrived, so a refresh that brings no
            // fans keeps the old rows in the adapter while the empty state shows.
            if (refresh) {
                fragment.userAdapter.data.clear()
            }
            fragment.userAdapter.data.addAll(fansBean.data.list)
            fragment.userAdapter.notifyDataSetChanged()
        }else {
            // An empty load-more page changes nothing, and the rows already loaded stay as they
            // are.
            if (refresh) {
                fragment.view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty(fragment.context?.getString(R.string.no_current_fans_data))
            }
        }
        if (refresh) {
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.closeHeaderOrFooter()
        } else {
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.finishLoadMore()
        }

    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        ToastUtil2.show(errorMsg)
        if (refresh) {
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.closeHeaderOrFooter()
        } else {
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.finishLoadMore()
        }
    }
}

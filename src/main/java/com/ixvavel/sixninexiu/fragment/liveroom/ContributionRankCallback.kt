/*
 * Fills the live room's contribution ranking from a server reply, choosing the day list or the
 * month list by the fragment's type. Each success first empties the adapter and closes the refresh
 * header. It then either shows the content together with the user's own contribution, or shows an
 * empty state.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ContributionUserListBean
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView

/**
 *  贡献值排行榜回调接口类
 */
class ContributionRankCallback(private val fragment: LiveRoomUserFragment) : JsonResponseCallback<ContributionUserListBean>() {

    override fun onSuccess(statusCode: Int, rawJsonResponse: String?, contributionUserListBean: ContributionUserListBean?) {
        // Clearing comes first, so every success ends with an empty list unless a branch below
        // refills it. That includes a null body or a code other than 200.
        fragment.userAdapter.data.clear()
        fragment.userAdapter.notifyDataSetChanged()
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.closeHeaderOrFooter()

        if (contributionUserListBean != null && contributionUserListBean.code == 200) {
            // Type 2 reads data.day, which must be non-null and non-empty; otherwise control falls
            // through to the empty-state step.
            if (fragment.type == 2 && contributionUserListBean?.data?.day != null && contributionUserListBean?.data?.day!!.isNotEmpty()) {
                fragment.view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
                fragment.userAdapter.data.addAll(contributionUserListBean?.data?.day!!)
                fragment.userAdapter.notifyDataSetChanged()
                // The own ranking entry is bound only when data.user is present. The return that
                // follows keeps the empty-state step from running.
                contributionUserListBean.data.user?.let {
                    fragment.bindMyContribution(it)
                }
                return
            }
            // Type 3 reads data.month under the same rules as the day list.
            if (fragment.type == 3 && contributionUserListBean?.data?.month != null && contributionUserListBean?.data?.month!!.isNotEmpty()) {
                fragment.view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
                fragment.userAdapter.data.addAll(contributionUserListBean?.data?.month!!)
                fragment.userAdapter.notifyDataSetChanged()
                contributionUserListBean.data.user?.let {
                    fragment.bindMyContribution(it)
                }
                return
            }

            // Reached when the list for the type is null or empty; a type other than 2 or 3 gets
            // no empty state.
            if (fragment.type == 2)
                fragment.view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("暂无本场贡献值数据")
            else if (fragment.type == 3)
                fragment.view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("暂无月贡献值数据")
        }
    }

    /**
     * Failure shows the message and closes the refresh header. The list is left untouched.
     */
    override fun onFailure(statusCode: Int, errorMsg: String) {
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.closeHeaderOrFooter()
        ToastUtil2.show(errorMsg)
    }
}

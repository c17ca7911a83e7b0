/*
 * Handles the anchor-list response for VoiceLiveStartFragment by writing straight into the
 * fragment's anchorList, page, hasMore, adapter and views. The constructor's page picks the mode:
 * 0 rebuilds the list, any other value appends to it. On page 0, every outcome leaves the
 * attention header in the list. Failures show topView, which the fragment's onResume uses to
 * retry.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View

import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import com.ixvavel.sixninexiu.common.util.Logger
import com.ixvavel.sixninexiu.common.util.ToastUtil2

class AnchorListCallback(
   private val fragment: VoiceLiveStartFragment,
   private val page: Int
) : JsonResponseHandler<SingleTypeResultInfo>() {

    /**
     * Both spinners are stopped first so they end on every branch; hasMore is reset to true here,
     * and only the empty-data branch below turns it off.
     */
    override fun onSuccess(i: Int, rawJsonResponse: String, info: SingleTypeResultInfo?) {
        Logger.log("------${fragment.TAG} $i   $rawJsonResponse     ${info?.data}")

        fragment.refreshLayout!!.refreshComplete()
        fragment.refreshLayout!!.loadMoreComplete(true)
        fragment.hasMore = true
        Logger.log(fragment.TAG, "${info?.data}")
        // A missing body or a detached fragment is treated like a failure; removing attentionItem
        // before addAttentionItem appends it keeps one copy across retries.
        if (info == null || fragment.activity == null) {
            if (page == 0) {
                fragment.anchorList.remove(fragment.attentionItem)
                fragment.addAttentionItem()
            }
            fragment.adapterChild.loadMoreFail()
            fragment.errorAction()
            fragment.hasMore = true
        } else {
            if (info.data != null && info.data!!.size > 0) {


                val list = info.data


                val size = list!!.size
                // Loaded anchors get itemType 1, which sets them apart from the header that
                // addAttentionItem marks with itemType 0.
                for (k in 0 until size) {
                    list!![k].itemType = 1
                }
                Logger.log("------${fragment.TAG} ${info.data}")
                // First page: the list is rebuilt as header then anchors, and page becomes 1 for
                // the next load.
                if (page == 0) {
                    fragment.page = 1
                    fragment.anchorList.clear()
                    fragment.addAttentionItem()
                    fragment.anchorList.addAll(list)
                    fragment.emptyView!!.visibility = View.INVISIBLE
                    fragment.topView!!.visibility = View.INVISIBLE
                    fragment.adapterChild.notifyDataSetChanged()
                } else {
                    // Later pages are appended on the UI thread, but page++ runs at once rather
                    // than inside the runnable.
                    fragment.activity?.runOnUiThread(Runnable {

                        fragment.anchorList.addAll(info.data!!)
                        fragment.adapterChild.notifyDataSetChanged()
                    })

                    fragment.page++

                }
                fragment.adapterChild.loadMoreComplete()
            } else {
                if (page == 0) {
                    fragment.anchorList.remove(fragment.attentionItem)
                    fragment.addAttentionItem()
                }
                // No data ends paging; on the first page it also shows a notice and closes the screen.
                fragment.hasMore = false
                fragment.adapterChild.loadMoreEnd(false)

                if (page == 0) {
                    ToastUtil2.show(fragment.activity, "您未被设置为主持人，请联系公会设置")
                    fragment.activity?.finish()
                }

            }

        }

    }

    override fun onFailure(i: Int, errorMsg: String) {
        fragment.topView!!.visibility = View.VISIBLE
        if (page == 0) {
            fragment.anchorList.remove(fragment.attentionItem)
            fragment.addAttentionItem()
        }
        fragment.adapterChild.loadMoreFail()
        fragment.errorAction()
        fragment.hasMore = true
    }
}

/*
 * The view is a bare RecyclerView, and the tab is read back from the arguments each time it is
 * used. load refills goods in place, notifies the adapter and reports the featured good to the
 * listener. wear reloads only after the server accepts, so the grid and the listener's report
 * follow the newly worn good.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.adapter.dressup.DressUpAdapter
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.callback.StoreHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2

/**
 * One tab of MyDressUpFragment: the user's goods of the tab's type (StoreHelper.getMyDressUpList)
 * three to a row. A tap wears the good (StoreHelper.setDressUpShow, type 1). The good in use
 * (isactive 1), or the first, goes to the goods-loaded listener with whether it runs out soon (is_fast_expiration 1).
 */
class MyDressUpChildFragment : Fragment() {
    var dressupAdapter: DressUpAdapter? = null
    private val goods = ArrayList<DressUpGoods>()
    /**
     * Only set through setOnGoodsLoaded; a load that finishes before it is set reports to no one.
     */
    private var onGoodsLoaded: ((DressUpTab, DressUpGoods?, Boolean) -> Unit)? = null

    companion object {
        fun newInstance(tab: DressUpTab): MyDressUpChildFragment =
            MyDressUpChildFragment().apply { arguments = Bundle().apply { putSerializable("tab", tab) } }
    }

    /**
     * Needs a fragment made by newInstance; without the "tab" argument, requireArguments or the
     * cast throws.
     */
    private val tab: DressUpTab get() = requireArguments().getSerializable("tab") as DressUpTab

    fun setOnGoodsLoaded(listener: (DressUpTab, DressUpGoods?, Boolean) -> Unit) {
        onGoodsLoaded = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, 3)
        // dressupAdapter is read on the next lines, so this call has to fill it.
        DressupAdapterReference(this).set(DressUpAdapter(inflater.context, tab.id, goods))
        dressupAdapter?.onItemClickListener = { item, _ -> wear(item) }
        list.adapter = dressupAdapter
        // Runs on every view creation, so a page coming back into view reloads its goods.
        load()
        return list
    }

    private fun load() {
        StoreHelper.getMyDressUpList(tab.id, { list ->
            goods.clear()
            goods.addAll(list)
            dressupAdapter?.notifyDataSetChanged()
            // For example, goods A (isactive 0) and B (isactive 1) feature B; with none active, A
            // is featured; with no goods the result is null, and the expiry flag is then false.
            val shown = goods.firstOrNull { it.isactive == 1 } ?: goods.firstOrNull()
            onGoodsLoaded?.invoke(tab, shown, shown != null && shown.is_fast_expiration == 1)
        })
    }

    private fun wear(item: DressUpGoods) {
        // A good without an id is sent with an empty one.
        StoreHelper.setDressUpShow(tab, item, item.id ?: "", 1, {
            ToastUtil2.showToast(if (it.message.isNullOrEmpty()) "设置成功" else it.message)
            // Reloads so the grid and the listener see the newly worn good.
            load()
        }) { _, _ -> ToastUtil2.showToast("设置失败") }
    }
}

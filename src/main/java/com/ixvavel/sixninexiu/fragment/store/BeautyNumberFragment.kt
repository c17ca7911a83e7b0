/*
 * Builds a list page in code: a title, a search bar, an empty-state text and a RecyclerView of
 * numbers for sale. load() fetches either the full list or search results from StoreHelper. It
 * flattens the returned groups into the shared numbers list, then refreshes the adapter and the
 * empty text. Tapping a row opens StoreBuyDialog for that number.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.adapter.store.StoreBeautyNumberAdapter
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.common.callback.StoreHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2

/**
 * The beauty-number shop: the numbers on sale (StoreHelper.getAccountList, every group), a search
 * for a number (searchAccounts); a number opens its buy dialog (buyAccountId).
 */
class BeautyNumberFragment : Fragment() {
    var beautyNumberAdapter: StoreBeautyNumberAdapter? = null
    /**
     * Backing list handed to the adapter; load() refills it in place and then notifies the
     * adapter.
     */
    private val numbers = ArrayList<Account>()
    private var empty: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        val title = TextView(context)
        title.text = "靓号商城"
        title.textSize = 17f
        title.setPadding(40, 30, 40, 30)
        root.addView(title)
        val bar = LinearLayout(context)
        val input = EditText(context)
        input.hint = "搜索靓号"
        bar.addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val search = Button(context)
        search.text = "搜索"
        // The input is trimmed, so a blank or all-space query falls back to the full list, and "
        // 8888 " searches for "8888".
        search.setOnClickListener { load(input.text.toString().trim()) }
        bar.addView(search)
        root.addView(bar)
        empty = TextView(context).apply { text = "暂无靓号"; visibility = View.GONE; setPadding(40, 60, 40, 60) }
        root.addView(empty)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        // The next two lines read beautyNumberAdapter, so this call has to set it; if it is left
        // null, rows get no click handler and the list gets no adapter.
        BeautyNumberFragmentSetData1(this).set(StoreBeautyNumberAdapter(numbers))
        // With no activity, such as after the fragment is detached, a tap opens nothing.
        beautyNumberAdapter?.onItemClick = { number -> activity?.let { StoreBuyDialog.create(it, number).show() } }
        list.adapter = beautyNumberAdapter
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // The first load uses empty text, so the page opens on every number on sale.
        load("")
        return root
    }

    /** All numbers on sale for an empty text, else those the search finds. */
    private fun load(number: String) {
        // Group keys are dropped and the lists are appended in HashMap iteration order, so the
        // order of groups in the rows is not fixed.
        val show: (HashMap<String, ArrayList<Account>>) -> Unit = { groups ->
            numbers.clear()
            groups.values.forEach { numbers.addAll(it) }
            beautyNumberAdapter?.notifyDataSetChanged()
            empty?.visibility = if (numbers.isEmpty()) View.VISIBLE else View.GONE
        }
        // A failure only shows a toast; numbers and the empty text keep their previous state.
        val failed: (Int, String) -> Unit = { _, _ -> ToastUtil2.showToast("加载失败") }
        if (number.isEmpty()) StoreHelper.getAccountList(show, failed) else StoreHelper.searchAccounts(number, show, failed)
    }
}

/*
 * Shows one category of the user's props as a three-column grid, and opens a use dialog or a
 * top-card dialog when an item is tapped. The props list is filled from the PropsList in the
 * arguments when the view is created, and updateProps replaces it later. The adapter is built over
 * that same list, so changes appear only after notifyDataSetChanged. Dialog results are not
 * applied here; they are announced with the action_my_props_change broadcast, which the parent
 * fragment handles.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.dressup.PropsAdapter
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.bean.PropsList
import com.ixvavel.sixninexiu.broadcast.BroadcastManager
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import kotlinx.android.synthetic.main.fragment_my_props_child.*

class MyPropsChildFragment : BaseBroadcastFragment() {

    // The backing list shared with propsAdapter; it is changed in place and never reassigned, so
    // the adapter always sees its current contents.
    private val props: MutableList<Props> = mutableListOf()
    // Assigned only in onViewCreated and only when context is non-null; reading it before then
    // throws.
    private lateinit var propsAdapter : PropsAdapter

    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val PROP_LIST_KEY = "prop_list"

        fun newInstance(propsList: PropsList): MyPropsChildFragment {
            val bundle = Bundle()
            // The PropsList is stored only when its list is non-null and non-empty; otherwise the
            // fragment gets an empty bundle and shows the empty view.
            propsList.list?.let { list ->
                run {
                    if (list.isNotEmpty())
                        bundle.putParcelable(PROP_LIST_KEY, propsList)
                }
            }
            return MyPropsChildFragment().apply {
                arguments = bundle
            }
        }
    }

    // Replaces the shown items in place; a null or empty list empties the page.
    // Needs propsAdapter, so it only works after onViewCreated.
    fun updateProps(list: MutableList<Props>?) {
        props.clear()
        list?.let { run {
            if (list.isNotEmpty()) {
                props.addAll(list)
            }
        } }
        propsAdapter.notifyDataSetChanged()
    }

    override fun createContentView(inflater: LayoutInflater?): View? = inflater?.inflate(R.layout.fragment_my_props_child, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Appends the category's items to props without clearing it first.
        arguments?.getParcelable<PropsList>(PROP_LIST_KEY)?.apply {
            list?.let {
                if (it.isNotEmpty()) props.addAll(it)
            }
        }
        context?.let { c ->
            run {
                // Three columns, so seven items fill two full rows and one item on a third row.
                rv_my_prop?.layoutManager = GridLayoutManager(c, 3, GridLayoutManager.VERTICAL, false)
                propsAdapter = PropsAdapter(c, props)
                rv_my_prop?.adapter = propsAdapter
                propsAdapter.setOnItemClickListener { props, _ ->
                    run {
                        // Taps that ClickUtil reports as a fast repeat are ignored.
                        if (!ClickUtil.isFastDoubleClick()) {
                            context?.let { c ->
                                run {
                                    // stocktype 4, 11 and 12 open the use dialog, 13 opens the
                                    // top-card dialog, and any other type does nothing on tap.
                                    when (props.stocktype) {
                                        //弹出道具使用操作框
                                        4, 11, 12 -> {
                                            val dialog = MyPropsDialog.newInstance(c, props)
                                            dialog.show()
                                            dialog.setOnPropsStateChange {
                                                // MyPropsParentFragment reacts to this action by
                                                // reloading every category and pushing the new lists
                                                // back into each child through updateProps.
                                                BroadcastManager.getInstance().sendBroadcast("action_my_props_change")
                                            }
                                        }
                                        //弹出置顶卡操作框
                                        13 -> {
                                            val dialog = MyPropsTopCardDialog.newInstance(c, props)
                                            dialog.show()
                                            dialog.setUserTopCardSucceed {
                                                BroadcastManager.getInstance().sendBroadcast("action_my_props_change")
                                            }
                                        }
                                        else -> Unit
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Checked only here; updateProps never shows or hides the empty view afterwards.
        if (props.isEmpty()) {
            sv_state_view?.showEmptyView("暂无数据！")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

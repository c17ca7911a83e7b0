/*
 * Hosts the user's props as tabbed pages, one MyPropsChildFragment per category returned by
 * StoreHelper.getMyStock. loadProps runs when the view is created and again whenever the
 * action_my_props_change broadcast arrives. The first successful load builds the child fragments,
 * the pager adapter and the tab strip. Later loads keep those pages and push each category's new
 * list into the matching child by index. Failures go to ErrorToastHandler, which toasts the
 * message.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.CommonPagerAdapter
import com.ixvavel.sixninexiu.common.callback.StoreHelper
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.im.IMManager
import kotlinx.android.synthetic.main.fragment_my_props_parent.*

class MyPropsParentFragment : BaseBroadcastFragment() {

    // Filled only by the first successful load; whether it is empty decides if loadProps builds
    // the pages or updates them.
    val fragments = arrayListOf<Fragment>()

    companion object {
        const val TAG = "MyPropsParentFragment"
        fun newInstance(): MyPropsParentFragment {
            val bundle = Bundle()
            return MyPropsParentFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun registerReceiver(): Boolean = true

    override fun createContentView(inflater: LayoutInflater?): View? = inflater?.inflate(R.layout.fragment_my_props_parent, null)

    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        // Kotlin's null-safe String?.equals returns false for a null action, so only this exact
        // action reloads.
        if (action.equals("action_my_props_change")) loadProps()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).text = "我的道具"
        tab_my_props.setTabTextColors(R.color.color_333333, R.color.color_666666)
        tab_my_props.setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
        tab_my_props.setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
        tab_my_props.setTabTypeface(Typeface.DEFAULT_BOLD, 0)
        EventTracker.onEvent("999168")
        loadProps()
    }

    private fun loadProps() {
        StoreHelper.getMyStock({ data ->
            if (this@MyPropsParentFragment.context != null) {
                val empty = fragments.isEmpty()
                if (empty) {
                    run {
                        // Titles follow the order of data.data, and a null or empty title becomes
                        // an empty string; for example, titles "A" and null give ["A", ""].
                        val titles = Array(data.data.size) {
                            if (TextUtils.isEmpty(data.data.get(it).title)) {
                                ""
                            } else {
                                data.data.get(it).title!!
                            }
                        }
                        // Keeps every page's view created by the pager; updateProps needs each
                        // child's propsAdapter, which exists only once its view is created.
                        vp_my_prop?.offscreenPageLimit = titles.size
                        data.data.forEach {
                            fragments.add(MyPropsChildFragment.newInstance(it))
                        }
                        // These notice keys are cleared once, on the first successful load only.
                        IMManager.getInstance().clearNotice("mine_get_new_item")
                        IMManager.getInstance().clearNotice("mine_prop_gift")
                        IMManager.getInstance().clearNotice("mine_prop_privilege")
                        IMManager.getInstance().clearNotice("stealthcard_expired")
                        IMManager.getInstance().clearNotice("accountid_expired")
                        IMManager.getInstance().clearNotice("gift_expired")
                        vp_my_prop?.adapter = CommonPagerAdapter(childFragmentManager, titles, fragments)
                        tab_my_props?.setViewPager(vp_my_prop)
                    }
                } else {
                    run {
                        // Children and categories are paired by position, so a later result needs
                        // at least as many categories in the same order. A shorter list throws an
                        // index error, and any extra categories get no page.
                        fragments.forEachIndexed { index, _ ->
                            run {
                                (fragments[index] as MyPropsChildFragment).updateProps(data.data.get(index).list)
                            }
                        }
                    }
                }
            }
        }, ErrorToastHandler)
    }

    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        // Adds the change action to the receiver filter so onReceive gets it.
        filter?.addAction("action_my_props_change")
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}

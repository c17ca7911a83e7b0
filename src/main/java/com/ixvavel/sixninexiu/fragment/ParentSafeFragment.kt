/*
 * Parent mode screen. When the view is created it sets a white status bar with dark icons and
 * attaches the confirm-button listener. On every onStart it sets the button and title text from
 * the current user's family_module value.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import ui.statusbar.util.StatusBarHelper

/**
 * 家长模式
 */
class ParentSafeFragment : BaseBroadcastFragment() {
    var rootView: View? = null

    override fun createContentView(inflater: LayoutInflater?): View? {
        rootView = inflater?.inflate(R.layout.fragment_parentsafe, null)
        return rootView
    }

    /**
     * Running initState here rather than in onViewCreated updates the texts each time the fragment
     * starts again.
     */
    override fun onStart() {
        super.onStart()
        initState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        view?.findViewById<TextView>(R.id.title)?.text = "家长模式"
        StatusBarHelper.setStatusBarDarkIcons(activity)
        StatusBarHelper.setColor(activity, resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.parentsafe_btn_confrim)
            .setOnClickListener(ParentSafeConfirmClickListener(this))
    }

    private fun initState() {
        val userBase = AppGlobals.currentUser
        // Only a family_module of 1 counts as on. A null user or any other value shows the off
        // texts.
        if (userBase != null && userBase?.family_module == 1) {
            view?.findViewById<TextView>(R.id.parentsafe_btn_confrim)?.text = "关闭家长模式"
            view?.findViewById<TextView>(R.id.parentsafe_tv_title)?.text = "家长模式已开启"
        } else {
            requireView().findViewById<TextView>(R.id.parentsafe_btn_confrim).text = "打开家长模式"
            view?.findViewById<TextView>(R.id.parentsafe_tv_title)?.text = "家长模式未开启"
        }
    }

}

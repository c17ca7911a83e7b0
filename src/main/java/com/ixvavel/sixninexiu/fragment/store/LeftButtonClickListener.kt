package com.ixvavel.sixninexiu.fragment.store

import android.view.View
import androidx.fragment.app.Fragment

/** The title bar's back button: closes the page's activity. */
internal class LeftButtonClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.finish()
    }
}

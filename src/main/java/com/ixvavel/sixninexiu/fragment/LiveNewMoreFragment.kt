/*
 * Inflates ns_live_newmore_layout as the fragment view without attaching it to the container, and
 * adds nothing else to BaseFragment2.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvavel.sixninexiu.R

class LiveNewMoreFragment : BaseFragment2() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ns_live_newmore_layout, container, false)
    }

}

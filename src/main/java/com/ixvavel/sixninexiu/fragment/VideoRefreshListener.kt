package com.ixvavel.sixninexiu.fragment

import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener

/**
 * 刷新监听
 */
internal class VideoRefreshListener(private val fragment: ListItemFragment) : OnRefreshListener {
    /**
     * The playing view is released and DynamicVoicePlayer stopped before the list reloads. Autoplay is
     * turned back on for the new data.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.releaseVideoView()
        DynamicVoicePlayer.stop()
        fragment.autoPlayEnabled = true
        // The nested anchorRecy in the first child of recy is stopped before data reloads.
        val recyclerView = fragment.requireView()
            .findViewById<RecyclerView>(R.id.recy)
            .getChildAt(0)
            ?.findViewById<RecyclerView>(R.id.anchorRecy)
        recyclerView?.stopScroll()

        fragment.initData()
    }
}

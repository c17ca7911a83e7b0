package com.ixvavel.sixninexiu.fragment

import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.audio.AudioPlayer3
import com.ixvavel.sixninexiu.lib.smartrefresh.a.i_2
import com.ixvavel.sixninexiu.lib.smartrefresh.b.d_2

/**
 * 刷新监听
 */
internal class VideoRefreshListener(private val fragment: ListItemFragment) : d_2 {
    /**
     * The playing view is released and AudioPlayer3 stopped before the list reloads. Autoplay is
     * turned back on for the new data.
     */
    override fun a(refreshLayout: i_2) {
        fragment.triggerReleaseVideoView()
        AudioPlayer3.stop()
        fragment.autoPlayEnabled = true
        // The nested anchorRecy in the first child of recy is stopped before data reloads.
        val recyclerView = fragment.requireView()
            .findViewById<RecyclerView>(R.id.recy)
            .getChildAt(0)
            .findViewById<RecyclerView>(R.id.anchorRecy)
        recyclerView?.stopScroll()

        fragment.triggerInitData()
    }
}

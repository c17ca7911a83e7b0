/*
 * On every scroll state change it cancels pending handler messages with what 0 and 1. Once
 * scrolling goes idle, it asks the fragment to look for a playable video.
 */
package com.ixvavel.sixninexiu.fragment

import androidx.recyclerview.widget.RecyclerView

/**
 * 滚动监听器
 */
class VideoScrollListener(private val fragment: ListItemFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        fragment.handler.removeMessages(0)
        fragment.handler.removeMessages(1)
        // 空闲状态才能触发播放器
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.checkPlayableVideo()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}

package com.ixvavel.sixninexiu.fragment

/**
 * The hot page's 120 s countdown ran out: the page reloads its categories and card rooms.
 */
internal class HomeHotRefreshRunnable(private val fragment: HomeHotFragment) : Runnable {
    override fun run() {
        fragment.reloadAll()
    }
}

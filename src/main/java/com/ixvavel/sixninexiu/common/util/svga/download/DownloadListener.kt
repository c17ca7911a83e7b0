package com.ixvavel.sixninexiu.common.util.svga.download

/** Outcome of one file download (animation files, frames, alpha videos). */
interface DownloadListener {
    fun onSuccess()

    fun onFailure(errorMsg: String)
}

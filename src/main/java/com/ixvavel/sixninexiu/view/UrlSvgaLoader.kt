package com.ixvavel.sixninexiu.view

import com.opensource.svgaplayer.p
import java.io.InputStream
import java.net.URL

class UrlSvgaLoader internal constructor() : p.b_2() {
    override fun a(
        url: URL,
        complete: (inputStream: InputStream) -> Unit,
        failure: (e: Exception) -> Unit
    ): () -> Unit {

        // The fetch runs on a new thread, so the callbacks fire off the calling thread.
        Thread(UrlFetchTask(url, complete, failure)).start()
        return super.a(url, complete, failure)
    }
}

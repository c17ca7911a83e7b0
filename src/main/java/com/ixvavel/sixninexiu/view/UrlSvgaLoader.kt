/*
 * Downloader for the SVGA parser that fetches each URL on its own new thread.
 */
package com.ixvavel.sixninexiu.view

import com.opensource.svgaplayer.SVGAParser
import java.io.InputStream
import java.net.URL

class UrlSvgaLoader internal constructor() : SVGAParser.FileDownloader() {
    override fun resume(
        url: URL,
        complete: (inputStream: InputStream) -> Unit,
        failure: (e: Exception) -> Unit
    ): () -> Unit {

        Thread(UrlFetchTask(url, complete, failure)).start()
        // The returned function is empty, so calling it does not stop the fetch.
        return {}
    }
}

/*
 * Runnable that does a blocking GET of a URL with a new OkHttpClient, so it must run off the main
 * thread. It passes the body stream to the complete callback. Any IOException, including one for a
 * non-2xx status, goes to the failure callback.
 */
package com.ixvavel.sixninexiu.view

import java.io.IOException
import java.io.InputStream
import java.net.URL
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class UrlFetchTask(
    private val url: URL,
    private val completeCallback: (inputStream: InputStream) -> Unit,
    private val failureCallback: (e: Exception) -> Unit
) :
    Runnable {

    override fun run() {
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        try {
            val response: Response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                throw IOException("Unexpected HTTP status " + response.code())
            }
            // The response is not closed here, so the open stream is the callback's to read and
            // close.
            completeCallback(response.body()!!.byteStream())
        } catch (e: IOException) {
            e.printStackTrace()
            failureCallback(e)
        }
    }
}

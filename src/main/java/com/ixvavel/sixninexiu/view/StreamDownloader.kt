/*
 * A Runnable that GETs the URL with a new OkHttpClient and passes either the body stream to
 * onSuccess or the IOException to onError, both on the thread that runs it. A non-successful
 * status closes the body and goes down the error path.
 */
package com.ixvavel.sixninexiu.view

import java.io.IOException
import java.io.InputStream
import java.net.URL

import okhttp3.OkHttpClient
import okhttp3.Request

internal class StreamDownloader(
    private val url: URL,
    private val onSuccess: (InputStream) -> Unit,
    private val onError: (IOException) -> Unit
) : Runnable {

    override fun run() {
        val okHttpClient = OkHttpClient()
        val request = Request.Builder().url(url).get().build()
        try {
            val response = okHttpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                response.body()?.close()
                throw IOException("Unexpected HTTP status " + response.code())
            }
            // The stream is not closed here; onSuccess must read and close it.
            onSuccess(response.body()!!.byteStream())
        } catch (exception: IOException) {
            exception.printStackTrace()
            onError(exception)
        }
    }
}

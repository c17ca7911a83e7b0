package com.ixvavel.sixninexiu.common.util.svga.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.zhongrun.nineshow_base.utils.CachePathUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads one animation / frame / video file by URL and saves it under the given name. The file
 * goes to the folder where the caller left the (empty) file of that name before asking — the
 * gift, svga or frame folder — and to the gift folder when there is none. The listener is told on
 * the main thread.
 */
class SvgaDownloader(private val context: Context) {
    private val main = Handler(Looper.getMainLooper())

    fun download(url: String, name: String, listener: DownloadListener?) {
        val target = targetFile(name)
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            main.post { listener?.onFailure(e.message ?: "bad url") }
            return
        }
        HttpClient.getClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { listener?.onFailure(e.message ?: "download failed") }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        throw IOException("HTTP " + response.code())
                    }
                    val part = File(target.path + ".part")
                    part.outputStream().use { out -> body.byteStream().use { it.copyTo(out) } }
                    target.delete()
                    if (!part.renameTo(target)) {
                        throw IOException("cannot save " + target.path)
                    }
                    main.post { listener?.onSuccess() }
                } catch (e: IOException) {
                    main.post { listener?.onFailure(e.message ?: "download failed") }
                } finally {
                    response.close()
                }
            }
        })
    }

    private fun targetFile(name: String): File {
        val paths = CachePathUtils.getInstance()
        val folders = listOf(paths.getPath(".gift/"), paths.getPath(".svga/"), paths.getCachePath(".frame/"))
        for (folder in folders) {
            val file = File(folder, name)
            if (file.exists()) return file
        }
        return File(folders[0], name)
    }
}

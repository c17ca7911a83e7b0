/*
 * Derives a local cache location for the file whose remote URL is held in NineShowApplication.W.
 * The file name is the text after the URL's last slash, and the file is looked up in the context's
 * cache directory. getCachedFilePath returns an absolute path only for an existing, non-empty
 * file.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.TextUtils

import com.ixvavel.sixninexiu.application.NineShowApplication
import com.ixvavel.sixninexiu.common.util.LogUtil

import java.io.File

object AlphaVideoHelper {

    const val TAG = "MBLiveAlphaVideoHelper >> :"

    fun getCachedFilePath(context: Context): String? {
        if (TextUtils.isEmpty(getFileName()))
            return null
        val file = File(getCachePath(context), getFileName())
        // A zero-length file counts as not cached and gives null.
        return if (file.exists() && file.length() > 0) file.absolutePath else null
    }

    fun getCachePath(context: Context): String {
        val cacheDir = context.cacheDir
        return cacheDir.path
    }

    fun getDownloadUrl(): String? {
        LogUtil.log(TAG, "down load url : ${NineShowApplication.W?:"empty"}")
        if (TextUtils.isEmpty(NineShowApplication.W))
            return null
        return NineShowApplication.W
    }

    fun getFileName(): String? {
        val fullUrl = NineShowApplication.W
        if (TextUtils.isEmpty(fullUrl))
            return null
        // For example, "a/b/clip.mp4" gives "clip.mp4", and a URL with no slash gives null.
        val urlIndex = fullUrl.lastIndexOf("/")
        if (urlIndex < 0)
            return null
        val fileNameIndex = urlIndex + 1
        // For a URL ending in "/", fileNameIndex equals the length, so null is returned.
        if (fileNameIndex < fullUrl.length) {
            LogUtil.log(TAG, "file name is : ${fullUrl.substring(fileNameIndex)}")
            return fullUrl.substring(fileNameIndex)
        }
        return null
    }
}

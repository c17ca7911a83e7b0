package com.ixvavel.sixninexiu.common.util.gift

import android.content.Context
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.adapter.GiftImageDownloadTask
import com.ixvavel.sixninexiu.common.util.ChatGiftVersionCache
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import java.io.File
import java.util.Collections

/**
 * The chat-line gift pictures on disk: "mgift<gid>_<version>" in the gift cache dir. A picture
 * missing there is fetched once on a background thread (GiftImageDownloadTask).
 */
class GiftResourceCache private constructor() {
    @JvmField
    val context: Context? = AppGlobals.appContext

    private val inFlight: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

    /** The cached picture of gift gid at its current version (it may not exist yet). */
    fun fileOf(gid: String): File =
        File(RoomNavigator.getGiftCacheDir(), "mgift" + gid + "_" + ChatGiftVersionCache.getInstance().getVersion(gid))

    /** Fetches the picture of gid into cacheFile unless it is there already. */
    fun download(cacheFile: File, gid: String, version: String) {
        val key = cacheFile.path
        if (!cacheFile.exists() && inFlight.add(key)) {
            val task = GiftImageDownloadTask(this, gid)
            Thread {
                try {
                    task.run()
                } finally {
                    inFlight.remove(key)
                }
            }.start()
        }
    }

    /** Makes sure the picture of gid is on disk, fetching it when missing. */
    fun load(gid: String) {
        val version = ChatGiftVersionCache.getInstance().getVersion(gid)
        download(File(RoomNavigator.getGiftCacheDir(), "mgift" + gid + "_" + version), gid, version)
    }

    companion object {
        private val shared by lazy { GiftResourceCache() }

        @JvmStatic
        fun getInstance(): GiftResourceCache = shared
    }
}

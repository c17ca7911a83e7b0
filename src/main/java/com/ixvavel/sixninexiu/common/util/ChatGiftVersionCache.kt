package com.ixvavel.sixninexiu.common.util

/**
 * The versions of the gift pictures shown in chat lines (gid → version), taken from the gift
 * resource list when first asked for; a gid missing there is looked up again on each ask.
 */
class ChatGiftVersionCache private constructor() {
    private val versions = HashMap<String, String>()

    init {
        GiftDownloadHelper.getSvgGiftBean()?.data?.giftList?.forEach { gift ->
            val gid = gift?.gid
            if (gid != null) versions[gid] = gift.updatetime ?: ""
        }
    }

    @Synchronized
    fun getVersion(gid: String): String {
        return versions[gid] ?: GiftDownloadHelper.getVersion(gid, 1).also {
            if (it.isNotEmpty()) versions[gid] = it
        }
    }

    companion object {
        private var instance: ChatGiftVersionCache? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ChatGiftVersionCache {
            return instance ?: ChatGiftVersionCache().also { instance = it }
        }
    }
}

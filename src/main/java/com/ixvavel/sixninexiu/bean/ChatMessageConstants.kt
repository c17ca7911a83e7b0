/*
 * Holds shared chat key strings and a helper that picks an svga URL from a hot word list.
 */
package com.ixvavel.sixninexiu.bean

object ChatMessageConstants {

    const val HOT_WORD_ID = "hot_word_id"

    const val CHAT_PATH = "chat_path"

    /** 从 [HotWordListBean] 中按条件取第一条热词的 svga；列表为空或无匹配时返回 null。 */
    inline fun getHotWordFilterSvg(bean: HotWordListBean?, filter: (HotWord) -> Boolean): String? =
        bean?.data?.firstOrNull(filter)?.svgaurl
}

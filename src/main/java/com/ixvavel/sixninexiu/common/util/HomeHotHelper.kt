/*
 * Fetches home-page data over HTTP (main categories, the tag list, an ad slot, hot rooms and card
 * rooms), keeps the main data and tag JSON in local caches, and reshapes the anchor lists before
 * display. arrangeAnchors drives the reshaping through three helpers. removeMatchingAnchors drops
 * duplicate uids, topUpFromHot fills a list to a target size from the front of hot, and
 * moveFrontAnchors moves items to the head of a list. combineHomeData then builds HomeInfo items
 * on the io scheduler and delivers them on the main thread. Shared state is limited to the lazily
 * created typeface and the flag that lets only the first tag request reach the network.
 */
package com.ixvavel.sixninexiu.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.BanUniversalBean
import com.ixvavel.sixninexiu.bean.HomeInfo
import com.ixvavel.sixninexiu.bean.HomeTagInfo
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo
import com.ixvavel.sixninexiu.common.AppCnfSpHelper
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import io.reactivex.Observable
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlin.math.min

object HomeHotHelper {

    const val TAG = "HomeHotHelper"

    private const val FIRST_BATCH_SIZE = 4
    private const val SECOND_BATCH_SIZE = 6
    private const val THIRD_BATCH_SIZE = 4
    private const val FOURTH_BATCH_SIZE = 3
    private const val DEAL_TAG_KEY = "dealTag"

    private var bebasTypeface: Typeface? = null

    private var tagRequestStarted = true

    /**
     * Serializes the whole result with Gson into the app config store, so readCachedMainData can
     * restore it later; any serialization or storage exception is only logged.
     */
    fun cacheMoreTypeResult(info: MoreTypeResultInfo) {
        val gson = GsonBuilder().create()
        try {
            val serialized = gson.toJson(info)
            val config = AppCnfSpHelper.getInstance()
            config.setHotAllCategoryData(serialized)
        } catch (ex: Exception) {
            LogUtil.log(TAG, "数据解析失败")
        }
    }

    fun fetchMainData(
        onSuccess: (MoreTypeResultInfo) -> Unit,
        onFailure: ((Int, String?, BanUniversalBean?) -> Unit)? = null
    ) {
        val url = "https://api.example/v2/main"
        val callback = MainDataCallback(onSuccess, onFailure)
        HttpClient.getInstance().request(url, null, callback)
    }

    fun fetchHomeTags(
        onSuccess: ((HomeTagInfo) -> Unit)? = null,
        onFailure: ((Int, String?) -> Unit)? = null
    ) {
        // 只有第一次请求走网络，之后读取缓存
        if (!tagRequestStarted) {
            // Later calls pass code -1 so callers see the same failure shape when the cache is
            // empty or unparsable.
            loadCachedTagList(onSuccess, onFailure, -1, "网络错误")
            return
        }
        // The flag is cleared before the request is sent, so a failed first request still sends
        // every later call to the cache.
        tagRequestStarted = false
        val url = "https://api.example/common/getHomeTagList"
        val callback = HomeTagCallback(onSuccess, onFailure)
        HttpClient.getInstance().request(url, null, callback)
    }

    fun fetchAdvertise(
        onSuccess: (AdvertiseResultInfo) -> Unit,
        onFailure: ((Int, String?) -> Unit)? = null
    ) {
        val params = NSRequestParams().apply {
            put("banner_type", 1)
            put("position", 5)
        }
        val callback = AdvertiseResultCallback(onSuccess, onFailure)
        HttpClient.getInstance().request("https://api.example/channel/main/ad", params, callback)
    }

    fun fetchHotRoom(
        pageParam: Int,
        onSuccess: (MoreTypeResultInfo) -> Unit,
        onFailure: ((Int, String?) -> Unit)?
    ) {
        val params = NSRequestParams().apply {
            put("page", pageParam)
        }
        val callback = MoreTypeResultCallback(onSuccess, onFailure)
        HttpClient.getInstance().request("https://api.example/v2/main/getHotRoom", params, callback)
    }

    fun fetchUseCardRoom(
        cardType: String? = null,
        onSuccess: (MoreTypeResultInfo) -> Unit,
        onFailure: ((Int, String?) -> Unit)? = null
    ) {
        val params = NSRequestParams().apply {
            // card_type is sent only when a card type is given; otherwise the request carries no
            // parameters.
            cardType?.let { put("card_type", it) }
        }
        val callback = CardRoomCallback(onSuccess, onFailure)
        HttpClient.getInstance().request("https://api.example/v2/main/getUseCardRoom", params, callback)
    }

    /**
     * Shuffles five of the lists in place and returns the same instance; room666 and room999 keep
     * their order, and null lists are skipped.
     */
    fun shuffleAnchors(info: MoreTypeResultInfo?): MoreTypeResultInfo? {
        if (info?.data == null) return null
        val data = info.data!!
        data.excelRecommend?.apply { Collections.shuffle(this) }
        data.recommend?.apply { Collections.shuffle(this) }
        data.newRecommend?.apply { Collections.shuffle(this) }
        data.hot?.apply { Collections.shuffle(this) }
        data.useCardRoom?.apply { Collections.shuffle(this) }
        return info
    }

    /**
     * Mutates info.data in place and returns the same object. Each list is read into a local
     * first, so edits through the locals change the data object directly.
     */
    fun arrangeAnchors(info: MoreTypeResultInfo?): MoreTypeResultInfo? {
        if (info?.data == null) return null
        val data = info.data!!

        val excelRecommend = data.excelRecommend
        val recommend = data.recommend
        val useCardRoom = data.useCardRoom
        val hot666 = data.room666
        val hot999 = data.room999
        val newRecommend = data.newRecommend
        val hot = data.hot

        // Each call removes from the card list any anchor whose uid already appears in the named
        // list, so cards never duplicate other sections.
        if (!useCardRoom.isNullOrEmpty()) {
            removeMatchingAnchors(excelRecommend, useCardRoom, "卡片和精选推荐")
            removeMatchingAnchors(recommend, useCardRoom, "卡片和推荐")
            removeMatchingAnchors(hot666, useCardRoom, "卡片和666")
            removeMatchingAnchors(hot999, useCardRoom, "卡片和999")
            removeMatchingAnchors(newRecommend, useCardRoom, "卡片和新人")
            removeMatchingAnchors(hot, useCardRoom, "卡片和热门")
        }

        // A missing excelRecommend is replaced by a new list and written back, so later inserts
        // are not lost.
        val excelList = excelRecommend ?: ArrayList<AnchorInfo>().also { data.excelRecommend = it }

        recommend?.let { list ->
            val index = list.indexOfFirst { it.isTop == 1 }
            if (index != -1) {
                excelList.add(0, list.removeAt(index))
                LogUtil.log(DEAL_TAG_KEY, "change : 推荐 -> 精选推荐")
            }
        }

        // The card goes to index 1, behind the entry at index 0, and only when the list already
        // has at least two items.
        if (!useCardRoom.isNullOrEmpty() && excelList.size > 1) {
            excelList.add(1, useCardRoom.removeAt(0))
            LogUtil.log(DEAL_TAG_KEY, "change : 卡片 -> 精选推荐")
        }

        topUpFromHot(hot, excelList, FIRST_BATCH_SIZE, "change : 热门 -> 精选推荐")

        // Removes from recommend any anchor already placed in excelRecommend.
        removeMatchingAnchors(excelList, recommend, "精选推荐和推荐")

        recommend?.let { targetList ->
            val existingCount = (hot666?.size ?: 0) + (hot999?.size ?: 0)
            if (existingCount < 2 && !useCardRoom.isNullOrEmpty()) {
                val takeCount = 2 - existingCount
                moveFrontAnchors(useCardRoom, targetList, takeCount, "change : 卡片 -> 推荐")
            }
            if (!hot999.isNullOrEmpty()) {
                // moveFrontAnchors inserts at index 0, so the 666 rooms moved next end up ahead of
                // the 999 rooms.
                moveFrontAnchors(hot999, targetList, 2, "change : 活动房999 -> 推荐")
            }
            if (!hot666.isNullOrEmpty()) {
                moveFrontAnchors(hot666, targetList, 2, "change : 活动房666 -> 推荐")
            }
            topUpFromHot(hot, targetList, SECOND_BATCH_SIZE, "change : 热门 -> 推荐")
        }

        newRecommend?.let { targetList ->
            if (!useCardRoom.isNullOrEmpty()) {
                // Moves up to 2 cards (THIRD_BATCH_SIZE - 2), then tops the list up to 6 from hot.
                moveFrontAnchors(useCardRoom, targetList, THIRD_BATCH_SIZE - 2, "change : 卡片 -> 新人")
            }
            topUpFromHot(hot, targetList, THIRD_BATCH_SIZE + 2, "change : 热门 -> 新人")
        }

        mergeCardsAndHot(hot, useCardRoom)

        return info
    }

    /**
     * Replaces hot's contents with a mix of hot and card anchors and does nothing when either list
     * is empty.
     */
    private fun mergeCardsAndHot(hot: MutableList<AnchorInfo>?, cards: MutableList<AnchorInfo>?) {
        if (hot.isNullOrEmpty() || cards.isNullOrEmpty()) return
        val merged = ArrayList<AnchorInfo>()
        // With more than 20 hot anchors, 10 hot and up to 10 cards go into a shuffled head block
        // first. Because moveFrontAnchors inserts at index 0, their order is reversed before the
        // shuffle.
        if (hot.size > 20) {
            moveFrontAnchors(hot, merged, 10, "change : 卡片和热门合并 -> 热门转向临时集合10条数据")
            moveFrontAnchors(cards, merged, 10, "change : 卡片和热门合并 -> 卡片转向临时集合若干条数据")
            Collections.shuffle(merged)
        }
        // 每两个热门主播后插入一个卡片主播
        while (cards.size > 0 && hot.size > 1) {
            merged.add(hot.removeAt(0))
            merged.add(hot.removeAt(0))
            merged.add(cards.removeAt(0))
        }
        merged.addAll(hot)
        merged.addAll(cards)
        hot.clear()
        hot.addAll(merged)
    }

    /**
     * First strips from hot every anchor already in target. It then appends hot's front items to
     * the end of target until target reaches limit. Hot is only drawn from when it holds at least
     * 10 entries after that filtering.
     */
    private fun topUpFromHot(
        hot: MutableList<AnchorInfo>?,
        target: MutableList<AnchorInfo>,
        limit: Int,
        message: String
    ): List<AnchorInfo> {
        if (target.isNotEmpty() && !hot.isNullOrEmpty()) {
            removeMatchingAnchors(target, hot, message)
        }
        if (target.size >= limit) {
            return target
        }
        if (hot.isNullOrEmpty() || hot.size < 10) {
            LogUtil.log(DEAL_TAG_KEY, "${message}  : 热门数据不足 10 个")
            return target
        }
        // Example: limit 6, target size 2, hot size 15 gives toTake 4, leaving 11 in hot.
        val toTake = min(limit - target.size, hot.size)
        for (i in 0 until toTake) {
            target.add(hot.removeAt(0))
        }
        LogUtil.log(DEAL_TAG_KEY, "${message}  : 热门数据剩余 ${hot.size}")
        return target
    }

    /**
     * Each moved item is inserted at index 0, so source [a, b] ends up as [b, a, ...existing
     * target].
     */
    private fun moveFrontAnchors(
        source: MutableList<AnchorInfo>?,
        target: MutableList<AnchorInfo>,
        limit: Int,
        message: String
    ): List<AnchorInfo> {
        if (source.isNullOrEmpty()) return target
        // The move is capped at the source size, so asking for more than is available just moves
        // what is there.
        val toTake = limit.coerceAtMost(source.size)
        for (i in 0 until toTake) {
            target.add(0, source.removeAt(0))
        }
        LogUtil.log(DEAL_TAG_KEY, "${message} , size = ${toTake}")
        return target
    }

    /**
     * Removes from target every item whose uid equals a uid in source; source itself is never
     * changed. TextUtils.equals treats two null uids as equal.
     */
    private fun removeMatchingAnchors(
        source: MutableList<AnchorInfo>?,
        target: MutableList<AnchorInfo>?,
        message: String
    ) {
        if (source.isNullOrEmpty() || target.isNullOrEmpty()) return
        val removals = ArrayList<AnchorInfo>()
        for (sourceItem in source) {
            for (targetItem in target) {
                if (TextUtils.equals(targetItem.uid, sourceItem.uid)) {
                    removals.add(targetItem)
                }
            }
        }
        // Matches are collected first and removed afterwards, because removing inside the loop
        // over target would break its iteration.
        if (removals.isEmpty()) return
        for (removal in removals) {
            LogUtil.log(DEAL_TAG_KEY, "过滤 : $message : 移除 -> ${removal.uid}")
            target.remove(removal)
        }
    }

    @SuppressLint("CheckResult")
    fun combineHomeData(
        mainInfo: MoreTypeResultInfo?,
        tagInfo: HomeTagInfo?,
        adInfo: AdvertiseResultInfo?,
        consumer: (List<HomeInfo>) -> Unit
    ) {
        // The counter and the item list are shared with the emitter and mapper stages of the same
        // pipeline.
        val counter = Ref.IntRef().apply { element = 0 }
        val items = ArrayList<HomeInfo>()

        // The work runs on the io scheduler and the consumer is called on the Android main thread.
        // The Disposable returned by subscribe is not kept, so the subscription cannot be
        // cancelled from here.
        Observable.create(HomeInfoListEmitter(items))
            .map(HomeInfoMapper(mainInfo, counter, adInfo))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(HomeInfoObserver(consumer))
    }

    /**
     * Reads the cached tag JSON. The caller's code and message are reported through onFailure when
     * the cache is empty or parseJson returns null.
     */
    fun loadCachedTagList(
        onSuccess: ((HomeTagInfo) -> Unit)? = null,
        onFailure: ((Int, String?) -> Unit)? = null,
        code: Int,
        message: String?
    ) {
        val httpManager = NineShowOtherHttpManager.getInstance()
        val cached = httpManager.getCachedHomeTagJson()
        if (TextUtils.isEmpty(cached)) {
            onFailure?.invoke(code, message)
            return
        }
        val tagInfo = RoomNavigator.parseJson(cached, HomeTagInfo::class.java)
        if (tagInfo != null) {
            onSuccess?.invoke(tagInfo)
        } else {
            onFailure?.invoke(code, message)
        }
    }

    /**
     * Returns null for an empty or blank cache or a Gson parse failure, so callers must handle a
     * missing cached result.
     */
    fun readCachedMainData(): MoreTypeResultInfo? {
        val config = AppCnfSpHelper.getInstance()
        val cached = config.getHotAllCategoryData()
        if (TextUtils.isEmpty(cached) || cached.isBlank()) {
            return null
        }
        val gson = GsonBuilder().create()
        return try {
            gson.fromJson(cached, MoreTypeResultInfo::class.java)
        } catch (ex: Exception) {
            LogUtil.log(TAG, ex.message)
            null
        }
    }

    fun logAnchorCounts(info: MoreTypeResultInfo?, msg: String) {
        if (info?.data == null) return
        val data = info.data!!
        val excelRecommend = data.excelRecommend
        val recommend = data.recommend
        val useCardRoom = data.useCardRoom
        val room666 = data.room666
        val room999 = data.room999
        val newRecommend = data.newRecommend
        val hot = data.hot

        // A size of -1 in the log means the list is null rather than empty.
        LogUtil.log(DEAL_TAG_KEY, "$msg , 精选推荐数据 size : ${excelRecommend?.size ?: -1}")
        logTopAnchors(excelRecommend, FIRST_BATCH_SIZE, "[精选推荐]")
        LogUtil.log(DEAL_TAG_KEY, "$msg , 推荐数据 size : ${recommend?.size ?: -1}")
        logTopAnchors(recommend, SECOND_BATCH_SIZE, "[推荐]")
        LogUtil.log(DEAL_TAG_KEY, "$msg , 卡片数据 size : ${useCardRoom?.size ?: -1}")
        logTopAnchors(useCardRoom, FIRST_BATCH_SIZE, "[卡片]")
        LogUtil.log(DEAL_TAG_KEY, "$msg , 活动房666 数据 size : ${room666?.size ?: -1}")
        logTopAnchors(room666, FIRST_BATCH_SIZE, "[活动房666]")
        LogUtil.log(DEAL_TAG_KEY, "$msg , 活动房999 数据 size : ${room999?.size ?: -1}")
        logTopAnchors(room999, FIRST_BATCH_SIZE, "[活动房999]")
        LogUtil.log(DEAL_TAG_KEY, "$msg , 新人 数据 size : ${newRecommend?.size ?: -1}")
        logTopAnchors(newRecommend, FIRST_BATCH_SIZE, "[新人]")
        LogUtil.log(DEAL_TAG_KEY, "$msg , 热门数据 size : ${hot?.size ?: -1}")
        // The hot list is logged up to 100 entries, while most other lists show only their first
        // four.
        logTopAnchors(hot, 100, "[热门]")
    }

    private fun logTopAnchors(list: MutableList<AnchorInfo>?, maxCount: Int, tag: String) {
        if (list.isNullOrEmpty()) return
        val subset = list.filterIndexed { index, _ -> index < maxCount }
        var index = 0
        for (item in subset) {
            LogUtil.log(DEAL_TAG_KEY, "Item --> $tag --> index : $index == ${item.nickname} , isTop : ${item.isTop == 1}")
            index++
        }
    }

    /**
     * Names longer than six characters keep the first six and gain "...". For example, a
     * nine-character name becomes its first six characters plus "...". Null or blank input gives
     * "".
     */
    fun truncateName(name: String?): String {
        if (name.isNullOrBlank()) return ""
        return if (name.length > 6) {
            name.substring(0, 6) + "..."
        } else {
            name
        }
    }

    /**
     * Returns the typeface, the number text and an optional unit suffix. For a non-live status
     * (liveStatus != 1) a non-zero consumption replaces popularity.
     */
    fun formatCount(context: Context, liveStatus: Int, popularity: String?, consumption: Int): Triple<Typeface?, String?, String?> {
        if (bebasTypeface == null) {
            bebasTypeface = Typeface.createFromAsset(context.assets, "fonts/BebasNeue_Bold.ttf")
        }
        var target = popularity
        if (liveStatus != 1 && consumption != 0) {
            target = consumption.toString()
        }
        if (target.isNullOrBlank()) {
            // A blank value is shown as "0" with no unit.
            return Triple(bebasTypeface, "0" , null)
        }
        return try {
            val numeric = target.toInt()
            if (numeric < 10000) {
                Triple(bebasTypeface, target ,null)
            } else {
                // Values of 10000 or more keep one truncated decimal: 123456 gives whole 12 and
                // fraction 3456 / 1000 = 3, so the result is "12.3" with the "万 " unit.
                val whole = numeric / 10000
                val fraction = (numeric % 10000) / 1000
                val value = "$whole.$fraction"
                Triple(bebasTypeface, value, "万 ")
            }
        } catch (ignored: Exception) {
            // Non-numeric or out-of-range text is returned unchanged with no unit.
            Triple(bebasTypeface, target, null)
        }
    }

    fun loadBebasTypeface(context: Context): Typeface? {
        // The font is loaded from assets once and reused by this method and formatCount.
        if (bebasTypeface == null) {
            bebasTypeface = Typeface.createFromAsset(context.assets, "fonts/BebasNeue_Bold.ttf")
        }
        return bebasTypeface
    }
}

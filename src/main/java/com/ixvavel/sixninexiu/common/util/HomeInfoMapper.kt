/*
 * Builds the home page list by appending rows to the list that arrives from the Observable chain
 * and returning that same list. The layout depends on the curated group: if it has at least four
 * entries, the rows are the first four curated, the first six recommended when at least six exist,
 * one banner row, the first four new-anchor entries when at least four exist, and then every hot
 * entry. Otherwise, if there are hot entries, a titled hot header is added and then the hot rows.
 * The counter is the caller's IntRef, and it numbers every anchor row.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.HomeInfo
import com.ixvavel.sixninexiu.bean.HomeTitleInfo
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

/**
 * 房间信息的数据封装类
 *
 * @Description: 房间信息的数据封装类
 */
internal class HomeInfoMapper(
    private val info: MoreTypeResultInfo?,
    private val counter: Ref.IntRef,
    private val advertise: AdvertiseResultInfo?
) : Function<ArrayList<HomeInfo>, ArrayList<HomeInfo>> {

    /**
     * Each anchor row takes counter.element and then increments it. The title and banner rows take
     * no number. For example, starting at 0 with 4 curated, 6 recommended, 3 new and 5 hot
     * entries, the curated rows get 0–3 and the recommended rows get 4–9. The new group is skipped
     * because it has fewer than four entries, the banner follows, and the hot rows get 10–14.
     */
    override fun apply(data: ArrayList<HomeInfo>): ArrayList<HomeInfo> {
        // A null info or null data makes every group null, so nothing is added and the input list
        // comes back unchanged.
        val dt = info?.data
        val excelRecommend = dt?.excelRecommend
        val hot = dt?.hot
        val recommend = dt?.recommend
        val newRecommend = dt?.newRecommend

        if (!excelRecommend.isNullOrEmpty() && excelRecommend.size >= 4) {
            //精选推荐取前4个
            if (!excelRecommend.isNullOrEmpty() && excelRecommend.size >= 4) {
                ArrayList<AnchorInfo>().also { list->
                    excelRecommend.forEachIndexed { index, it ->
                        if (index < 4) list.add(it)
                    }
                }.forEach {
                    data.add(HomeInfo().apply {
                        addAnchorInfoByIndex(it, counter.element++)
                        currentType = 2
                        dealWithType = 1
                    })
                }
            }
            //推荐取前6个
            if (!recommend.isNullOrEmpty() && recommend.size >= 6) {
                ArrayList<AnchorInfo>().also { list->
                    recommend.forEachIndexed { index, it ->
                        if (index < 6) list.add(it)
                    }
                }.forEach {
                    data.add(HomeInfo().apply {
                        addAnchorInfoByIndex(it, counter.element++)
                        currentType = 2
                        dealWithType = 5
                    })
                }
            }

            //添加banner
            data.add(HomeInfo().apply {
                // The banner row is added whenever the curated branch runs, even if advertise or
                // its data is null.
                bannerInfo = advertise?.data
                currentType = 4
            })
            //新人推荐取前4个
            if (!newRecommend.isNullOrEmpty() && newRecommend.size >= 4) {
                ArrayList<AnchorInfo>().also { list->
                    newRecommend.forEachIndexed { index, it ->
                        if (index < 4) list.add(it)
                    }
                }.forEach {
                    data.add(HomeInfo().apply {
                        addAnchorInfoByIndex(it, counter.element++)
                        currentType = 2
                        dealWithType = 6
                    })
                }
            }
            //热门全部添加
            if (!hot.isNullOrEmpty()) {
                hot.forEach {
                    data.add(HomeInfo().apply {
                        addAnchorInfoByIndex(it, counter.element++)
                        currentType = 2
                        dealWithType = 7
                    })
                }
            }
        } else if (!hot.isNullOrEmpty()) {
            //只有热门时先添加标题
            data.add(HomeInfo().apply {
                // The header row sets only a title and dealWithType and never sets currentType, so
                // it keeps HomeInfo's default type.
                titleInfo = HomeTitleInfo(name = "热门", imgRes = com.ixvavel.sixninexiu.R.drawable.hot_hall_hot_icon)
                dealWithType = 7
            })
            hot.forEach {
                data.add(HomeInfo().apply {
                    addAnchorInfoByIndex(it, counter.element++)
                    dealWithType = 7
                    currentType = 2
                })
            }
        }

        return data
    }

}

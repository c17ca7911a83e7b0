/*
 * Hands the given room list to each subscriber as a single onNext, so an Observable can start a
 * mapping chain from a list that is already built.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.HomeInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * 房间信息的发射器
 *
 * @Description: 房间信息的发射器
 */
internal class HomeInfoListEmitter(private val list: ArrayList<HomeInfo>) : ObservableOnSubscribe<ArrayList<HomeInfo>> {

    override fun subscribe(emitter: ObservableEmitter<ArrayList<HomeInfo>>) {
        emitter.onNext(list) //发射房间信息集合
    }
}

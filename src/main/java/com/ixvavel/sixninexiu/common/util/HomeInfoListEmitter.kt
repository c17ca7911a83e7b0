package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.HomeInfo
import io.reactivex.C
import io.reactivex.D

/**
 * 房间信息的发射器
 *
 * @Description: 房间信息的发射器
 */
internal class HomeInfoListEmitter<T>(private val list: ArrayList<HomeInfo>) : D<ArrayList<HomeInfo>> {

    override fun a(emitter: C<ArrayList<HomeInfo>>) {
        // Emits the given list once. No completion is signalled here.
        emitter.onNext(list) //发射房间信息集合
    }
}

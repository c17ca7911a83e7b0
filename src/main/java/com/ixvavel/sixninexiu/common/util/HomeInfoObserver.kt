/*
 * Adapts a lambda to an RxJava Observer: each emitted HomeInfo list goes straight to onSuccess,
 * while subscribe, complete and error events do nothing.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.HomeInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HomeInfoObserver (private val onSuccess : (ArrayList<HomeInfo>) -> Unit): Observer<ArrayList<HomeInfo>> {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ArrayList<HomeInfo>) {
        onSuccess(t)
    }



    override fun onError(e: Throwable) {

    }
}

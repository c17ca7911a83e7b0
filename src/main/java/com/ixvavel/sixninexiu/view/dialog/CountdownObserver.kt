/*
 * Feeds an Rx Long stream into the guest dialog's countdown: each tick shows what remains, an
 * error dismisses the dialog, and completion or error reloads the security request.
 */
package com.ixvavel.sixninexiu.view.dialog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

internal class CountdownObserver(private val dialog: LiveMoreVoiceGuestDialog, private val countdown: Ref.IntRef) :
    Observer<Long> {

    override fun onSubscribe(d: Disposable) {
        dialog.codeCountDownSub = d
    }

    override fun onNext(t: Long) {
        onTick(t)
    }

    private fun onTick(t: Long) {
        dialog.prepareTimer(countdown.element - t.toInt())
        // With a countdown of 60, security() runs on tick 59.
        if (countdown.element - t == 1L) {
            dialog.security()
        }
    }

    override fun onComplete() {
        dialog.reloadGetSecurity()
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        dialog.dismiss()
        dialog.reloadGetSecurity()
    }
}

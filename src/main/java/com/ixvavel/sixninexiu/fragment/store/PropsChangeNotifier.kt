/*
 * A callback that ignores the BuyTimeList it receives and broadcasts action_my_props_change so the
 * props pages reload.
 */
package com.ixvavel.sixninexiu.fragment.store

import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.broadcast.BroadcastManager

internal object PropsChangeNotifier : (BuyTimeList) -> Unit by { _: BuyTimeList ->
    run {
        BroadcastManager.getInstance().sendBroadcast("action_my_props_change")
    }
}

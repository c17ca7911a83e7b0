/*
 * Turns the result of an enter-room request into navigation for the adapter's activity. A response
 * with code 200 and data enters the returned room id with its returned room type. Any other
 * response, or a failed request, still enters the room, using the original id text and type 0.
 */
package com.ixvavel.sixninexiu.adapter

import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback
import com.ixvavel.sixninexiu.common.util.RoomNavigator

class EnterRoomCallback internal constructor(private val adapter: AnchorAdapter, private val roomIdText: String) :
    JsonResponseCallback<EnterRoomResultInfo>() {

    override fun onSuccess(code: Int, rawJsonResponse: String, info: EnterRoomResultInfo?) {
        if (info != null && info.code == 200) {
            info.data?.run {
                RoomNavigator.enterRoom(adapter.activity, this.roomType, "$rid", 0, "")
            }
        } else {
            RoomNavigator.enterRoom(adapter.activity, 0, "$roomIdText", 0, "")
        }
    }

    override fun onFailure(errorCode: Int, errorMsg: String) {
        RoomNavigator.enterRoom(adapter.activity, 0, "$roomIdText", 0, "")
    }
}

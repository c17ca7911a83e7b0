/*
 * Handles a tap on a feed item's room link. A signed-out user gets the login dialog. Otherwise a
 * live anchor's room opens with the dynamic's rid and a dynamic entry source, or failing that a
 * positive at_room id opens that room. When info is null or neither case holds, nothing happens.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.view.View

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.constant.EnterFrom

class RoomClickListener(val context: Context, val dynamic: Dynamic):View.OnClickListener {
    override fun onClick(view: View?) {
        if(AppGlobals.currentUser == null){
            RoomNavigator.showLoginDialog(context as Activity,(context as Activity).resources.getString(R.string.live_login_audience))
            return
        }
        //主播在播时进入主播房间，否则有艾特房间时进入艾特的房间
        if(dynamic.info != null && dynamic.isplay == 1){
            dynamic.info.rid = dynamic.rid.toString()
            dynamic.info.enterFrom = EnterFrom.DYNAMIC
            RoomNavigator.enterLiveRoom(context,dynamic.info)
        }else if(dynamic.info != null && dynamic.info.at_room != null && dynamic.info.at_room > 0){
            RoomNavigator.enterRoom(context, 0, dynamic.info.at_room.toString(), 0, "")
        }
    }
}

/*
 * Handles a tap on a feed item's anchor area: a signed-out user gets the login dialog, a dynamic
 * whose isplay is 1 opens its live room after copying rid, entry source and a fixed source label
 * onto info, and any other dynamic records a click stat and opens the profile for info.uid.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.view.View

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.audio.DynamicStats
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.constant.EnterFrom

class AnchorClickListener(val context: Context, val dynamic: Dynamic):View.OnClickListener {
    override fun onClick(view: View?) {
        if(AppGlobals.currentUser == null){
            // Both casts require the context to be an Activity; any other Context type throws
            // ClassCastException.
            RoomNavigator.showLoginDialog(context as Activity,(context as Activity).resources.getString(R.string.live_login_audience))
            return
        }
        if(dynamic.isplay == 1){
            dynamic.info.rid = dynamic.rid.toString()
            dynamic.info.enterFrom = EnterFrom.DYNAMIC
            dynamic.info.fromSoucre = "发现-推荐"
            RoomNavigator.enterLiveRoom(context,dynamic.info)
        }else{
            DynamicStats.onDynamicClick(dynamic.dynamicid.toString())
            PersonalInforActivity.start(context,true,dynamic.info.uid)
        }
    }
}

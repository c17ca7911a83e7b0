/*
 * Fills LeaveRoomDialog's profile views from the anchor-info response. Only status 200 is handled,
 * and the "data" object must be present, or the method returns with nothing changed. Nickname,
 * city, age and head image are bound from it. The age badge color and sex icon depend on whether
 * sex equals "1". A request failure, or any exception while parsing or binding, sets LeaveRoomFlag
 * to false.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.LeaveRoomDialogUserInfo
import com.ixvavel.sixninexiu.common.net.ResponseCallback
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.JsonUtil
import com.ixvavel.sixninexiu.common.util.LeaveRoomFlag
import com.ixvavel.sixninexiu.common.util.LogUtil
import org.json.JSONObject

class LeaveRoomInfoCallback(val dialog : LeaveRoomDialog) :ResponseCallback<BaseResultInfo>() {

    @SuppressLint("LongLogTag")
    override fun onFailure(errorCode: Int, errorMsg: String?) {
        // Failure and a caught exception both reset the flag, while a missing data object or a
        // non-200 status leaves it as it was.
        LeaveRoomFlag.setFlag(false)
        LogUtil.logTag("SummerUnionContestManger","onFailure: "+errorMsg+"+errorCode"+errorCode)
    }

    @SuppressLint("LongLogTag")
    override fun onSuccess(statusCode: Int, response: String?, headers: String?, info: BaseResultInfo?) {
        if (statusCode == 200){
          try {
              LogUtil.log("leaveRoomDialog"+response)
            val resJson =  JSONObject(response)
              // Used only as a presence check. The same data is then read as a string for JsonUtil
              // to map.
              resJson.optJSONObject("data")?:return
              val infoTemp = JsonUtil.fromJson(resJson.optString("data"),LeaveRoomDialogUserInfo::class.java)
              // 设置数据
              dialog.findViewById<TextView>(R.id.txt_leave_room_dialog_nickname).text = infoTemp.nickname
              dialog.findViewById<TextView>(R.id.txt_liave_room_dialog_address).text = infoTemp.city
              // age goes through toInt(), so a value that can't convert throws into the catch
              // below.
              dialog.findViewById<TextView>(R.id.txt_liave_room_dialog_age).text = "${infoTemp.age.toInt()}"
              ImageLoader.loadImage(dialog.context,
                  infoTemp.headimage,
                  dialog.findViewById<ImageView>(R.id.img_leave_room_head)
              )
              val txtLiaveRoomDialogAge =
                  dialog.findViewById<TextView>(R.id.txt_liave_room_dialog_age)
              // The cast needs the age view's background to be a GradientDrawable; if it isn't,
              // the ClassCastException lands in the catch.
              val gradientDrawable =
                  txtLiaveRoomDialogAge.background as GradientDrawable
              // Compared as a string, so only "1" gets the man icon and blue badge; any other
              // value gets the woman icon and pink badge.
              if (infoTemp.sex == "1"){
                  gradientDrawable.setColor(Color.parseColor("#7CA8FF"))
                  dialog.findViewById<ImageView>(R.id.img_sex).setImageResource(R.drawable.ic_person_center_man)
              }else{
                  dialog.findViewById<ImageView>(R.id.img_sex).setImageResource(R.drawable.ic_person_center_woman)
                  gradientDrawable.setColor(Color.parseColor("#FF6C99"))
              }

          }catch (e:Exception){
              // This catch covers the JSON parse of the response, the mapping, the view lookups
              // and the background cast.
              LeaveRoomFlag.setFlag(false)
              LogUtil.log("list.size="+e.toString())
          }
        }
    }
}

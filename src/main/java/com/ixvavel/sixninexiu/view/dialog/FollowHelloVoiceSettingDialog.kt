/*
 * A dialog built from dialog_follow_hello_voice_setting that keeps a caller-given type and
 * operation. Like the text dialog, it moves to the bottom of the window while
 * PushContants.ISINLIVEROOM is set. Its init hooks only call BaseDialog's versions, and onClick
 * drops fast clicks and then matches no view id.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.tencent.qcloud.tim.uikit.PushContants

class FollowHelloVoiceSettingDialog: BaseDialog, View.OnClickListener {
    /**
     * Both are public vars set by the constructor, so callers can read or change them after
     * creation.
     */
    var type:Int = 0
    var operation:Int = 0
    constructor(context: Context,type:Int,operation:Int):super(context){
        this.type = type
        this.operation = operation
    }

    companion object {

        /**
         * A null context gives null and no dialog.
         */
        fun create(context: Context?,type:Int,operation:Int):FollowHelloVoiceSettingDialog? = context?.let {
            FollowHelloVoiceSettingDialog(it,type,operation)
        }
    }

    override fun getContentView(): Int = R.layout.dialog_follow_hello_voice_setting


    override fun getWindows(window: Window?) {
        super.getWindows(window)
        if (PushContants.ISINLIVEROOM) {
            window?.setGravity(Gravity.BOTTOM)
        }
    }


    override fun initView() {
        super.initView()
    }

    override fun initDatas() {
        super.initDatas()
    }

    override fun initEvents() {
        super.initEvents()
    }


    override fun onClick(v: View?) {
        if (ClickUtil.isFastClick()) return
        when(v?.id){

        }
    }
}

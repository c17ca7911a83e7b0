/*
 * A bottom-anchored dialog for editing one custom greeting text. The number title is shown in the
 * heading, and any existing content is placed into the input with a count against a limit of 140.
 * The BaseDialog hooks each handle one part: initView sets the heading, initDatas sets the text
 * and counter, and initEvents wires the save button and a FollowHelloTextWatcher that holds this
 * dialog. On save, the trimmed input goes to onSaveClick and the dialog closes, so callers set
 * onSaveClick before the user can tap save.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.PushContants

class FollowHelloTextSettingDialog: BaseDialog, View.OnClickListener {
    //弹窗标题
    val title: Int
    //文案内容
    val content: String
    companion object {
        /**
         * Gives null when the context is null, so callers can chain with ?. and no dialog is
         * built.
         */
        fun create(context: Context?,title:Int,content: String) :FollowHelloTextSettingDialog? = context?.let {
            FollowHelloTextSettingDialog(it,title,content)
        }
    }

    constructor(context: Context,title:Int,content: String):super(context){
        this.title = title
        this.content = content
    }

    override fun getContentView(): Int = R.layout.dialog_follow_hello_text_setting

    override fun isBottom(): Boolean = true

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        // ISINLIVEROOM is a global flag, and gravity is forced to the bottom only while it is set,
        // after the base window setup has run.
        if (PushContants.ISINLIVEROOM) {
            window?.setGravity(Gravity.BOTTOM)
        }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_text_setting_title)?.let {
            // title is an Int and is appended as is, so title 2 shows the heading text followed by
            // "2".
            it.text = "自定义招呼$title"
        }
    }

    override fun initDatas() {
        super.initDatas()
        // The counter is only touched when content is non-empty, so with empty content it keeps
        // whatever the layout gave it.
        if(!TextUtils.isEmpty(content)){
            findViewById<EditText>(R.id.et_text_setting)?.setText(content)
            // The length is read back from the field after setText, so it counts what the field
            // holds rather than the raw content string.
            val l = findViewById<EditText>(R.id.et_text_setting)?.text.toString().length
            // Example: 25 characters shows "25/140" in color_999999, while 140 or more shows
            // "140/140" in color_fd4259.
            if(l < 140){
                findViewById<TextView>(R.id.tv_text_setting_count).text = "$l/140"
                findViewById<TextView>(R.id.tv_text_setting_count).setTextColor(ContextCompat.getColor(context,R.color.color_999999))
            }else{
                findViewById<TextView>(R.id.tv_text_setting_count).text = "140/140"
                findViewById<TextView>(R.id.tv_text_setting_count).setTextColor(ContextCompat.getColor(context,R.color.color_fd4259))
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.tv_text_setting_save).setOnClickListener(this)
        findViewById<EditText>(R.id.et_text_setting)?.addTextChangedListener(FollowHelloTextWatcher(this))
    }

    /**
     * Set by the caller. If it is still null at save time, the dialog still closes and the text
     * goes nowhere.
     */
    var onSaveClick:((String)->Unit)? = null
    override fun onClick(v: View?) {
        // Clicks that ClickUtil.isFastClick flags are dropped before any id is checked.
        if (ClickUtil.isFastClick()) return
        when(v?.id){
            com.ixvavel.miyu.R.id.tv_text_setting_save-> {
                // The text is trimmed before delivery, so a field holding only spaces delivers an
                // empty string.
                onSaveClick?.invoke(findViewById<EditText>(R.id.et_text_setting).text.toString().trim())
                dismiss()
            }
        }
    }

    fun opeKeyborad(){
        KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.et_text_setting))
    }
}

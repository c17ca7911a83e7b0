/*
 * Handles the HTTP reply to a like request for one dynamic. parseResponse turns the raw JSON into
 * a CommentResult with Gson, then onSuccess either marks the dynamic liked, raises its count and
 * refreshes the count label's text, icon and animation, or shows the server's message. onFailure
 * logs the throwable and shows a failure toast.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.loopj.android.http.BaseJsonHttpResponseHandler
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CommentResult
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.util.ToastUtil2

import cz.msebera.android.httpclient.Header

class LikeResponseHandler(private val viewHolder: BaseDynamicViewHolder,private val dynamic: Dynamic,private val context: Context):BaseJsonHttpResponseHandler<CommentResult?>() {
    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, rawJsonResponse: String?, response: CommentResult?) {
        // Success is decided by the code inside the body, not the HTTP status; for example, upnum
        // 7 becomes 8 and the label shows "8". A null body shows nothing.
        if(response != null && 200 == response.code){
            dynamic.ispraise = 1
            dynamic.upnum = dynamic.upnum + 1
            viewHolder.itemView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).text = dynamic.upnum.toString()
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dynamic_like_selected)
            // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
            // minimum width and height.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            viewHolder.itemView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).setCompoundDrawables(drawable, null, null, null)
            val animation = AnimationUtils.loadAnimation(context, R.anim.praise_scale_shake)
            viewHolder.itemView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).startAnimation(animation)
            ToastUtil2.show("喜欢成功")
        }else if(response != null){
            ToastUtil2.show(context, response.message)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onFailure(statusCode: Int, headers: Array<out Header>?, throwable: Throwable?, rawJsonData: String?, errorResponse: CommentResult?) {
        throwable?.printStackTrace()
        ToastUtil2.show("喜欢失败")
    }

    /**
     * The library calls this for both success and failure bodies, and the same Gson parse serves
     * both cases.
     */
    override fun parseResponse(rawJsonData: String, isFailure: Boolean): CommentResult {
        val gson = GsonBuilder().create()
        var commentResult: CommentResult? = null
        try {
            commentResult = gson.fromJson(rawJsonData, CommentResult::class.java)
        }catch (e: JsonSyntaxException){
            e.printStackTrace()
        }
        return commentResult!!
    }
}

/*
 * Parses the card-info reply into a ContentTalentRecardBean and writes the sing, dance and nvteam
 * card counts into the ContentTalentPopup that sent the request. parseResponse runs first and its
 * result reaches onSuccess as response. An empty body or malformed JSON gives null there, so
 * onSuccess falls to its message branch.
 */
package com.ixvavel.sixninexiu.view.comment

import android.text.TextUtils
import android.view.View

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.loopj.android.http.BaseJsonHttpResponseHandler
import com.ixvavel.sixninexiu.bean.ContentTalentRecardBean
import com.ixvavel.sixninexiu.common.util.ToastUtil2

import cz.msebera.android.httpclient.Header

class CardInfoResponseHandler(private val popup: ContentTalentPopup) : BaseJsonHttpResponseHandler<ContentTalentRecardBean>() {
    /**
     * Returns null for an empty body and also after a JsonSyntaxException, once the error toast
     * has been shown.
     */
    override fun parseResponse(rawJsonData: String, isFailure: Boolean): ContentTalentRecardBean? {
        val gson = GsonBuilder().create()
        try {
            return if (!TextUtils.isEmpty(rawJsonData)) {
                gson.fromJson(rawJsonData, ContentTalentRecardBean::class.java)
            } else null
        } catch (e: JsonSyntaxException) {
            ToastUtil2.showErrorMessage(popup.context, "数据解析异常，请重试")
        }

        return null
    }

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, rawJsonResponse: String, response: ContentTalentRecardBean?) {
        // A null bean or any code other than 200 shows response?.message instead of touching the
        // counts.
        if (response != null && response.code == 200) {
            val bean = response.data
            // Only positive counts are written, so a count of 0 leaves the label's visibility and
            // the popup's count field as they were, which is 0 on a fresh popup.
            if (bean.sing_card_nums > 0) {
                popup.singNumber?.visibility = View.VISIBLE
                popup.singCardCount = bean.sing_card_nums
                popup.singNumber?.text = popup.singCardCount.toString()
            }

            if (bean.dance_card_nums > 0) {
                popup.danceNumber?.visibility = View.VISIBLE
                popup.danceCardCount = bean.dance_card_nums
                popup.danceNumber?.text = popup.danceCardCount.toString()
            }

            if (bean.nvteam_card_nums > 0) {
                popup.gameNumber?.visibility = View.VISIBLE
                popup.nvteamCardCount = bean.nvteam_card_nums
                popup.gameNumber?.text = popup.nvteamCardCount.toString()
            }

        } else {
            ToastUtil2.showMessage(popup.context, response?.message)
        }

    }

    override fun onFailure(statusCode: Int, headers: Array<out Header>?, throwable: Throwable, rawJsonData: String, errorResponse: ContentTalentRecardBean?) {

    }
}

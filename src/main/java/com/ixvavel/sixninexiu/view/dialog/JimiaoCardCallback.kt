/*
 * Handles the card-info response for ActivityJiMiaoCardDialog. It parses the raw response string
 * itself and ignores the typed info argument. It then sets the action button's label, color,
 * enabled state and background, the count badge and the cover image. The button's final look
 * depends on two things: whether the dialog has a dstUid (gift mode or accept mode) and whether
 * the card is still usable.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.ResponseCallback
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import org.json.JSONObject

class JimiaoCardCallback(private val dialog: ActivityJiMiaoCardDialog) : ResponseCallback<BaseResultInfo>() {

    /**
     * Shows the server text only when it is non-empty. Otherwise the failure passes silently.
     */
    override fun onFailure(statusCode: Int, response: String?) {
        response?.takeIf { !TextUtils.isEmpty(it) }?.let { ToastUtil2.show(it) }
    }

    override fun onSuccess(
        statusCode: Int,
        response: String?,
        rawResponse: String?,
        info: BaseResultInfo?
    ) {
        // Any parse or view error falls to the catch, which shows the generic failure toast. A
        // null response does nothing at all.
        try {
            response?.let {
                val jsonObject = JSONObject(it)
                // A missing code reads as 0, so it takes the non-200 branch.
                val code = jsonObject.optInt("code")
                val msg = jsonObject.optString("message")
                if (code == 200) {
                    // If data is absent, the dereference below throws inside the try, and the user
                    // sees the generic failure toast. Missing fields inside data become an empty
                    // string or 0.
                    val data = jsonObject.optJSONObject("data")
                    val coverUrl = data.optString("cover_url")
                    val count = data.optInt("count")
                    val isExpire = data.optInt("is_expire")

                    // These label and color settings come first on purpose: the disabled branch
                    // below overrides the color with white.
                    if (!TextUtils.isEmpty(dialog.dstUid)) {
                        dialog.findViewById<TextView>(R.id.btn_activity_jimiao_look).text =
                            "赠送1只"
                        dialog.findViewById<TextView>(R.id.btn_activity_jimiao_look)
                            .setTextColor(Color.parseColor("#FFD18D"))
                    } else {
                        dialog.findViewById<TextView>(R.id.btn_activity_jimiao_look).text =
                            "收下"
                        dialog.findViewById<TextView>(R.id.btn_activity_jimiao_look)
                            .setTextColor(Color.parseColor("#FB2418"))
                    }

                    // The button is enabled only when the dialog status is 0 and the card has not
                    // expired. For example, status 0 with is_expire 1 falls to the disabled
                    // branch.
                    if (dialog.status == 0 && isExpire == 0) {
                        dialog.findViewById<TextView>(R.id.btn_activity_jimiao_look).isEnabled =
                            true
                        // The enabled background is applied only when mContext is non-null.
                        // Otherwise the button keeps whatever background it already had.
                        dialog.mContext?.let { context ->
                            if (!TextUtils.isEmpty(dialog.dstUid)) {
                                dialog.findViewById<TextView>(R.id.btn_activity_jimiao_look)
                                    .background =
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.btn_activity_jimiao_card_give
                                    )
                            } else {
                                dialog.findViewById<TextView>(R.id.btn_activity_jimiao_look)
                                    .background =
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.activity_im_jimiao_card_btn
                                    )
                            }
                        }

                    } else {
                        // The disabled branch uses dialog.context rather than mContext, so it
                        // always sets its background.
                        dialog.findViewById<TextView>(R.id.btn_activity_jimiao_look).isEnabled =
                            false
                        dialog.findViewById<TextView>(R.id.btn_activity_jimiao_look)
                            .setTextColor(Color.parseColor("#FFFFFF"))
                        dialog.findViewById<TextView>(R.id.btn_activity_jimiao_look).background =
                            ContextCompat.getDrawable(
                                dialog.context,
                                R.drawable.btn_activity_jimiao_card_no
                            )
                    }

                    // A zero or negative count hides the badge, and a positive count shows the
                    // number. For example, 3 shows "3".
                    if (count <= 0) {
                        dialog.findViewById<RoundTextView>(R.id.tv_miao_count).visibility = View.GONE
                    } else {
                        dialog.findViewById<RoundTextView>(R.id.tv_miao_count).visibility = View.VISIBLE
                        dialog.findViewById<RoundTextView>(R.id.tv_miao_count).text = count.toString()
                    }

                    ImageLoader.loadImage(dialog.context, coverUrl, dialog.findViewById<ImageView>(R.id.iv_jimiao_card_icon))
                } else {
                    // For a non-200 code, the server message is shown as an error if present,
                    // otherwise the generic failure text.
                    if (!TextUtils.isEmpty(msg)) ToastUtil2.showError(msg) else ToastUtil2.show("获取失败")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil2.show("获取失败")
        }
    }
}

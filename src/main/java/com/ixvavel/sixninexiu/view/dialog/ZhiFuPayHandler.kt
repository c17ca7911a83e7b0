/*
 * Turns payment messages into UI feedback for ZhiFuFastDialog. Message 2 carries a result string.
 * Its status "9000" marks the app as paid and calls checkOrder, and other statuses show failure
 * dialogs. Codes 10001, 23 and 7 hide the dialog or show success or failure messages. Dialogs
 * appear only when the context is an Activity. The no-argument Handler constructor binds to the
 * creating thread's Looper.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.NineShowApplication
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.pay.AliPayResult
import com.ixvavel.sixninexiu.pay.PayDialogUtil

class ZhiFuPayHandler(
    private val dialog: ZhiFuFastDialog,
    private val context: Context
) : Handler() {
    override fun handleMessage(msg: Message) {
        try {
            // A non-String payload becomes null; for message 2 that makes the handler return
            // without doing anything.
            val rs = msg.obj as? String
            when (msg.what) {
                2 -> {
                    if (rs == null) return
                    try {
                        // Status code sits between "resultStatus={" and "};memo="
                        val resultStatus = rs.substring(
                            rs.indexOf("resultStatus=") + 14,
                            rs.indexOf("};memo=")
                        )
                        val result = AliPayResult(rs)
                        val resultStatusCode = result.resultStatus
                        // The parsed resultStatus is checked first; 1 shows the sign-check-failure
                        // dialog, whatever the substring holds.
                        if (resultStatusCode == 1) {
                            if (context is Activity) {
                                PayDialogUtil.showDialog(
                                    context,
                                    "提示",
                                    context.resources.getString(R.string.check_sign_failed),
                                    android.R.drawable.ic_dialog_alert
                                )
                            }
                        } else {
                            // Only an exact "9000" counts as success.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                NineShowApplication.setPaid(true)
                                dialog.checkOrder()
                            } else {
                                if (context is Activity) {
                                    PayDialogUtil.showDialog(
                                        context,
                                        "提示",
                                        "支付失败.",
                                        R.drawable.infoicon
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (context is Activity) {
                            PayDialogUtil.showDialog(
                                context,
                                "提示",
                                rs,
                                R.drawable.infoicon
                            )
                        }
                    }
                }
                10001 -> {
                    // Hides the dialog, clears the pending-recharge flag and reports success.
                    dialog.showOrDismissDialog(false)
                    NineShowApplication.setPendingRecharge(false)
                    RoomNavigator.showMessage("充值成功！已经到账。")
                }
                23 -> {
                    ToastUtil2.showToast(
                        AppGlobals.appContext,
                        "确认充值成功后在三十分钟内到账,如未到账请联系客服处理!"
                    )
                }
                7 -> {
                    dialog.showOrDismissDialog(false)
                    RoomNavigator.showMessage("充值失败,请检查网络后重试！")
                }
            }
        } catch (e: Exception) {
            // Any exception here is logged and goes no further.
            LogUtil.e("ZhiFuActivity >> ", e.message)
        }
    }
}

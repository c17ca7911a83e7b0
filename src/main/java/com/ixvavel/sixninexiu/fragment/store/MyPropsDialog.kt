/*
 * Dialog over one Props item, bound to views of dialog_my_props in onCreate. use sends the item's
 * gid with type 1 as a GET request and reads the JSON answer. Code 200 means success; anything
 * else shows the server's message or a default text, and a transport failure shows a timeout text.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.common.net.HttpClient2
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.loopj.android.http.TextHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONException
import org.json.JSONObject

/**
 * Shows one props item (name, count, expiry, description) with a use and a close button. Using it
 * is the store's user/setcar with type 1 (MyPropsRvAdapter stops one with type 0); a use the server
 * confirms closes the dialog and tells the state-change listener.
 */
class MyPropsDialog(val mContext: Context, val props: Props) : Dialog(mContext) {

    /**
     * Called after a confirmed use so the caller can refresh; null when never set.
     */
    private var propsStateChange: (() -> Unit)? = null

    companion object {
        fun newInstance(context: Context, props: Props): MyPropsDialog = MyPropsDialog(context, props)
    }

    fun setOnPropsStateChange(listener: () -> Unit) {
        propsStateChange = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must hold every id looked up below, or findViewById returns null and setting
        // its text throws.
        setContentView(R.layout.dialog_my_props)
        findViewById<TextView>(R.id.tv_props_name).text = props.title
        findViewById<TextView>(R.id.tv_props_num).text = props.num
        findViewById<TextView>(R.id.tv_props_expire).text = props.expire
        findViewById<TextView>(R.id.tv_props_desc).text = props.desc
        findViewById<TextView>(R.id.tv_props_close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_props_use).setOnClickListener { use() }
    }

    private fun use() {
        val params = NSRequestParams()
        params.put("id", props.gid)
        params.put("type", 1)
        HttpClient2.getInstance().get("https://api.store.example/user/setcar", params, object : TextHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseString: String?) {
                // A null or non-JSON body gives null, which falls to the failure branch.
                val answer = try { JSONObject(responseString ?: "") } catch (e: JSONException) { null }
                // optInt gives 0 when code is missing, so only an explicit 200 counts as success.
                if (answer?.optInt("code") == 200) {
                    ToastUtil2.showToast("使用成功")
                    dismiss()
                    // The listener runs after dismiss, so it sees the dialog already closed.
                    propsStateChange?.invoke()
                } else {
                    // For example, {"code":500,"message":"x"} shows x; an empty message or no
                    // parsed answer shows the default text.
                    ToastUtil2.showToast(answer?.optString("message").takeUnless { it.isNullOrEmpty() } ?: "使用失败")
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                ToastUtil2.showToast("连接超时")
            }
        })
    }
}

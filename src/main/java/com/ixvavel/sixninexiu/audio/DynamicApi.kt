package com.ixvavel.sixninexiu.audio

import com.ixvavel.sixninexiu.common.net.HttpClient2
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.loopj.android.http.TextHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

/** Requests on one dynamic. The answers are the app's envelope {"code": 200, "message", "data"}. */
object DynamicApi {
    private const val URL_DELETE = "https://api.liveshow.example/dynamic/dynamic/delDynamic"

    /** Deletes the user's own dynamic; onSuccess runs when the server answers code 200. */
    fun deleteDynamic(dynamicId: Long, token: String?, onSuccess: () -> Unit, onFailure: () -> Unit) {
        val params = NSRequestParams()
        params.put("dynamicId", dynamicId.toString())
        params.put("token", token ?: "")
        HttpClient2.getInstance().post(URL_DELETE, params, object : TextHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, body: String?) {
                val ok = try {
                    JSONObject(body ?: "").optInt("code") == 200
                } catch (e: Exception) {
                    false
                }
                if (ok) onSuccess() else onFailure()
            }

            override fun onFailure(statusCode: Int, headers: Array<out Header>?, body: String?, throwable: Throwable?) {
                onFailure()
            }
        })
    }
}

/*
 * Sends the feed's requests on a single dynamic through HttpClient2: delete, detail, a page of
 * comments, a new comment and a like. It also builds the dynamic's action dialog. Each request
 * fills NSRequestParams. Every call except delete passes a dataHandler, which unwraps the envelope
 * and hands "data" on as JSON text. A network error, a body that is not JSON, a code other than
 * 200, or an exception thrown while reading the data all end in the caller's onFailure.
 */
package com.ixvavel.sixninexiu.audio

import android.app.AlertDialog
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.CommentData
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.net.HttpClient2
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.loopj.android.http.TextHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

/** Requests on one dynamic. The answers are the app's envelope {"code": 200, "message", "data"}. */
object DynamicApi {
    private const val URL_DELETE = "https://api.liveshow.example/dynamic/dynamic/delDynamic"
    private const val URL_DETAIL = "https://api.app.example/dynamic/dynamic/getDynamicDetail"
    private const val URL_COMMENTS = "https://api.liveshow.example/dynamic/comment/getComment"
    private const val URL_ADD_COMMENT = "https://api.liveshow.example/dynamic/comment/addComment"
    private const val URL_PRAISE = "https://api.app.example/dynamic/praise/addPraise"

    /** Deletes the user's own dynamic; onSuccess runs when the server answers code 200. */
    fun deleteDynamic(dynamicId: Long, token: String?, onSuccess: () -> Unit, onFailure: () -> Unit) {
        val params = NSRequestParams()
        params.put("dynamicId", dynamicId.toString())
        // Unlike the other calls, delete always sends a token parameter, as an empty string when
        // the token is null.
        params.put("token", token ?: "")
        HttpClient2.getInstance().post(URL_DELETE, params, object : TextHttpResponseHandler() {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, body: String?) {
                val ok = try {
                    // A body that is not JSON counts as a failure. So does a missing code, because
                    // optInt then returns 0.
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

    /** One dynamic (its detail page); onFailure when it could not be had. */
    fun loadDynamic(dynamicId: Long, token: String?, onSuccess: (Dynamic) -> Unit, onFailure: () -> Unit) {
        val params = NSRequestParams()
        params.put("id", dynamicId.toString())
        // The token is left out entirely when it is null, instead of being sent empty.
        token?.let { params.put("token", it) }
        HttpClient2.getInstance().get(URL_DETAIL, params, dataHandler({ data ->
            val dynamic = Gson().fromJson(data, Dynamic::class.java)
            if (dynamic != null) onSuccess(dynamic) else onFailure()
        }, onFailure))
    }

    /** A page of a dynamic's comments; onFailure also when the page came back empty (no more). */
    fun loadComments(dynamicId: Long, token: String?, page: Int, onSuccess: (List<CommentData>) -> Unit, onFailure: () -> Unit) {
        val params = NSRequestParams()
        params.put("subid", dynamicId.toString())
        params.put("page", page.toString())
        params.put("type", "0")
        token?.let { params.put("token", it) }
        HttpClient2.getInstance().get(URL_COMMENTS, params, dataHandler({ data ->
            val list: List<CommentData>? = Gson().fromJson(JSONObject(data).optString("commentList", "null"), object : TypeToken<List<CommentData>>() {}.type)
            if (!list.isNullOrEmpty()) onSuccess(list) else onFailure()
        }, onFailure))
    }

    /**
     * Comments on a dynamic (reply: the comment answered, null for one of its own); onSuccess gets
     * the new comment as the list shows it.
     */
    fun sendComment(token: String?, type: Int, dynamicId: Long, reply: CommentData?, content: String, onSuccess: (CommentData) -> Unit, onFailure: () -> Unit) {
        val params = NSRequestParams()
        params.put("subid", dynamicId.toString())
        params.put("type", type.toString())
        params.put("content", content)
        // touid is sent only when answering a comment; a comment of its own carries no target.
        reply?.let { params.put("touid", it.uid.toString()) }
        token?.let { params.put("token", it) }
        HttpClient2.getInstance().post(URL_ADD_COMMENT, params, dataHandler({ _ ->
            val comment = CommentData()
            AppGlobals.currentUser?.let {
                comment.uid = it.uid
                comment.nickname = it.nickname
                comment.headimage = it.headimage
            }
            comment.curtime = System.currentTimeMillis() / 1000
            comment.content = content
            reply?.let {
                comment.touid = it.uid
                comment.tonickname = it.nickname
            }
            onSuccess(comment)
        }, onFailure))
    }

    /** Likes a dynamic. */
    fun likeDynamic(token: String?, dynamicId: Long, onSuccess: () -> Unit, onFailure: () -> Unit) {
        val params = NSRequestParams()
        params.put("subid", dynamicId.toString())
        token?.let { params.put("token", it) }
        // Any envelope with code 200 counts as a successful like; its data is ignored.
        HttpClient2.getInstance().post(URL_PRAISE, params, dataHandler({ onSuccess() }, onFailure))
    }

    /**
     * The dynamic's "more" menu: share to a friend, then delete for one's own dynamic, else block
     * and report; onAction gets the item's key (ns_friend, type_dynamic_delete / _black / _jubao).
     */
    fun showMoreDialog(context: Context, token: String?, viewMode: Int, dynamic: Dynamic, onAction: (Context?, Dynamic, String?) -> Unit) {
        // Ownership compares the current user's uid, as text, with info.uid, so a dynamic with no
        // info is never treated as the user's own.
        val own = AppGlobals.currentUser != null && AppGlobals.currentUser.uid.toString() == dynamic.info?.uid
        // keys and labels are parallel arrays and which indexes both, so an entry added to one
        // needs its partner at the same index in the other.
        val keys = if (own) arrayOf("ns_friend", "type_dynamic_delete") else arrayOf("ns_friend", "type_dynamic_black", "type_dynamic_jubao")
        val labels = if (own) arrayOf("分享给好友", "删除") else arrayOf("分享给好友", "拉黑", "举报")
        AlertDialog.Builder(context)
            .setItems(labels) { dialog, which ->
                dialog.dismiss()
                // The dialog is closed before onAction runs, so an action that opens another
                // screen or dialog does not leave this one showing.
                onAction(context, dynamic, keys[which])
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /** Answer with the envelope: onData gets "data" as JSON text when the code is 200. */
    private fun dataHandler(onData: (String) -> Unit, onFailure: () -> Unit) = object : TextHttpResponseHandler() {
        override fun onSuccess(statusCode: Int, headers: Array<out Header>?, body: String?) {
            val json = try {
                // A null body becomes the empty string, which JSONObject rejects; json is then
                // null and the caller gets onFailure.
                JSONObject(body ?: "")
            } catch (e: Exception) {
                null
            }
            if (json == null || json.optInt("code") != 200) {
                onFailure()
                return
            }
            try {
                // Objects and arrays are passed on as JSON text through toString. A missing or
                // JSON-null data becomes the text "null". Whatever onData throws is caught and
                // reported as onFailure.
                onData(json.opt("data")?.toString() ?: "null")
            } catch (e: Exception) {
                onFailure()
            }
        }

        override fun onFailure(statusCode: Int, headers: Array<out Header>?, body: String?, throwable: Throwable?) {
            onFailure()
        }
    }
}

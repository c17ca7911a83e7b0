/*
 * Once a comment is posted, broadcasts a refresh bundle holding isComment=true and the dynamic's
 * info uid on the dynamic-comment action; the returned CommentData is not used, and nothing is
 * sent when info is null.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.os.Bundle

import com.ixvavel.sixninexiu.bean.CommentData
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.broadcast.BroadcastManager
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks

class CommentCallback(val dynamic: Dynamic):ApiCallbacks.CommentListener {
    override fun onComment(data: CommentData?) {
        dynamic.info?: return
        val notifiyRefreshData =  Bundle()
        notifiyRefreshData.putBoolean("isComment",true)
        notifiyRefreshData.putString("uid",dynamic.info.uid)
        BroadcastManager.getInstance().sendBroadcast("com.nineshow.dynamic.comment",1048581,notifiyRefreshData)
    }
}

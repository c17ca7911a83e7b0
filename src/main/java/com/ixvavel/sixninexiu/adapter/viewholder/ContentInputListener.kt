/*
 * Passes text sent from the comment popup to the view holder's sendComment together with this
 * dynamic; reply sends do nothing.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.view.comment.CommentPopup

class ContentInputListener(val viewHolder: BaseDynamicViewHolder, val dynamic: Dynamic):CommentPopup.OnCommentSendListener {
    override fun onSend(content: String) {
        viewHolder.sendComment(content,dynamic)
    }

    override fun onReplySend(content: String, target: String?) {
    }

}

/*
 * Click handler on a dynamic's author info. It logs a tracking event and asks AnchorRequestManager
 * whether to chat with or greet the author, and AnchorActionCallback handles the reply.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager

internal class DynamicInfoClickListener(
    val owner: DynamicDetailFragment,
    val dynamic: Dynamic
) : View.OnClickListener {

    override fun onClick(v: View) {
        EventTracker.track("999105")
        AnchorRequestManager.getInstance().requestChatOrSayHello(dynamic.info.uid, AnchorActionCallback(this))
    }
}

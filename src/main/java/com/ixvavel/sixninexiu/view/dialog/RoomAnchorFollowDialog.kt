/*
 * Full-width bottom popup inviting the viewer to follow a room's anchor: showDialog stores the
 * room, shows the popup if it is hidden, and fills in the avatar, name and slogan. A click on the
 * follow icon goes to RoomAnchorFollowClickListener, which receives this dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.CircleImageFrameView

class RoomAnchorFollowDialog(val context: Activity) : BaseDialog(context) {

    /**
     * Set by showDialog; reading it before the first call throws.
     */
    lateinit var roomInfo: RoomInfo
    var onFollowInterface: OnFollowListener? = null

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.iv_follow_anchor)?.setOnClickListener(RoomAnchorFollowClickListener(this))
    }

    fun showDialog(roomInfo: RoomInfo) {
        this.roomInfo = roomInfo
        // The event is tracked only when the popup is not already visible, while the views are
        // refreshed on every call.
        if (!isShowing) {
            EventTracker.trackEvent("8804")
            super.show()
        }
        ImageLoader.displayImage(context, roomInfo.headimage, findViewById<CircleImageFrameView>(R.id.iv_anchor_avatar))
        findViewById<TextView>(R.id.tv_anchor_name)?.text = roomInfo.nickname
        findViewById<TextView>(R.id.tv_anchor_slogn)?.text = "关注主播，不错过任何一次直播"
    }

    override fun getContentView(): Int {
        return R.layout.pop_follow_tips
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    public interface OnFollowListener {
        public fun onFollow(roomInfo: RoomInfo)
    }
}

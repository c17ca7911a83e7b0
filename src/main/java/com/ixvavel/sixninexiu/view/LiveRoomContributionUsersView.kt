/*
 * Shows a horizontal strip of a live room's top contributing users and turns a tap on one into a
 * login prompt or a personal card dialog. bindRoom has to be called first: it sets the lateinit
 * room and fragment that showUserCard reads, and it starts the request for the list. The request
 * is sent with a ContributionTopUsersCallback that holds this view. showTopUsers refills the list
 * that the adapter shares and then tells the adapter to redraw.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.liveroom.ContributionUserAdapter
import com.ixvavel.sixninexiu.bean.ContributionTopUser
import com.ixvavel.sixninexiu.bean.ContributionTopUserList
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.bean.UserBean
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.BaseAnchorView
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.login.LoginEntryActivity
import kotlinx.android.synthetic.main.view_liveroom_contribution_users.view.*

class LiveRoomContributionUsersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    // The adapter is given this same list instance, so the list is changed in place and never
    // replaced.
    private val topUsers = arrayListOf<ContributionTopUser>()
    // roomInfo and fragment are set only in bindRoom, so reading them in showUserCard before
    // bindRoom throws UninitializedPropertyAccessException.
    private lateinit var roomInfo: RoomInfo
    private lateinit var fragment: BaseAnchorView
    private var adapter: ContributionUserAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.view_liveroom_contribution_users, this)
        rv_contribution_user.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = ContributionUserAdapter(context, topUsers)
        rv_contribution_user.adapter = adapter
        adapter.setOnUserClickListener {
            // A tap that isFastClick reports as too quick is dropped.
            if (!ClickUtil.isFastClick()) {
                if (AppGlobals.currentUser == null) {
                    // Guests go to login, and the context must be an Activity for this cast.
                    RoomNavigator.goToLogin(context as Activity, LoginEntryActivity.FROM_LIVEROOM)
                } else {
                    // No name is known here, so an empty name goes into the card.
                    showUserCard(it.uid, "")
                }
            }
        }
    }

    fun bindRoom(roomInfo: RoomInfo, fragment: BaseAnchorView) {
        this.roomInfo = roomInfo
        this.fragment = fragment
        // The room id is converted to Long before it is sent as the rid parameter.
        requestTopUsers(roomInfo.rid.toLong())
    }

    fun requestTopUsers(rid: Long) {
        val params = NSRequestParams()
        params.put("rid", rid)
        HttpClient.getInstance().request("https://api.live.example/room/getTopUserList", params, ContributionTopUsersCallback(this))
    }

    fun showTopUsers(users: ContributionTopUserList) {
        ViewUtils.setVisible(tv_contribution_user_count, true)
        // The header count comes from users.count, not from how many entries data holds.
        tv_contribution_user_count.text = RoomNavigator.formatCount(users.count.toDouble())
        // The list is cleared first, so a null data leaves the strip empty while the count is
        // still shown.
        topUsers.clear()
        users.data?.run {
            topUsers.addAll(this)
        }
        adapter.notifyDataSetChanged()
    }

    // Does nothing for guests. The viewer is treated as the anchor when their uid equals
    // artistuid. The fifth UserBean argument is 4 when the tapped uid is the anchor's and 5
    // otherwise. The last argument is 1 for the anchor, and for anyone else 2 if managerLevel > 0,
    // else 3. For example, a viewer with managerLevel 0 tapping another audience member gets 5 and
    // 3.
    fun showUserCard(uid: String, name: String?) {
        if (AppGlobals.currentUser != null) {
            if (AppGlobals.currentUser!!.uid == roomInfo.artistuid.toLong()) {
                // An empty uid never counts as the anchor, so it falls through to the UserBase
                // branch.
                if (!TextUtils.isEmpty(uid) && uid == roomInfo.artistuid.toString() + "") {
                    PersonalDialogManager.getBroadcastRegistry().showPersonalDialog(context as Activity, fragment, UserBean(null, null, roomInfo, 1, 4, 1))
                } else {
                    // For anyone other than the anchor, the card carries a UserBase built from the
                    // uid parsed with stringToLong and the given name.
                    PersonalDialogManager.getBroadcastRegistry().showPersonalDialog(context as Activity, fragment, UserBean(null,
                            UserBase(RoomNavigator.stringToLong(uid), name), roomInfo, 1, 5, 1))
                }
            } else {
                if (!TextUtils.isEmpty(uid) && uid == roomInfo.artistuid.toString() + "") {
                    PersonalDialogManager.getBroadcastRegistry().showPersonalDialog(context as Activity, fragment, UserBean(null,//2 管理 3观众
                            null, roomInfo, 1, 4, if (AppGlobals.currentUser!!.managerLevel > 0) 2 else 3))
                } else {
                    //2 管理 3观众
                    PersonalDialogManager.getBroadcastRegistry().showPersonalDialog(context as Activity, fragment, UserBean(null,
                            UserBase(RoomNavigator.stringToLong(uid), name), roomInfo, 1, 5, if (AppGlobals.currentUser!!.managerLevel > 0) 2 else 3))
                }
            }
        }
    }
}

/*
 * A screen that loads the user's stealth settings (the at_room and show_online flags) from the
 * server, lets the user change them through dialogs, and posts them back only when they differ
 * from what was loaded. initDatas starts the load, and setData fills the views and records the
 * loaded values as baselines. initViews wires the click handlers and then calls initPrivacyView. A
 * separate boolean, addressStatus, drives the enter-room-address checkbox and is refreshed by a
 * callback that stays registered with AnchorRequestManager until onDestroy. Pressing back pushes a
 * changed addressStatus, then submit finishes the activity, after a POST only if the flags
 * changed.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.adapter.PermissionAdapter
import com.ixvavel.sixninexiu.bean.AccountHideData
import com.ixvavel.sixninexiu.bean.AccountHideResponse
import com.ixvavel.sixninexiu.common.ConfigPrefs as ConfigSpHelper
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.ResponseCallback
import com.ixvavel.sixninexiu.common.recycler.NSBaseRecyclerView
import com.ixvavel.sixninexiu.common.permission.PermissionHelp
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks
import com.ixvavel.sixninexiu.view.setVisible
import com.ixvavel.sixninexiu.view.dialog.AccountHideBottomDialog
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelDialog

import kotlinx.android.synthetic.main.activity_accounty_hide.*

class AccountHideActivity : BaseActivity() {

    // 在房间中
    var atRoom = 0
    // Baseline from the last successful load; submit compares the live flags against these two to
    // skip the POST. Until a load succeeds, both stay 0, so toggles made before then are compared
    // with 0.
    private var atRoomOriginal = 0
    // 是否在线
    var showOnLine = 0
    private var showOnLineOriginal = 0

    // Read once at construction, and addressStatusOrigin copies this value. Callback refreshes
    // later update addressStatus but never the origin, so onBackPressed compares against the value
    // the screen opened with.
    private var addressStatus = ConfigSpHelper.getInstance().liveEnterRoomAddressStatus1
    private var addressStatusOrigin = addressStatus
    // Kept in a field so onDestroy removes the same instance that initPrivacyView added.
    private var settingsCallback: ApiCallbacks.DataCallback? = null

    override fun setContentView() {
        setContentView(R.layout.activity_accounty_hide)
    }

    //获取权限列表
    private fun initPrivacyData() {
        // Rows come from PermissionHelp. Both click-listener arguments are ignored, so tapping any
        // row opens the same permission page.
        val permissionInfoList = PermissionHelp.getInstance().permissionList
        val adatper = PermissionAdapter(permissionInfoList, this)
        rv_permission.layoutManager = LinearLayoutManager(this)
        rv_permission.adapter = adatper
        adatper.notifyDataSetChanged()
        rv_permission.setOnItemClickLinstener(NSBaseRecyclerView.OnItemClickListener { _, _ ->
            PermissionHelp.getInstance().openPermissionPage(this)
        })
        tv_see_privacy_agreement.setOnClickListener {
            AdvertiseActivity.start(this, false, true, "https://www.livestream.example/activity/agreement", "用户协议与隐私政策")
        }
    }

    private fun initPrivacyView() {
        // The address row and its label appear only while a user is logged in.
        if (AppGlobals.currentUser == null) {
            tv_1_1.setVisible(false)
            layout_enter_room_address.setVisible(false)
        }else {
            tv_1_1.setVisible(true)
            layout_enter_room_address.setVisible(true)
        }
        //主播推荐进房间地址是否显示
        setReferEnterRoomView()
        settingsCallback = object : ApiCallbacks.DataCallback {
            override fun getData(requestType: Int) {
                // The callback stays registered with the manager until onDestroy and can fire while
                // the activity is closing. Skip view updates then.
                if (!isFinishing) {
                    addressStatus = ConfigSpHelper.getInstance().liveEnterRoomAddressStatus1
                    setReferEnterRoomView()
                }
            }
        }
        AnchorRequestManager.getInstance().addCallback(settingsCallback)
        layout_enter_room_address.setOnClickListener {
            // If the checkbox view is missing, the click is ignored, so the status never flips
            // without a view to show it.
            cb_live_enter_room_addres ?: return@setOnClickListener
            addressStatus = !addressStatus
            setReferEnterRoomView()
        }
    }

    // Called only from a successful load, and it overwrites the baselines. Edits made before the
    // response arrives are replaced and count as unchanged. A value of 1 shows checked or online;
    // any other value shows unchecked or hidden.
    private fun setData(data: AccountHideData) {
        atRoom = data.at_room
        showOnLine = data.show_online

        atRoomOriginal = atRoom
        showOnLineOriginal = showOnLine

        if (atRoom == 1) {
            ivLabelSwitch.setImageResource(R.drawable.checkbox_pressed)
        } else {
            ivLabelSwitch.setImageResource(R.drawable.checkbox_normal)
        }

        if (showOnLine == 1) {
            tvHideStatus.text = "在线"
        } else {
            tvHideStatus.text = "隐身"
        }
    }

    private fun setReferEnterRoomView() {
        LogUtil.d("accountHide : ", addressStatus.toString())
        if (addressStatus) {
            cb_live_enter_room_addres.setImageResource(R.drawable.checkbox_pressed)
        } else {
            cb_live_enter_room_addres.setImageResource(R.drawable.checkbox_normal)
        }
    }

    private fun submit() {
        LogUtil.i("room : $atRoom  , online : $showOnLine")

        // Example: the load gives at_room=0 and show_online=1, and the user turns room status on
        // and then off again. Both flags equal their baselines, so the activity finishes with no
        // request.
        if (atRoom == atRoomOriginal && showOnLine == showOnLineOriginal) {
            // 没有修改，直接退出
            finish()
            return
        }

        val args = NSRequestParams()
        args.put("at_room", atRoom)
        args.put("show_online", showOnLine)

        // Both callbacks finish the activity, so the screen stays open until the request returns.
        // A null message gives an empty toast.
        HttpClient.getInstance().post("https://api.livestream.example/ucenter/userSetting/setStealthSetting", args, object : ResponseCallback<AccountHideResponse>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                ToastUtil2.showToast(errorMsg ?: "")
                finish()
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: AccountHideResponse?) {

                // A non-200 code still finishes the screen; it only adds a toast.
                if (statusCode != 200) {
                    ToastUtil2.showToast(message ?: "")
                }

                finish()
            }
        })
    }

    override fun initDatas() {
        super.initDatas()

        // Sent with no parameters. The result is applied only on 200 with non-null data while the
        // activity is not finishing. initPrivacyData runs right after this call starts, not after
        // it returns.
        HttpClient.getInstance().get("https://api.livestream.example/ucenter/userSetting/getStealthSetting", null, object : ResponseCallback<AccountHideResponse>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                if (!isFinishing) {
                    ToastUtil2.showToast(errorMsg ?: "")
                }
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: AccountHideResponse?) {
                if (statusCode == 200) {
                    val data = response?.data ?: return

                    if (!isFinishing) {
                        setData(data)
                    }
                }

            }
        })

        initPrivacyData()
    }

    override fun initViews() {
        super.initViews()

        btHideLeft.setOnClickListener {
            onBackPressed()
        }

        // The label container is hidden when is_anchor is nonzero, and shown for everyone else,
        // including logged-out users.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser!!.is_anchor != 0) {
            containerLabel.setVisible(false)
        } else {
            containerLabel.setVisible(true)
        }

        containerLabel.setOnClickListener {
            if (atRoom == 0) {
                // The flag and icon change only inside the confirm callback, so cancelling leaves
                // atRoom as it was. Nothing is sent until back is pressed.
                CommonConfirmCancelDialog.showCancelConfirmDialog(this, "要开启在房间中状态吗?", "开启后，他人可以发现你在房间中，方便更好遇见你哦", "取消", "确定", {
                    atRoom = 1
                    ivLabelSwitch.setImageResource(R.drawable.checkbox_pressed)
                })
            } else {
                CommonConfirmCancelDialog.showCancelConfirmDialog(this, "要关闭在房间中状态吗?", "关闭后，他人无法看到你的房间状态", "取消", "确定", {
                    atRoom = 0
                    ivLabelSwitch.setImageResource(R.drawable.checkbox_normal)
                })
            }
        }

        containerHide.setOnClickListener {
            // The dialog gets the current showOnLine. A true result maps to 0 (hidden) and false
            // maps to 1 (online).
            AccountHideBottomDialog(this@AccountHideActivity, showOnLine, {
                if (it) {
                    // 隐身
                    showOnLine = 0
                    tvHideStatus.text = "隐身"
                } else {
                    // 在线
                    showOnLine = 1
                    tvHideStatus.text = "在线"
                }
            }).show()
        }

        // 黑名单
        containerBlack.setOnClickListener {
            val intent = Intent(this@AccountHideActivity, BlackListActivity::class.java)
            startActivity(intent)
        }

        // Runs after the handlers are wired and registers the settings callback that onDestroy
        // removes.
        initPrivacyView()
    }


    // Every back action, including btHideLeft, ends in submit, which is what finishes the
    // activity. The address status is pushed first, whether or not the stealth POST later
    // succeeds.
    override fun onBackPressed() {
        if (addressStatus != addressStatusOrigin) {
            AnchorRequestManager.getInstance().setEnterRoomAddressStatus(addressStatus)
        }
        submit()
    }

    override fun onDestroy() {
        // Unregistered before super so the manager stops calling into this activity.
        AnchorRequestManager.getInstance().removeCallback(settingsCallback)
        super.onDestroy()
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, AccountHideActivity::class.java)
            context.startActivity(intent)
        }
    }
}

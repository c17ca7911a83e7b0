/*
 * Shows the current user's prize record list. initDatas requests the prize list for the user's uid
 * and passes the reply to NewUserEggRecordCallback, which holds this dialog. initView binds a
 * vertical RecyclerView to an adapter built over the shared list field.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.NewUserEggRecordAdapter
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyDataBean
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams

class NewUserEggRecordDialog(context: Context) :
    BaseDialog(context) {

    /**
     * The adapter is built over this same instance, so records must be added to it in place, and
     * the adapter told, for them to appear.
     */
    @JvmField internal val list: MutableList<NewUserEggLuckyDataBean> = ArrayList()

    /**
     * Null until initView runs.
     */
    var adapter: NewUserEggRecordAdapter? = null

    override fun getContentView(): Int {
        return R.layout.dialog_new_user_egg_record
    }

    override fun initDatas() {
        super.initDatas()
        val params = NSRequestParams()
        val uid = AppGlobals.currentUser?.uid?.toString()
        // With no current user, a null uid or a blank uid, no request is sent and the list stays
        // empty.
        if (uid.isNullOrBlank()) return
        params.put("uid", uid)
        // The reply goes to NewUserEggRecordCallback together with this dialog.
        HttpClient.getInstance()
            .get("https://www.liveapp.example/user/getPrizeList", params, NewUserEggRecordCallback(this))
    }

    @SuppressLint("RtlHardcoded")
    override fun initView() {
        super.initView()

        findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(NewUserEggRecordCloseListener(this))
        findViewById<RecyclerView>(R.id.recyRecord).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = NewUserEggRecordAdapter(context, list)
        findViewById<RecyclerView>(R.id.recyRecord).adapter = adapter
    }
}

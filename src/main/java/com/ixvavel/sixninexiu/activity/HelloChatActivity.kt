/*
 * Shows a chat detail fragment on a screen with a translucent status bar, and closes when its root
 * layout is tapped. The caller passes the fragment's arguments as a Bundle to start, which stores
 * them as the "bundle" extra. initViews reads that same extra back into a new ChatDetailFragment.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.tencentim.ChatDetailFragment

import platform.ui.statusbar.StatusBarHelper

/**
 * 打招呼聊天详情界面
 */
class HelloChatActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_hello_chat)
        StatusBarHelper.setTranslucent(this, null)
        StatusBarHelper.setStatusBarStyle(this)
    }

    override fun initViews() {
        super.initViews()
        val fragment: Fragment = ChatDetailFragment::class.java.newInstance()
        // The arguments are null when the activity was started without the "bundle" extra.
        fragment.arguments = intent.getBundleExtra("bundle")
        supportFragmentManager.beginTransaction().replace(R.id.fl_chat_container, fragment).commitAllowingStateLoss()

        findViewById<ConstraintLayout>(R.id.cl_chat_root).setOnClickListener { view: View? ->
            finish()
            // Passing 0 for both animations closes the screen with no transition.
            overridePendingTransition(0, 0)
        }
    }

    companion object {
        fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, HelloChatActivity::class.java)
            intent.putExtra("bundle", bundle)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows a two-page guide over the live room. Guide images are placed next to on-screen controls
 * whose positions the caller passes as int-array extras. Index 0 is read as x, and for two of the
 * arrays index 1 is read as y. A missing extra leaves that image where the layout puts it. A tap
 * anywhere switches from the first page to the second. A tap on the second page sets
 * RESULT_CODE_GUIDE and closes the screen.
 */
package com.ixvavel.sixninexiu.activity

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ScreenUtils
import com.ixvavel.sixninexiu.view.ViewUtils

import platform.ui.statusbar.StatusBarHelper

/**
 * 直播间引导页
 */
class MBLiveRoomGuideActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.mblive_room_guide_pic)
    }

    override fun initViews() {
        super.initViews()

        StatusBarHelper.setTranslucent(this, null)
        StatusBarHelper.setStatusBarStyle(this)
        val attentionLocation = intent.getIntArrayExtra("attention_location")
        val rankLocation = intent.getIntArrayExtra("onlineuser_location")
        val moreLocation = intent.getIntArrayExtra("more_location")
        if (attentionLocation != null) {
            val ivGuideAttention = findViewById<ImageView>(R.id.iv_attention)
            val layoutParams = ivGuideAttention.layoutParams as ConstraintLayout.LayoutParams
            // The margins are edited in place on the view's existing params, offset by a few dp
            // from the passed coordinates.
            layoutParams.leftMargin = attentionLocation[0] - ViewUtils.dpToPx(this, 2)
            layoutParams.topMargin =
                attentionLocation[1] + ViewUtils.dpToPx(this, 2)
        }
        if (moreLocation != null) {
            val ivGuideMore = findViewById<ImageView>(R.id.guide_more)
            val layoutParams = ivGuideMore.layoutParams as ConstraintLayout.LayoutParams
            // This margin is measured from the screen's right edge, so a larger x moves the image
            // further right. For example, a width of 1080 px and an x of 900 give 180 px minus the
            // 53 dp offset.
            layoutParams.rightMargin = ScreenUtils.getScreenWidth(this) - moreLocation[0] - ViewUtils.dpToPx(
                this,
                53
            )
        }

        if (rankLocation != null) {
            val ivGuideOnlineUser = findViewById<ImageView>(R.id.iv_guide_onlineuser)
            val layoutParams = ivGuideOnlineUser.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = rankLocation[0] - ViewUtils.dpToPx(this, 4)
            layoutParams.topMargin =
                rankLocation[1] - ViewUtils.dpToPx(this, 4)
        }
        findViewById<View>(R.id.rl_guide_touch).setOnClickListener { view: View? ->
            if (findViewById<ConstraintLayout>(R.id.guide_page1).visibility == View.VISIBLE) {
                ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.guide_page1), false)
                ViewUtils.setVisible(findViewById<ConstraintLayout>(R.id.guide_page2), true)
            } else {
                // The result is set only on the tap made while the second page shows, so a caller
                // waiting for a result gets RESULT_CODE_GUIDE only after both pages were seen.
                setResult(
                    RESULT_CODE_GUIDE
                )
                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    companion object {
        const val RESULT_CODE_GUIDE = 1112
    }
}

/*
 * Sizes the lottery fragment's panels and their inner views in proportion to fragment.screenWidth,
 * so the layout scales with the screen. Each block reads a view's layout params and sets either a
 * width (with the height derived from that width) or a top margin. It then assigns the params back
 * so the view is laid out again. A zero screenWidth makes every size and margin 0.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.UserReturnCountTextView

internal class LotteryLayoutRunnable(private val fragment: LotteryPayFragment) : Runnable {

    override fun run() {
        val rlLottery = fragment.requireView().findViewById<RelativeLayout>(R.id.rlLottery)
        val lp = rlLottery.layoutParams
        // On a 1080 px screen the lottery panel is 953 px wide and 701 px tall (953 × 0.736).
        // toInt truncates each result rather than rounding it.
        lp.width = (fragment.screenWidth * 0.883f).toInt()
        lp.height = (lp.width * 0.736f).toInt()
        rlLottery.setLayoutParams(lp)

        val tvLottryTimeDown = fragment.requireView().findViewById<UserReturnCountTextView>(R.id.tvLottryTimeDown)
        // The as? cast gives null for params without margins, and then the margin step is skipped.
        val lpLottryTimeDown = tvLottryTimeDown.getLayoutParams() as? ViewGroup.MarginLayoutParams
        // Each countdown sits 0.12 of the screen width below its container's top, which is 129 px
        // on a 1080 px screen.
        lpLottryTimeDown?.topMargin = (fragment.screenWidth * 0.12).toInt()
        tvLottryTimeDown.setLayoutParams(lpLottryTimeDown)

        val llPay = fragment.requireView().findViewById<RelativeLayout>(R.id.llPay)
        val lpLlPay = llPay.layoutParams
        lpLlPay.width = (fragment.screenWidth * 0.883f).toInt()
        // The pay panel is taller than it is wide: a width of 953 px gives a height of 1181 px.
        lpLlPay.height = (lpLlPay.width * 1.24f).toInt()
        llPay.setLayoutParams(lpLlPay)

        val tvPayTimeDown = fragment.requireView().findViewById<UserReturnCountTextView>(R.id.tvPayTimeDown)
        val lpPayTimeDown = tvPayTimeDown.getLayoutParams() as? ViewGroup.MarginLayoutParams
        lpPayTimeDown?.topMargin = (fragment.screenWidth * 0.12).toInt()
        tvPayTimeDown.setLayoutParams(lpPayTimeDown)

        val recyPay = fragment.requireView().findViewById<RecyclerView>(R.id.recyPay)
        val lpRecyPay = recyPay.getLayoutParams() as? ViewGroup.MarginLayoutParams
        // The pay list starts 227 px down on a 1080 px screen.
        lpRecyPay?.topMargin = (fragment.screenWidth * 0.211f).toInt()
        recyPay.setLayoutParams(lpRecyPay)

        val llActive = fragment.requireView().findViewById<RelativeLayout>(R.id.llActive)
        val lpLlActive = llActive.layoutParams
        lpLlActive.width = (fragment.screenWidth * 0.886f).toInt()
        // The activity panel uses 0.886 instead of 0.883, so a 1080 px screen gives 956 px wide
        // and 1570 px tall.
        lpLlActive.height = (lpLlActive.width * 1.643f).toInt()
        llActive.setLayoutParams(lpLlActive)

        val tvActiveTimeDown = fragment.requireView().findViewById<UserReturnCountTextView>(R.id.tvActiveTimeDown)
        val lpActiveTimeDown = tvActiveTimeDown.getLayoutParams() as? ViewGroup.MarginLayoutParams
        lpActiveTimeDown?.topMargin = (fragment.screenWidth * 0.12).toInt()
        tvActiveTimeDown.setLayoutParams(lpActiveTimeDown)

        val recyActive = fragment.requireView().findViewById<RecyclerView>(R.id.recyActive)
        val lpRecyActive = recyActive.getLayoutParams() as? ViewGroup.MarginLayoutParams
        // This offset is 224 px on a 1080 px screen, a few pixels less than the pay list's offset.
        lpRecyActive?.topMargin = (fragment.screenWidth * 0.2083f).toInt()
        recyActive.setLayoutParams(lpRecyActive)

        val ivLottery = fragment.requireView().findViewById<ImageView>(R.id.ivLottery)
        val lpIvLottery = ivLottery.layoutParams
        lpIvLottery.width = (fragment.screenWidth * 0.387).toInt()
        // Height equals width, so the image is square: 417 px by 417 px on a 1080 px screen.
        lpIvLottery.height = (lpIvLottery.width * 1.0f).toInt()
        ivLottery.setLayoutParams(lpIvLottery)
    }
}

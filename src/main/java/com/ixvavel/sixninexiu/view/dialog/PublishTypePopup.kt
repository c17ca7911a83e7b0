/*
 * Shows a drop-down for choosing the publish type. Tapping a row reports TYPE_DYNAMIC or
 * TYPE_VIDEO to the callback and then dismisses the popup. showWithDim draws a translucent black
 * drawable on the host activity's root overlay before showing. The dismiss listener clears that
 * overlay, so any dismissal removes the dim. The height and the visibility of the video row are
 * fixed in init from showVideoOption, so changing that property later changes neither.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.ViewUtils

/**
 * 发布类型选择PopupWindow
 */
class PublishTypePopup(
    context: Context,
    /** 是否显示视频选项 */
    var showVideoOption: Boolean,
    /** 类型选择回调，type参数：[TYPE_DYNAMIC] 图文动态；[TYPE_VIDEO] 视频动态 */
    onTypeSelected: ((type: Int) -> Unit)? = null
) : PopupWindow(context) {

    companion object {
        /** 图文动态 */
        const val TYPE_DYNAMIC = 0
        /** 视频动态 */
        const val TYPE_VIDEO = 1
    }

    @SuppressLint("InflateParams")
    var popupView: View

    private val dynamicText: TextView?
    private val videoText: TextView?
    private val divider: View?

    /** 背景遮罩颜色  */
    private val overlayColor = Color.BLACK

    /** 背景遮罩透明度  */
    private val overlayAlpha = 0.3f

    init {
        popupView = LayoutInflater.from(context).inflate(
            R.layout.layout_dynamic_publish_pop, null, false
        )
        //初始化界内控件
        dynamicText = popupView.findViewById(R.id.tvPublishDynamic)
        videoText = popupView.findViewById(R.id.tvPublishVideo)
        divider = popupView.findViewById(com.ixvavel.miyu.R.id.viewDivider)

        // The callback runs before dismiss, and dismiss then triggers the overlay clean-up.
        dynamicText?.setOnClickListener {
            onTypeSelected?.invoke(TYPE_DYNAMIC)
            dismiss()
        }
        videoText?.setOnClickListener {
            onTypeSelected?.invoke(TYPE_VIDEO)
            dismiss()
        }

        //设置转入弹出层的界面
        setContentView(popupView)
        //设置宽度
        width = ViewUtils.dp2px(context, 122)
        //设置高度
        if (showVideoOption) {
            // With the video option, the divider and video row are shown and the height covers
            // both rows. Without it, only the first row fits.
            height = ViewUtils.dp2px(context, 102)
            ViewUtils.setViewVisible(divider, true)
            ViewUtils.setViewVisible(videoText, true)
        } else {
            height = ViewUtils.dp2px(context, 54)
            ViewUtils.setViewVisible(divider, false)
            ViewUtils.setViewVisible(videoText, false)
        }

        //设置可否获取焦点
        isFocusable = true
        //设置背景
        setBackgroundDrawable(ColorDrawable(0x00000000))
        // 关闭时清除背景遮罩
        setOnDismissListener { clearOverlayIfAttached() }
    }

    /**
     * 以给定 anchor 为锚点显示，并在显示前可选地添加背景遮罩。
     */
    fun showWithDim(anchor: View, xOff: Int, yOff: Int) {
        // The overlay is added first so the dim is there as the popup appears. Each call adds one
        // more drawable.
        showDimOverlay()
        showAsDropDown(anchor, xOff, yOff)
    }

    fun clearOverlayIfAttached() {
        // The overlay is handled only on API 18 or later, and only when the inflated view's
        // context is an Activity. A plain or wrapped context adds and clears nothing.
        if (Build.VERSION.SDK_INT >= 18 && contentView != null) {
            (contentView.context as? Activity)?.let { activity ->
                clearOverlay(activity)
            }
        }
    }

    /** 
     * 显示背景遮罩 
     */
    private fun showDimOverlay() {
        if (Build.VERSION.SDK_INT >= 18 && contentView != null && contentView.context != null && contentView.context is Activity) {
            (contentView.context as? Activity)?.let { activity ->
                addDimOverlay(activity)
            }
        }
    }

    /** 
     * 清除背景遮罩 
     */
    private fun clearOverlay(activity: Activity) {
        val contentRoot: ViewGroup? =
            activity.window.decorView.rootView as? ViewGroup
        // clear() removes every drawable in that root overlay at once, including extra ones from
        // repeated shows.
        contentRoot?.overlay?.clear()
    }

    /** 
     * 添加背景遮罩 
     */
    private fun addDimOverlay(activity: Activity) {
        val contentRoot: ViewGroup? =
            activity.window.decorView.rootView as? ViewGroup
        val overlayDrawable = ColorDrawable(overlayColor)
        if (contentRoot != null) {
            // Bounds come from the root's size at this moment. The dim does not follow later
            // resizes.
            overlayDrawable.setBounds(
                0, 0, contentRoot.width,
                contentRoot.height
            )
        }
        if (contentRoot != null) {
            // 255 × 0.3 = 76.5, truncated to alpha 76.
            overlayDrawable.setAlpha((255 * overlayAlpha).toInt())
        }
        if (contentRoot != null) {
            // The dim sits on the activity's window. The popup is its own window, so it stays
            // undimmed.
            contentRoot.overlay?.add(overlayDrawable)
        }
    }
}

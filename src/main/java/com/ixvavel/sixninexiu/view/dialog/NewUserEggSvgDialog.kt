/*
 * Plays a two-stage egg SVGA animation for a prize. initView starts the back entity with a fixed
 * egg image and sets NewUserEggSvgFinishListener as the player callback. playEggSvg then switches
 * to the yellow entity, which shows the prize image and name. Back presses are ignored until
 * canFinish is set, and setOnBackgroundDismiss returns false.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.widget.LinearLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserNiuEggBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.ScreenUtils
import com.ixvavel.sixninexiu.view.EggEffectProvider
import com.ixvavel.sixninexiu.view.ViewUtils
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

class NewUserEggSvgDialog(context: Context, val data: NewUserNiuEggBean.DataBean) :
    BaseDialog(context) {
    private var bitmap: Bitmap? = null

    @JvmField internal var currentPlay = 0

    /**
     * Starts false. onBackPressed lets the dialog close only once this is true.
     */
    @JvmField internal var canFinish = false

    /**
     * Each lazy entity is fetched from EggEffectProvider once, on first access, and reused after
     * that.
     */
    private val backEntity: SVGAVideoEntity? by lazy {
        EggEffectProvider.getBackEntity()
    }

    private val yellowEntity: SVGAVideoEntity? by lazy {
        EggEffectProvider.getYellowEntity()
    }

    override fun getContentView(): Int {
        return R.layout.new_user_egg_svg
    }
    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    fun playEggSvg() {
        val svgaImageView = findViewById<SVGAImageView>(R.id.svga_game)
        val width = ScreenUtils.getScreenWidth(svgaImageView.context)
        // Stretches the player to the full screen width before the second stage.
        svgaImageView.layoutParams.width = width
        svgaImageView.requestLayout()
        val dynamicEntity = setUpDynamicEntity()
            // If the prize bitmap is null, the video item is not changed, and startAnimation
            // restarts the item already set.
            if (dynamicEntity!=null){
                svgaImageView.setVideoItem(yellowEntity, dynamicEntity)
            }
        svgaImageView.startAnimation()
    }

    private fun setUpDynamicEntity(): SVGADynamicEntity?{
        if (bitmap!=null) {
            val dynamicEntity = SVGADynamicEntity()
            val textPaint = TextPaint()
            textPaint.color = Color.WHITE // 设置文字颜色为白色
            textPaint.textSize = context.resources.getDimensionPixelSize(R.dimen.ns_textsize_8).toFloat()
            // The keys "1" and "img_15" must match image keys in the yellow SVGA file, or those
            // layers show their default content.
            dynamicEntity.setDynamicImage(bitmap!!, "1")
            // A null prize name is drawn as "--".
            dynamicEntity.setDynamicText(data.name ?: "--", textPaint, "img_15")
            textPaint.textAlign = Paint.Align.CENTER
            return dynamicEntity
        }
        return null
    }

    override fun initView() {
        super.initView()
        // If either entity is missing, the provider is reset and the dialog is dismissed.
        if (backEntity == null || yellowEntity == null) {
            EggEffectProvider.reset()
            dismiss()
        }
        findViewById<SVGAImageView>(R.id.svga_game)?.setCallback(NewUserEggSvgFinishListener(this))
        // The prize bitmap is kept for playEggSvg. A null result there skips the prize layers.
        bitmap = ImageLoader.loadBitmap(context, data.url)
        val dynamicEntity = SVGADynamicEntity()
        val bimap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_user_back_yellow_egg)
        // Puts the fixed egg image on the "img_23" layer of the back entity.
        dynamicEntity.setDynamicImage(bimap, "img_23")
        findViewById<SVGAImageView>(R.id.svga_game)?.setVideoItem(backEntity, dynamicEntity)
        findViewById<SVGAImageView>(R.id.svga_game)?.startAnimation()
        findViewById<LinearLayout>(R.id.llContainer)?.setOnClickListener(NewUserEggSvgCloseListener(this))
        val linearLayout = findViewById<LinearLayout>(R.id.llContainer)
        // Assigning layoutParams again makes the new width and height apply.
        linearLayout.layoutParams = linearLayout.layoutParams.apply {
            width = ViewUtils.getDialogWidth(context)
            height = ViewUtils.getDialogHeight(context)
        }
    }

    override fun onBackPressed() {
        if (canFinish) {
            super.onBackPressed()
        }
    }
}

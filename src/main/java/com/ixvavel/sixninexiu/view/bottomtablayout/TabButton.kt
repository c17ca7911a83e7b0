/*
 * A bottom-navigation tab that inflates an item layout holding an SVGA icon, a title and three
 * badge views, taking its icon drawable, SVGA asset name, title, colour and check flags from XML
 * attributes or setters. Handing in a parser through setSVGAParser starts an asynchronous decode
 * whose result TabButtonSvgaCallback stores back through the companion accessors. select then
 * plays that animation, enlarging the icon and hiding the title for the first tab at index 0, and
 * reset stops it and restores the static drawable. The badge methods delegate to RedDotUtil and an
 * optional TabRemindManager, and updateTagVisibility chooses badge visibility from the tab
 * position and app-wide state.
 */
package com.ixvavel.sixninexiu.view.bottomtablayout

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.NineShowApplication
import com.ixvavel.sixninexiu.common.AppCnfSpHelper
import com.ixvavel.sixninexiu.common.util.DisplayUtil
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.callback.BranchRunner
import com.ixvavel.sixninexiu.view.RedDotUtil
import com.ixvavel.sixninexiu.view.ViewUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class TabButton : ConstraintLayout {

    /**
     * Asset name handed to the parser; setSVGAParser only decodes when this is non-empty.
     */
    private var svgaFileName: String? = ""
    /**
     * Static icon shown whenever the animation is not playing: reset, a failed decode and a
     * throwing loadSvga all fall back to it.
     */
    @DrawableRes
    private var imageSelector = 0
    private var title: String? = ""
    @ColorRes
    private var textColor = R.color.selector_color_main_tab
    /**
     * Stays null until the decode completes, so a select before then gives the image view no
     * animation to play.
     */
    private var videoItem: SVGAVideoEntity? = null
    /**
     * Read by the decode callback: a tab already checked when decoding finishes starts playing at
     * once.
     */
    private var checked = false
    /**
     * Only has an effect together with index 0: that pair enlarges the icon on select and shrinks
     * it on reset.
     */
    private var firstTab = false
    private var index: Int = 0
    private var svgaParser: SVGAParser? = null
    /**
     * select plays the animation only when this is true; reset does not check it.
     */
    private var useSvga = false
    private var mContext: Context? = null
    /**
     * Icon edge length in dp at rest; scaleSizeDp is the enlarged length used while the first tab
     * is selected.
     */
    private val normalSizeDp = 26f
    private val scaleSizeDp = 44f

    /**
     * Optional; until it is set, updateBadges and updateMsgCount change only what they touch
     * directly.
     */
    private var bottomManager : TabRemindManager? = null;



    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Each attribute overrides its field default only when present in the XML, and the values are
     * only stored in fields here.
     */
    @SuppressLint("Recycle")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.mContext = context
        // Inflating with this view as root attaches the item views to it, so every later
        // findViewById call resolves against them.
        LayoutInflater.from(getContext()).inflate(R.layout.ns_maintab_item_view_new, this)
        if (attrs != null) {
            val array = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.TabButton,
                0, 0
            )
            if (array.hasValue(R.styleable.TabButton_tb_svga_file_name)) {
                svgaFileName = array.getString(R.styleable.TabButton_tb_svga_file_name)
            }
            if (array.hasValue(R.styleable.TabButton_tb_image_drawable)) {
                // The fallback resource is returned only when the attribute is present but holds
                // no resource id.
                imageSelector = array.getResourceId(
                    R.styleable.TabButton_tb_image_drawable,
                    R.drawable.main_tab_dynamic_pressed
                )
            }
            if (array.hasValue(R.styleable.TabButton_tb_title)) {
                title = array.getString(R.styleable.TabButton_tb_title)
            }
            if (array.hasValue(R.styleable.TabButton_tb_text_color)) {
                textColor = array
                    .getResourceId(
                        R.styleable.TabButton_tb_text_color,
                        R.color.selector_color_main_tab
                    )
            }
            if (array.hasValue(R.styleable.TabButton_tb_check)) {
                checked = array.getBoolean(R.styleable.TabButton_tb_check, false)
            }
            if (array.hasValue(R.styleable.TabButton_tb_firstTab)) {
                firstTab = array.getBoolean(R.styleable.TabButton_tb_firstTab, false)
            }
            // The typed array is released only after all attributes have been read.
            array.recycle()
        }
    }

    /**
     * Width and height get the same pixel value, so the icon stays square, and the title is hidden
     * while the icon is enlarged.
     */
    private fun setFirstTabScale(isScale: Boolean) {
        ViewUtils.setVisible(findViewById<TextView>(R.id.textview), !isScale)
        val layoutParams = findViewById<SVGAImageView>(R.id.svgImageView).layoutParams
        val valueDp = if (isScale) {
            DisplayUtil.dpToPx(context, scaleSizeDp)
        } else {
            DisplayUtil.dpToPx(context, normalSizeDp)
        }
        layoutParams.width = valueDp
        layoutParams.height = valueDp
        // Assigning the params back requests a new layout; changing their fields alone would not
        // resize the view.
        findViewById<SVGAImageView>(R.id.svgImageView).layoutParams = layoutParams

    }

    /**
     * hide msg  dot (both tag/remind/counter)
     */
    fun hideAllBadges() {
        RedDotUtil.hideDot(findViewById<ImageView>(R.id.imageview_tag))
        RedDotUtil.hideDot(findViewById<View>(R.id.tv_sysmsg_count))
        RedDotUtil.hideDot(findViewById<TextView>(R.id.tv_msg_count))
    }

    /**
     * Raises the tag image above its siblings, then hides it; nothing happens if the layout has no
     * such view.
     */
    fun bringTagToFront() {
        val imageTag = findViewById<ImageView>(R.id.imageview_tag)
        if (imageTag != null) {
            imageTag.bringToFront()
            RedDotUtil.hideDot(imageTag);
        }
    }

    fun hideSysMsgCount() {
        RedDotUtil.hideDot(findViewById<View>(R.id.tv_sysmsg_count))
    }

    /**
     * Does nothing while the name or the parser is null; the result arrives later in
     * TabButtonSvgaCallback, and only an exception thrown by the call itself falls back to the
     * static drawable.
     */
    fun loadSvga() {
        try {
            svgaFileName?.let {
                svgaParser?.decodeFromAssets(
                    it, TabButtonSvgaCallback(this)
                )
            }
        } catch (e: Exception) {
            findViewById<SVGAImageView>(R.id.svgImageView).setImageResource(imageSelector)
            e.printStackTrace()
        }
    }

    fun updateBadges() {
        // The system-message count is always hidden first; the manager then decides the tag and
        // message-count views.
        RedDotUtil.hideDot(findViewById<View>(R.id.tv_sysmsg_count))
        bottomManager?.updateRemindDots(findViewById<ImageView>(R.id.imageview_tag),
            findViewById<TextView>(R.id.tv_msg_count))
    }

    fun updateMsgCount() {
        bottomManager?.updateMessageBadge( findViewById<TextView>(R.id.tv_msg_count))
    }

    fun setBottomManager(mBottomTabMessageManager:TabRemindManager){
        bottomManager = mBottomTabMessageManager;
    }

    /**
     * Unlike select, this only updates the state and starts no animation or scaling.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
        isSelected = checked
    }

    fun setImageSelector(@DrawableRes imageSelector: Int) {
        this.imageSelector = imageSelector
        // Shown immediately, replacing whatever frame the image view currently displays.
        findViewById<SVGAImageView>(R.id.svgImageView).setImageResource(imageSelector)
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    /**
     * Decoding starts here, so the asset name must be set before this call; a later
     * setSvgaFileName does not decode by itself.
     */
    fun setSVGAParser(svgaParser: SVGAParser) {
        this.svgaParser = svgaParser
        if (!TextUtils.isEmpty(svgaFileName)) {
            if (this.svgaParser != null) {
                loadSvga()
            } else if (useSvga) {
                this.svgaParser = SVGAParser(mContext)
                loadSvga()
            }
        }
    }

    fun setSvgaFileName(svgaFileName: String) {
        this.svgaFileName = svgaFileName
    }

    fun setTextColor(@ColorRes textColor: Int) {
        this.textColor = textColor
        // Loaded as a colour state list, so a selector resource switches colour with isSelected.
        findViewById<TextView>(R.id.textview).setTextColor(
            ContextCompat
                .getColorStateList(
                    context,
                    textColor
                )
        )
    }

    fun setTitle(title: String) {
        this.title = title
        val textView = findViewById<TextView>(R.id.textview) as TextView
        textView.text = title
    }

    /**
     * Must be set before select for the animation to play.
     */
    fun setUseSvga(useSvga: Boolean) {
        this.useSvga = useSvga
    }


    fun setFirstTab(isFirstTab: Boolean) {
        this.firstTab = isFirstTab
    }

    /**
     * Exceptions from playback are logged, not thrown; if the decode has not finished, the
     * callback starts playback later only for a tab that is both first and checked.
     */
    fun select() {
        if (useSvga) {
             if (index == 0 &&  firstTab) {
                setFirstTabScale(true)
            }
            try {
                findViewById<SVGAImageView>(R.id.svgImageView).setVideoItem(videoItem)
                findViewById<SVGAImageView>(R.id.svgImageView).startAnimation()
            } catch (e: Exception) {
                LogUtil.logError("animation " + e.message)
            }
        }

        checked = true
        // isSelected drives the selector states of the icon drawable and the title colour.
        isSelected = true

    }

    fun reset() {
        // Stopping first keeps the animation from overwriting the static drawable set next.
        if (findViewById<SVGAImageView>(R.id.svgImageView).isAnimating) {
            findViewById<SVGAImageView>(R.id.svgImageView).stopAnimation()
        }
        findViewById<SVGAImageView>(R.id.svgImageView).setImageResource(imageSelector)
        if (index == 0 && firstTab) {
            setFirstTabScale(false)
        }

        checked = false
        isSelected = false
    }

    /**
     * Only shifted positions 2, 3 and 4 change anything; e.g. index 1 with the default kept
     * becomes 2 and takes the system-message branch, while any other result leaves every badge as
     * it is.
     */
    fun updateTagVisibility(index: Int, sysMsgCount: Int) {
        // the index is shifted by one unless the default tab is cancelled
        val realIndex = if (BranchRunner.instance.cancelDefault()) index else index + 1

        when (realIndex) {
            2 -> {
                // A zero count hides both counters; a non-zero count shows only the system counter
                // and leaves the message counter as it was.
                if (sysMsgCount == 0) {
                    RedDotUtil.hideDot(findViewById<View>(R.id.tv_sysmsg_count))
                    RedDotUtil.hideDot(findViewById<TextView>(R.id.tv_msg_count))
                } else {
                    RedDotUtil.showDot(findViewById<View>(R.id.tv_sysmsg_count))
                }
            }
            3 -> {
                // In show mode 0 the tag is hidden only for a logged-in user with the app in the
                // foreground and no live room open, otherwise it is left alone; other modes follow
                // the discover-click flag.
                if (AppCnfSpHelper.getInstance().getMainTabShowMode() == 0) {
                    val isOnForeground = NineShowApplication.isAppForeground()
                    val isOpenRoom = NineShowApplication.isLiveRoomOpen()
                    if (NineShowApplication.accountManager.isLoggedIn && isOnForeground && !isOpenRoom) {
                        RedDotUtil.hideDot(findViewById<ImageView>(R.id.imageview_tag))
                    }
                } else {
                    if (AppCnfSpHelper.getInstance().isClickDiscover()) {
                        RedDotUtil.hideDot(findViewById<ImageView>(R.id.imageview_tag))
                    } else {
                        RedDotUtil.showDot(findViewById<ImageView>(R.id.imageview_tag))
                    }
                }
            }
            // Same hide rule as show mode 0, applied whatever the mode.
            4 -> {
                val isOnForeground = NineShowApplication.isAppForeground()
                val isOpenRoom = NineShowApplication.isLiveRoomOpen()
                if (NineShowApplication.accountManager.isLoggedIn && isOnForeground && !isOpenRoom) {
                    RedDotUtil.hideDot(findViewById<ImageView>(R.id.imageview_tag))
                }

            }

        }


    }

    /**
     * Lets TabButtonSvgaCallback read and write this view's private state without making it
     * public.
     */
    companion object {

        internal fun imageSelector(tab: TabButton) = tab.imageSelector

        internal fun videoItem(tab: TabButton) = tab.videoItem

        internal fun checked(tab: TabButton) = tab.checked

        internal fun firstTab(tab: TabButton) = tab.firstTab

        internal fun setChecked(tab: TabButton, value: Boolean) {
            tab.checked = value
        }

        internal fun setFirstTabScale(tab: TabButton, isScale: Boolean) {
            tab.setFirstTabScale(isScale)
        }

        internal fun setFirstTab(tab: TabButton, value: Boolean) {
            tab.firstTab = value
        }

        internal fun setImageSelector(tab: TabButton, res: Int) {
            tab.imageSelector = res
        }

        internal fun setVideoItem(tab: TabButton, item: SVGAVideoEntity?) {
            tab.videoItem = item
        }
    }

}

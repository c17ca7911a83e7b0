/*
 * Runs a bottom popup where the user sees how many sing, dance and nvteam cards they hold, picks
 * one card type and asks to use it; a second tab shows activity rules. show() builds a second
 * ContentTalentPopup to display and inflates the layout into it. It then binds the views and
 * listeners on this instance and sends the card-info request, whose handler writes counts back
 * into the public count fields and labels. Every click reaches onClick. The use request goes out
 * only after selectCardType has enabled a type from 1 to 3.
 */
package com.ixvavel.sixninexiu.view.comment

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.net.HttpClient2
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.stats.EventTracker

class ContentTalentPopup(context: Context, anchorMode: Boolean) : PopupWindow(), View.OnClickListener {

    /**
     * Public so the response handler can use it for its toasts.
     */
    var context: Context? = context
    /**
     * Only read in show(), where it is passed on to the inner instance.
     */
    private var anchorMode: Boolean? = anchorMode

    private var contentView: View? = null
    /**
     * The window actually on screen; the quit button dismisses it, not this instance.
     */
    var innerPopup: ContentTalentPopup? = null
    private var myCardRadio: RadioButton? = null
    private var activityRulesRadio: RadioButton? = null
    private var myCardLayout: ConstraintLayout? = null
    private var activityRulesScroll: NestedScrollView? = null
    private var singIcon: ImageView? = null
    /**
     * Public, like danceNumber and gameNumber, because CardInfoResponseHandler sets their
     * visibility and text.
     */
    var singNumber: TextView? = null
    private var danceIcon: ImageView? = null
    var danceNumber: TextView? = null
    private var gameIcon: ImageView? = null
    var gameNumber: TextView? = null
    private var otherIcon: ImageView? = null

    private var useButton: TextView? = null
    /**
     * Gates the use request; it is set true only by card types 1 to 3 and false by type 4.
     */
    private var useEnabled = false

    /**
     * Sent as the "type" parameter. It stays 0 until a type from 1 to 3 is tapped, and tapping
     * type 4 leaves it unchanged.
     */
    private var selectedType = 0

    /**
     * Default 0; written by the response handler only when the server count is positive.
     */
    var singCardCount = 0
    var danceCardCount = 0
    var nvteamCardCount = 0

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.contentalent_rbtn_mycard -> {
                switchPanel(true)
            }
            R.id.contentalent_rbtn_acvitityrules -> {
                switchPanel(false)
            }
            // The icon and its number label select the same type, so either can be tapped.
            R.id.contentalent_iv_sing, R.id.contentalent_tv_singnumber -> {
                selectCardType(1)
                selectedType = 1
            }
            R.id.contentalent_iv_dance, R.id.contentalent_tv_dancenumber -> {
                selectCardType(2)
                selectedType = 2
            }
            R.id.contentalent_iv_game, R.id.contentalent_tv_gamenumber -> {
                selectCardType(3)
                selectedType = 3
            }
            // Type 4 only clears the highlights and sets useEnabled false, so the next use tap
            // sends nothing until a type from 1 to 3 is chosen again.
            R.id.contentalent_iv_other -> {
                selectCardType(4)
            }
            R.id.contentalent_tv_use -> {
                // Tracked on every tap, whether or not a request follows.
                EventTracker.trackEvent("99008")
                if (useEnabled) {
                    requestUseCard(selectedType)
                }

            }
            R.id.contentalent_iv_quit -> {
                innerPopup?.dismiss()
            }
        }
    }

    /**
     * Posts the chosen type; the reply goes to SendCommentHandler together with this popup and the
     * same type.
     */
    private fun requestUseCard(roomType: Int) {
        val client = HttpClient2.getInstance()
        client.setURLEncodingEnabled(false)
        val params = NSRequestParams()
        params.put("type", roomType)
        client.sendRequest("https://api.streaming.example/api/useCard/anchorUse", params, SendCommentHandler(this, roomType))
    }

    /**
     * Must run after contentView is inflated. Each lookup is null-safe, so an id missing from the
     * layout leaves its field null and its listener unset.
     */
    private fun bindViews() {
        myCardRadio = contentView?.findViewById(R.id.contentalent_rbtn_mycard)
        myCardRadio?.setOnClickListener(this)

        activityRulesRadio = contentView?.findViewById(R.id.contentalent_rbtn_acvitityrules)
        activityRulesRadio?.setOnClickListener(this)

        myCardLayout = contentView?.findViewById(R.id.contentalent_cl_mycard)
        activityRulesScroll = contentView?.findViewById(R.id.contentalent_nsv_activityrlues)

        singIcon = contentView?.findViewById(R.id.contentalent_iv_sing)
        singIcon?.setOnClickListener(this)
        singNumber = contentView?.findViewById(R.id.contentalent_tv_singnumber)
        singNumber?.setOnClickListener(this)

        danceIcon = contentView?.findViewById(R.id.contentalent_iv_dance)
        danceIcon?.setOnClickListener(this)
        danceNumber = contentView?.findViewById(R.id.contentalent_tv_dancenumber)
        danceNumber?.setOnClickListener(this)

        gameIcon = contentView?.findViewById(R.id.contentalent_iv_game)
        gameIcon?.setOnClickListener(this)
        gameNumber = contentView?.findViewById(R.id.contentalent_tv_gamenumber)
        gameNumber?.setOnClickListener(this)

        otherIcon = contentView?.findViewById(R.id.contentalent_iv_other)
        otherIcon?.setOnClickListener(this)

        useButton = contentView?.findViewById(R.id.contentalent_tv_use)
        useButton?.setOnClickListener(this)
        // The use button starts in this colour, matching useEnabled being false.
        val col = context?.resources?.getColor(R.color.color_contenttalnet_use)
        col?.let { useButton?.setTextColor(it) }

        contentView?.findViewById<ImageView>(R.id.contentalent_iv_quit)?.setOnClickListener(this)

        // All three type icons start unselected, so nothing is highlighted before a tap.
        singIcon?.setBackgroundResource(R.drawable.icon_contenttalent_singfalse)
        danceIcon?.setBackgroundResource(R.drawable.icon_contenttalent_dancefalse)
        gameIcon?.setBackgroundResource(R.drawable.icon_contenttalent_gamefalse)
    }

    // A new instance is shown; this one binds the views and handles their clicks.
    fun show() {
        // The inner instance gets the same context and anchorMode; it is null only if context has
        // been set to null.
        innerPopup = if (context != null && anchorMode != null) {
            ContentTalentPopup(context!!, anchorMode!!)
        } else {
            null
        }
        // The inflated view is kept on this instance even though innerPopup displays it, so
        // bindViews and the handler reach the views through this object's fields.
        contentView = View.inflate(context, R.layout.pop_contenttalent, null)
        innerPopup?.setContentView(contentView)
        innerPopup?.width = ViewGroup.LayoutParams.MATCH_PARENT
        innerPopup?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        innerPopup?.isFocusable = true
        innerPopup?.isTouchable = true
        innerPopup?.animationStyle = R.style.PopupWindowBottomAnimation
        // Requires context to be an Activity; the cast throws otherwise. The popup spans the
        // screen width at the bottom with no offset.
        innerPopup?.showAtLocation((context as Activity).window.decorView.rootView, Gravity.BOTTOM, 0, 0)
        // Listeners attach to this instance, so clicks on the shown window are handled here.
        bindViews()

        // Sent after bindViews so the number labels are already bound when the handler writes to
        // them.
        requestCardInfo()

    }

    private fun requestCardInfo() {
        val client = HttpClient2.getInstance()
        client.setURLEncodingEnabled(false)
        client.sendRequest("https://api.streaming.example/api/useCard/getCardInfo", null, CardInfoResponseHandler(this))
    }

    /**
     * true shows the card grid and use button and hides the rules; false does the reverse. Both
     * branches set the tab backgrounds and checked states by hand and track a different event.
     */
    private fun switchPanel(isMycard: Boolean) {
        if (isMycard) {
            myCardLayout?.visibility = View.VISIBLE
            useButton?.visibility = View.VISIBLE
            activityRulesScroll?.visibility = View.GONE
            myCardRadio?.setBackgroundResource(R.drawable.contentalent_top_lefttrue)
            activityRulesRadio?.setBackgroundResource(R.drawable.contentalent_top_righttrue)
            myCardRadio?.isChecked = true
            activityRulesRadio?.isChecked = false
            EventTracker.trackEvent("99002")
        } else {
            myCardLayout?.visibility = View.GONE
            useButton?.visibility = View.GONE
            activityRulesScroll?.visibility = View.VISIBLE
            myCardRadio?.setBackgroundResource(R.drawable.contentalent_top_rightfalse)
            activityRulesRadio?.setBackgroundResource(R.drawable.contentalent_top_leftfalse)
            myCardRadio?.isChecked = false
            activityRulesRadio?.isChecked = true
            EventTracker.trackEvent("99003")
        }
    }

    /**
     * Highlights only the chosen icon and tracks one event per type. Types 1 to 3 enable use and
     * turn the button text white; type 4 clears every highlight, disables use and restores the
     * initial colour; any other value changes nothing.
     */
    private fun selectCardType(cardType: Int) {
        when (cardType) {
            1 -> {
                singIcon?.setBackgroundResource(R.drawable.icon_contenttalent_singtrue)
                danceIcon?.setBackgroundResource(R.drawable.icon_contenttalent_dancefalse)
                gameIcon?.setBackgroundResource(R.drawable.icon_contenttalent_gamefalse)
                EventTracker.trackEvent("99004")
                useEnabled = true
                val col = context?.resources?.getColor(R.color.white)
                col?.let { useButton?.setTextColor(it) }
            }
            2 -> {
                singIcon?.setBackgroundResource(R.drawable.icon_contenttalent_singfalse)
                danceIcon?.setBackgroundResource(R.drawable.icon_contenttalent_dancetrue)
                gameIcon?.setBackgroundResource(R.drawable.icon_contenttalent_gamefalse)
                EventTracker.trackEvent("99005")
                useEnabled = true
                val col = context?.resources?.getColor(R.color.white)
                col?.let { useButton?.setTextColor(it) }
            }
            3 -> {
                singIcon?.setBackgroundResource(R.drawable.icon_contenttalent_singfalse)
                danceIcon?.setBackgroundResource(R.drawable.icon_contenttalent_dancefalse)
                gameIcon?.setBackgroundResource(R.drawable.icon_contenttalent_gametrue)
                EventTracker.trackEvent("99006")
                useEnabled = true
                val col = context?.resources?.getColor(R.color.white)
                col?.let { useButton?.setTextColor(it) }
            }
            4 -> {
                singIcon?.setBackgroundResource(R.drawable.icon_contenttalent_singfalse)
                danceIcon?.setBackgroundResource(R.drawable.icon_contenttalent_dancefalse)
                gameIcon?.setBackgroundResource(R.drawable.icon_contenttalent_gamefalse)
                EventTracker.trackEvent("99007")
                useEnabled = false
                val col = context?.resources?.getColor(R.color.color_contenttalnet_use)
                col?.let { useButton?.setTextColor(it) }
            }
        }
    }

}

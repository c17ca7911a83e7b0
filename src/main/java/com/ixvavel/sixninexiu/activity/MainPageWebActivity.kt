/*
 * Loads the page from the "url" extra into a full-screen WebView over a tinted container and
 * connects it to native code through a JavaScript object named "myFun". initViews reads the URL
 * and fetches user info, then init configures and loads the WebView and installs the bridge. The
 * bridge callback can close the screen, open other activities, show the quick payment dialog, and
 * read or write the sweet-hand guide values kept in AppCnfSpHelper. An "action_web_pay_success"
 * broadcast becomes a paySuccess() call on the page. On destroy, closePageOfClient() runs before
 * the WebView is torn down.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.net.http.SslError
import android.net.Uri

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.HtmlUserInfo
import com.ixvavel.sixninexiu.bean.SweetHandGuideBean
import com.ixvavel.sixninexiu.common.AppCnfSpHelper
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.DialogUtil
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.WebViewCallback
import com.ixvavel.sixninexiu.common.util.WebViewInterface
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog

import org.json.JSONObject

class MainPageWebActivity : BaseActivity() {
    /**
     * The starting URL from the intent. The bridge's getUrl callback can overwrite it later, but
     * only after init has already loaded the page.
     */
    private var url: String? = ""
    /**
     * User info handed to WebViewInterface. It stays null until initHtmlInfo runs, so initHtmlInfo
     * must come before init.
     */
    private var info: HtmlUserInfo? = null
    override fun setContentView() {
        setContentView(R.layout.activity_main_page_web)
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun initViews() {
        url = intent.getStringExtra("url")
        initHtmlInfo()
        init()
    }

    fun initHtmlInfo() {
        info = DialogUtil.getHtmlUserInfo("")
    }

    override fun setBroadcastFilter(filter: IntentFilter) {
        super.setBroadcastFilter(filter)
        // Adds the action that onReceive turns into a paySuccess() call on the page.
        filter.addAction("action_web_pay_success")
    }

    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        if (TextUtils.equals("action_web_pay_success", action)) {
            if (findViewById<View>(R.id.webView) != null) {
                findViewById<WebView>(R.id.webView)
                    ?.loadUrl("javascript:paySuccess()")
            }
        }
    }

    fun init() {
        ClickUtil.init(baseContext)
        findViewById<ConstraintLayout>(R.id.content_container).setBackgroundColor(Color.parseColor("#70000000"))
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        findViewById<ImageView>(R.id.main_dialog_close_iv).setOnClickListener { v: View? ->
            finish()
        }
        val layoutParams = findViewById<WebView>(R.id.webView).layoutParams
        layoutParams.height = AppGlobals.getScreenHeight(baseContext)
        layoutParams.width = AppGlobals.getScreenWidth(baseContext)
        findViewById<WebView>(R.id.webView).layoutParams = layoutParams
        val webSettings = findViewById<WebView>(R.id.webView).settings
        // The page script and the "myFun" bridge need JavaScript and DOM storage. The wide
        // viewport with overview mode fits the page to the screen width.
        webSettings.javaScriptEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        findViewById<WebView>(R.id.webView).loadUrl(url)
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // A link stays in this WebView only when its host matches the host of the starting
                // "url" extra. For example, if the page starts on host A, a link to another path
                // on host A loads here, while a link to host B goes out through ACTION_VIEW. A
                // missing extra parses to no host, so every link goes out. If no app can open the
                // link, the exception is swallowed and nothing happens.
                val startHost = Uri.parse(intent.getStringExtra("url") ?: "").host
                if (startHost != null && TextUtils.equals(startHost, Uri.parse(url).host)) {
                    view.loadUrl(url)
                } else {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (ignored: Exception) {
                    }
                }
                // Returning true keeps the WebView from loading the URL itself, because the branch
                // above has already handled it.
                return true
            }
        }
        val webViewInterface = WebViewInterface(
            this,
            info,
            object : WebViewCallback(this, "", 3) {
                override fun closeWebViewPage() {
                    finish()
                }

                override fun pushWebview(jumpUrl: String?) {
                    AdvertiseActivity.start(this@MainPageWebActivity, false, jumpUrl)
                }

                override fun showFullScreenDialog(dialogLink: String?) {
                    super.showFullScreenDialog(dialogLink)
                    // The isDestroyed check stops a destroyed screen from starting the dialog
                    // activity. The link is passed along with roomId 0 and show_type 2.
                    if (!isDestroyed) {
                        val intent =
                            Intent(
                                this@MainPageWebActivity,
                                LiveRoomWebCenterDialogActivity::class.java
                            )
                        intent.putExtra("roomId", 0)
                        intent.putExtra("url", dialogLink)
                        intent.putExtra("show_type", 2)
                        // Assigning flags replaces any flags already on the intent rather than
                        // adding to them.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }

                override fun dismissFullScreenDialog() {
                    super.dismissFullScreenDialog()
                    if (!isFinishing) {
                        finish()
                    }
                }

                override fun resetWebViewBackground() {
                    super.resetWebViewBackground()
                    // Colour 0 with alpha 0 makes the WebView transparent, so the tinted container
                    // shows behind the page.
                    findViewById<WebView>(R.id.webView).setBackgroundColor(0)
                    findViewById<WebView>(R.id.webView).background.alpha = 0
                }

                override fun goQuicklyPay() {
                    ZhiFuFastCDialog.show(this@MainPageWebActivity)
                }

                override fun startAdvertise(title: String?, url: String?) {
                    AdvertiseActivity.start(
                        this@MainPageWebActivity,
                        false,
                        true,
                        url,
                        title
                    )
                }

                override fun getSweetHandShowGuide(): String {
                    LogUtil.log("js获取信息")
                    val p = AppCnfSpHelper.getInstance().firstSweetHand
                    val q = AppCnfSpHelper.getInstance().firstSweetHandRank
                    val ba = AppCnfSpHelper.getInstance().sweetHandTodayRemind
                    val bean =
                        SweetHandGuideBean(p, q, ba)
                    return Gson().toJson(bean)
                }

                override fun setSweetHandGuide(jsonStr: String?) {
                    try {
                        // A null or malformed string throws here, and the catch leaves all three
                        // stored values unchanged.
                        val jsonObject = JSONObject(jsonStr)
                        // optInt returns 0 for a missing or non-numeric key, so an absent key
                        // writes 0, and only an explicit -1 keeps the stored value. For example,
                        // {"isNew":1,"todayNum":-1} sets firstSweetHand to 1, sets
                        // firstSweetHandRank to 0 and keeps sweetHandTodayRemind.
                        val isNew = jsonObject.optInt("isNew")
                        val explainNum = jsonObject.optInt("explainNum")
                        val todayNum = jsonObject.optInt("todayNum")
                        if (isNew != -1) {
                            AppCnfSpHelper.getInstance().firstSweetHand = isNew
                        }
                        if (explainNum != -1) {
                            AppCnfSpHelper.getInstance().firstSweetHandRank = explainNum
                        }
                        if (todayNum != -1) {
                            AppCnfSpHelper.getInstance().sweetHandTodayRemind = todayNum
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun getUrl(info: String) {
                    url = info
                }
            })
        // Registers the bridge under "myFun", the name the page script uses to call the callbacks
        // above.
        findViewById<WebView>(R.id.webView).addJavascriptInterface(webViewInterface, "myFun")
        findViewById<WebView>(R.id.webView).startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.alpha_out
            )
        )
        findViewById<WebView>(R.id.webView).setBackgroundColor(Color.parseColor("#00000000"))
    }

    override fun onDestroy() {
        super.onDestroy()
        setResult(1)
        if (findViewById<View>(R.id.webView) != null) {
            try {
                val webView = findViewById<WebView>(R.id.webView)
                // The WebView is destroyed only in the result callback, once the page's
                // closePageOfClient() has run. Any exception here is caught and only printed.
                webView.evaluateJavascript("closePageOfClient()") { webView.destroy() }
            } catch (ignored: Exception) {
                println("后台no kills")
            }
        }
    }
}

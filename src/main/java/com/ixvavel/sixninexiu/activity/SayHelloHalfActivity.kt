/*
 * A half-screen greeting screen lets the user send a first text or voice message to the anchor
 * passed in the launch intent. Tapping a floating phrase chip or the input hint switches from chip
 * mode to edit mode via setViewShow, and the keyboard listener switches back only when nothing is
 * composed. Voice recording flows from the touch handler through the record manager and
 * recordListener into recordComplete, which keeps audioFilePath and audioDuration. The send button
 * reads that shared state and hands each message to sendGreet, which closes the screen. A
 * background request at startup stores, in global flags, whether voice messages are allowed.
 */
package com.ixvavel.sixninexiu.activity

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Property
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.KeyboardUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.audio.AudioRecordListener
import com.ixvavel.sixninexiu.audio.AudioRecordManager
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.net.HttpClient2
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.ViewUtils
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.component.dialog.SendVoiceDialog
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import com.tencent.qcloud.tim.uikit.utils.PermissionManager
import com.tencent.qcloud.tim.uikit.PushContants
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.loopj.android.http.TextHttpResponseHandler
import cz.msebera.android.httpclient.Header
import kotlinx.android.synthetic.main.dialog_say_hello.*
import status.bar.util.StatusBarHelper

import org.json.JSONObject

import java.util.ArrayList

import kotlin.random.Random

/**
 * Implements View.OnClickListener itself, so every view registered with setOnClickListener(this)
 * is routed through the single onClick dispatcher by id.
 */
class SayHelloHalfActivity : BaseActivity(), View.OnClickListener {

    private var anchorInfo: AnchorInfo? = null

    private var chatContent: String? = null
    private var audioFilePath: String? = null //文件路径
    private var audioDuration: Int = 0 //音频时长
    /**
     * Filled once in initViews; the random picks in getPropertyValuesHolder index into it, so it
     * must not be empty when chips are built.
     */
    private val keyframeList = ArrayList<Float>() //动画值
    /**
     * keysOne, keysTwo and keysThree each hold five phrases; initGreeView indexes colors and
     * backgrounds by the phrase position, so no phrase list may be longer than those five-entry
     * lists.
     */
    private val keysOne = ArrayList<String>()

    private val keysTwo = ArrayList<String>()
    private val keysThree = ArrayList<String>()
    /**
     * Text colors for the chips, matched to backgrounds by position: chip i uses colors[i] on
     * backgrounds[i].
     */
    private val colors = ArrayList<Int>()
    private val backgrounds = ArrayList<Int>()
    /**
     * Running float animators for the chips now on screen, kept so they can be cancelled before a
     * rebuild and in onDestroy.
     */
    private val chipAnimators = ArrayList<ObjectAnimator>()
    /**
     * Names the phrase list that iv_refresh shows next; it starts at 2 because initViews has
     * already shown keysOne.
     */
    private var choseList = 2

    override fun setContentView() {
        setContentView(R.layout.dialog_say_hello)
    }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.setTransparent(this, null)
        StatusBarHelper.setLightMode(this)
        overridePendingTransition(0, 0)
        // Read before isCanSendVoiceMessage below, which sends this anchor's uid.
        anchorInfo = intent.getSerializableExtra("anchor") as? AnchorInfo

        // The isEmpty guard keeps a repeated initViews from appending duplicates. The values are 8
        // times the sine of 30, 60, 90, 0, -30, -60, -90, -60 and -30 degrees: 4, about 6.93, 8,
        // 0, -4, -6.93, -8, -6.93 and -4, so chip offsets stay within plus or minus 8.
        val y = Math.sqrt(3.0) / 2 * 8
        if (keyframeList.isEmpty()) {
            keyframeList.add(8f / 2)
            keyframeList.add(y.toFloat())
            keyframeList.add(8f)
            keyframeList.add(0f)
            keyframeList.add(-8f / 2)
            keyframeList.add(-y.toFloat())
            keyframeList.add(-8f)
            keyframeList.add(-y.toFloat())
            keyframeList.add(-8f / 2)
        }
        isCanSendVoiceMessage()
        keysOne.add("关注你好久了")
        keysOne.add("来，漂亮的\n人先说话")
        keysOne.add("理我一下，我专门为\n你学的打字")
        keysOne.add("我想做你的快乐")
        keysOne.add("今天最高兴的事情就是遇到你哦")

        keysTwo.add("我有故事你有酒吗？")
        keysTwo.add("偷心盗贼\n不请自来")
        keysTwo.add("你的小可爱突然\n出现啦")
        keysTwo.add("膜拜在姐姐的\n气质之下")
        keysTwo.add("拦都拦不住手机非要给你打个招呼")

        keysThree.add("头像是我，不满意？")
        keysThree.add("有些话想\n说给你听")
        keysThree.add("看见你很漂亮我就\n给你打招呼了")
        keysThree.add("我是月老派过来\n执行任务的")
        keysThree.add("为什么不理我，是不是欲擒故纵")

        colors.add(ContextCompat.getColor(this,R.color.color_ff567b))
        colors.add(ContextCompat.getColor(this,R.color.color_ff6e10))
        colors.add(ContextCompat.getColor(this,R.color.color_5793ff))
        colors.add(ContextCompat.getColor(this,R.color.color_f886eb))
        colors.add(ContextCompat.getColor(this,R.color.color_ff814a))

        backgrounds.add(ContextCompat.getColor(this,R.color.color_ffeaef))
        backgrounds.add(ContextCompat.getColor(this,R.color.color_fff8e2))
        backgrounds.add(ContextCompat.getColor(this,R.color.color_eaf2ff))
        backgrounds.add(ContextCompat.getColor(this,R.color.color_f8f0fc))
        backgrounds.add(ContextCompat.getColor(this,R.color.color_fff1e4))

        // Dims the area outside the half-screen panel; onBackPressed and the placeholder tap clear
        // it before closing.
        rootView_say_hi.setBackgroundColor(ContextCompat.getColor(this,R.color.color_black_7f000000))

        initGreeView(keysOne)
    }

    private var mIvHead: HeadBoxView? = null
    /**
     * Builds the avatar by wrapping halfgreet_iv_headimg in a HeadBoxView at 1.4 scale with the
     * anchor's frame, then loads the head image into its inner image view; the nickname falls back
     * to an empty string. With no anchor, nothing is shown.
     */
    override fun initDatas() {
        super.initDatas()
        anchorInfo?.let { anchor ->
            mIvHead = HeadBoxView(this@SayHelloHalfActivity)
            mIvHead?.let {
                it.setHeadView(halfgreet_iv_headimg)
            }
            mIvHead?.let {
                it.setScale(1.4f)
            }
            mIvHead?.let {
                it.setHeadframe(anchor.headframe)
            }
            ImageLoader.display(this@SayHelloHalfActivity,anchor.headimage,mIvHead?.getIv_head())
            tv_nickname.text = if(!TextUtils.isEmpty(anchor.nickname))anchor.nickname else ""
        }
    }

    override fun initEvents() {
        super.initEvents()
        tv_click_input?.setOnClickListener(this)
        halfgreet_tv_send?.setOnClickListener(this)
        view_placeholder?.setOnClickListener(this)
        iv_refresh?.setOnClickListener(this)
        tv_voice_enable?.setOnClickListener(this)
        // The listener always returns true, so every editor action is consumed; only the
        // unspecified and done actions also hide the keyboard.
        edit_click_input?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(edit_click_input)
            }
            return@setOnEditorActionListener true
        }
        // The keyboard state drives the mode. Opening it shows the editor, and closing it returns
        // to the chips only when the trimmed text is blank and there is no usable recording, so a
        // draft stays visible.
        SoftKeyBoardUtil.SoftKeyboardStateHelper(
            window.decorView,
            object : SoftKeyBoardUtil.SoftKeyboardStateListener {
                override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                    LogUtil.d("SoftKeyBoardUtil", "onSoftKeyboardOpened : $keyboardHeightInPx")
                    setViewShow(false)
                }

                override fun onSoftKeyboardClosed() {
                    LogUtil.d("SoftKeyBoardUtil", "onSoftKeyboardClosed")
                    val s = edit_click_input.text.toString()
                    if (TextUtils.isEmpty(s.trim()) && (TextUtils.isEmpty(audioFilePath) || audioDuration <= 0)) {
                        setViewShow(true)
                    }
                }
            })

        edit_click_input?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                halfgreet_tv_send?.run {
                    // Send is enabled as soon as there is at least one character, including
                    // whitespace only.
                    isEnabled = s?.toString()?.length?:0 > 0
                }
                // The counter turns red from 50 characters up and grey below.
                if ( s?.toString()?.length?:0 >= 50){
                    tv_maxhint_vaule?.run {
                        setTextColor(ContextCompat.getColor(this@SayHelloHalfActivity,R.color.color_fd4259))
                    }
                }else{
                    tv_maxhint_vaule?.run {
                        setTextColor(ContextCompat.getColor(this@SayHelloHalfActivity,R.color.color_999999))
                    }
                }
                edit_click_input.run {
                    // Moves the cursor to the end, which matters after a chip tap fills the field
                    // through setText.
                    setSelection(s?.length?:0)
                }

                tv_maxhint_vaule?.run {
                    text = "${s?.length}/50"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Every touch event is forwarded, together with this activity, to the permission check
        // before voice handling; returning true consumes the whole gesture so later move and up
        // events keep arriving here.
        halfgreet_ll_voice?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                PermissionManager.create().showVoice(this@SayHelloHalfActivity,VoiceTouchHandler(this@SayHelloHalfActivity, event))
                return true
            }
        })
    }

    /**
     * Shows the too-short hint and hides it again 2000 ms later through a message posted on the
     * voice button.
     */
    private fun stopAbnormally() {
        halfgreet_rv_tooshort.visibility = View.VISIBLE
        halfgreet_ll_voice.postDelayed({
            halfgreet_rv_tooshort.visibility = View.GONE
        }, 2000)
    }

    override fun onBackPressed() {
        // The dim background is cleared before closing so it does not linger during the slide-out
        // animation set right after.
        KeyboardUtils.hideSoftInput(edit_click_input)
        rootView_say_hi.setBackgroundColor(   ContextCompat.getColor(this,R.color.transparent))
        super.onBackPressed()
        overridePendingTransition(0, R.anim.anim_view_bottom_out)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Text and voice are checked independently: when both exist, two messages are sent,
            // text first. Voice goes only when its container is on screen, which
            // setViewShow(false) arranges after a good recording.
            com.ixvavel.miyu.R.id.halfgreet_tv_send -> {
                EventTracker.track("999115")
                KeyboardUtils.hideSoftInput(edit_click_input)
                if (!TextUtils.isEmpty("${edit_click_input?.text}")) {
                    chatContent = "${edit_click_input?.text}"
                    sendGreet(TYPE_TEXT, null, 0)
                }
                if (!TextUtils.isEmpty(audioFilePath) && audioDuration > 0) {
                    if (cl_voice_container.visibility == View.VISIBLE) {
                        sendGreet(TYPE_VOICE, audioFilePath, audioDuration)
                    }
                }
            }
            // Tapping outside the panel closes the screen the same way the back key does.
            com.ixvavel.miyu.R.id.view_placeholder->{
                KeyboardUtils.hideSoftInput(edit_click_input)
                rootView_say_hi.setBackgroundColor(   ContextCompat.getColor(this,R.color.transparent))
                finish()
                overridePendingTransition(0, R.anim.anim_view_bottom_out)
            }
            com.ixvavel.miyu.R.id.tv_click_input -> {
                KeyboardUtils.showSoftInput(edit_click_input)
            }
            // Cycles the phrase sets 2 → keysTwo, 3 → keysThree, 1 → keysOne, so three taps return
            // to the starting set.
            com.ixvavel.miyu.R.id.iv_refresh -> {
                when(choseList){
                    1->{
                        initGreeView(keysOne)
                        choseList+=1
                    }
                    2->{
                        initGreeView(keysTwo)
                        choseList+=1
                    }
                    3->{
                        initGreeView(keysThree)
                        choseList = 1
                    }
                }
            }
            // This listener is attached in setViewShow only when a recording exists. It drops the
            // recording and disables send unless the field still holds non-blank text.
            com.ixvavel.miyu.R.id.iv_delete_voice -> {
                aiv_voice?.reset()
                audioFilePath = null
                audioDuration = 0
                cl_voice_container?.visibility = View.INVISIBLE
                ViewUtils.setVisible(tv_voice_enable, false)
                val s = edit_click_input?.text.toString()
                if (TextUtils.isEmpty(s.trim())) {
                    KeyboardUtils.hideSoftInput(edit_click_input)
                    halfgreet_tv_send?.isEnabled = false
                }
            }
        }
    }

    /**
     * true is chip mode: phrases and refresh visible, editor hidden and unfocusable so it cannot
     * pull up the keyboard. false is edit mode: editor and counter visible, and the recording
     * preview when one is kept.
     */
    private fun setViewShow(show: Boolean) {
        if (show) {
            tv_click_input?.visibility = View.VISIBLE
            flow_layout?.visibility = View.VISIBLE
            iv_refresh?.visibility = View.VISIBLE
            edit_click_input?.visibility = View.GONE
            tv_maxhint_vaule?.visibility = View.GONE
            edit_click_input?.setFocusable(false)
            edit_click_input?.setFocusableInTouchMode(false)

            cl_voice_container?.visibility = View.GONE
            tv_voice_enable?.visibility = View.GONE
        } else {
            tv_click_input?.visibility = View.GONE
            flow_layout?.visibility = View.GONE
            iv_refresh?.visibility = View.GONE
            edit_click_input?.visibility = View.VISIBLE
            tv_maxhint_vaule?.visibility = View.VISIBLE
            // Focusability is restored in a posted runnable, so it applies after the visibility
            // change above has been laid out.
            edit_click_input?.post {
                edit_click_input?.setFocusable(true)
                edit_click_input?.setFocusableInTouchMode(true)
                edit_click_input?.requestFocus()
            }
            // INVISIBLE keeps the container's space in edit mode, unlike the GONE used in chip
            // mode.
            cl_voice_container?.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(audioFilePath) && audioDuration > 0) {
                ViewVisibilityUtil.show(cl_voice_container)
                aiv_voice.setData(audioFilePath!!,audioDuration)
                halfgreet_tv_send?.isEnabled = true
                iv_delete_voice.setOnClickListener(this)
                tv_voice_enable?.visibility = View.VISIBLE
            }else{
                cl_voice_container?.visibility = View.INVISIBLE
                tv_voice_enable?.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds the chip row. Old animators are cancelled before their views are removed, and the
     * enter animation is posted so it runs after the loop below has added the new children.
     */
    private fun initGreeView(list:ArrayList<String>) {
        chipAnimators.forEach { it.cancel() }
        chipAnimators.clear()
        flow_layout.removeAllViews()
        startEnterAnim(flow_layout, 400)
        for (index in list.indices) {
            val tvKey = RoundTextView(this)
            tvKey.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtils.dp2px(this,60))
            tvKey.setTextColor(colors[index])
            tvKey.setBackgroundColor(backgrounds[index])
            tvKey.gravity = Gravity.CENTER_VERTICAL
            tvKey.delegate.setSolidColor(backgrounds[index])
            tvKey.delegate.setTopLeftRadius(ViewUtils.dp2px(this,12))
            tvKey.delegate.setTopRightRadius(ViewUtils.dp2px(this,12))
            tvKey.delegate.setBottomLeftRadius(ViewUtils.dp2px(this,12))
            tvKey.delegate.setBottomRightRadius(0)

            // Phrases shorter than three characters get 22sp text and 27dp side padding; longer
            // ones get 14sp and 10dp.
            if (list[index].length < 3){
                tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                tvKey.setPadding(ViewUtils.dp2px(this,27), 0, ViewUtils.dp2px(this,27), 0)
            }else{
                tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tvKey.setPadding(ViewUtils.dp2px(this,10), 0, ViewUtils.dp2px(this,10), 0)
            }

            tvKey.text = list[index]
            // Each chip gets its own endless 6000 ms float loop, kept in chipAnimators so the next
            // rebuild or onDestroy can stop it.
            val transAnim = getTransAnim(tvKey, 6000)
            transAnim?.start()
            transAnim?.let { chipAnimators.add(it) }
            tvKey.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Line breaks used for layout in the phrase are removed before it goes into
                    // the editor; switching to edit mode then shows it, and the text watcher
                    // enables send.
                    edit_click_input.setText((tvKey.text as String).toString().replace("\n", ""))
                    setViewShow(false)
                }
            })
            flow_layout.addView(tvKey)

        }
    }

    override fun onDestroy() {
        chipAnimators.forEach { it.cancel() }
        chipAnimators.clear()
        super.onDestroy()
    }

    /**
     * Combines independent random X and Y paths into one linear animator that repeats forever;
     * each path starts and ends at 0, so repeats join without a jump.
     */
    private fun getTransAnim(view: View, time: Int): ObjectAnimator? {
        val translationXValueHolder: PropertyValuesHolder = getPropertyValuesHolder(View.TRANSLATION_X)
        val translationYValueHolder: PropertyValuesHolder = getPropertyValuesHolder(View.TRANSLATION_Y)
        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, translationXValueHolder, translationYValueHolder).setDuration(time.toLong())
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.repeatCount = ObjectAnimator.INFINITE
        return objectAnimator
    }

    /**
     * Builds 13 keyframes at twelfths of the cycle. The first and last are 0 and the eleven inner
     * ones take random entries of keyframeList; with the 6000 ms used by getTransAnim, each step
     * lasts 500 ms.
     */
    private fun getPropertyValuesHolder(view: Property<View, Float>): PropertyValuesHolder {
        val kf = arrayOfNulls<Keyframe>(13)
        kf[0] = Keyframe.ofFloat(0f, 0f)
        kf[1] = Keyframe.ofFloat(0.0833333333f, keyframeList[Random.nextInt(keyframeList.size)])
        kf[2] = Keyframe.ofFloat(0.1666666667f, keyframeList[Random.nextInt(keyframeList.size)])
        kf[3] = Keyframe.ofFloat(0.25f, keyframeList[Random.nextInt(keyframeList.size)])
        kf[4] = Keyframe.ofFloat(0.3333333333f, keyframeList[Random.nextInt(keyframeList.size)])
        kf[5] = Keyframe.ofFloat(0.4166666667f, keyframeList[Random.nextInt(keyframeList.size)])
        kf[6] = Keyframe.ofFloat(0.5f, keyframeList[Random.nextInt(keyframeList.size)])
        kf[7] = Keyframe.ofFloat(0.5833333333f, keyframeList[Random.nextInt(keyframeList.size)])
        kf[8] = Keyframe.ofFloat(0.6666666667f, keyframeList[Random.nextInt(keyframeList.size)])
        kf[9] = Keyframe.ofFloat(0.75f, keyframeList[Random.nextInt(keyframeList.size)])
        kf[10] = Keyframe.ofFloat(0.8333333333f, keyframeList[Random.nextInt(keyframeList.size)])
        kf[11] = Keyframe.ofFloat(0.9166666667f, keyframeList[Random.nextInt(keyframeList.size)])
        kf[12] = Keyframe.ofFloat(1f, 0f)
        return PropertyValuesHolder.ofKeyframe(view, *kf)
    }

    private fun startEnterAnim(view: ViewGroup, duration: Int) {
        view.post(EnterAnimRunnable(view, duration))
    }

    /**
     * Runs once per rebuild and animates each child present at that moment: a scale from 0 to full
     * size around its centre plus a fade-in. With a shared interpolator and the set's duration
     * applied to both parts, 400 gives 800 ms.
     */
    private class EnterAnimRunnable(group: ViewGroup, duration: Int) :
        Runnable {
        private val mGroup: ViewGroup
        private val mDuration: Int
        override fun run() {
            val count: Int = mGroup.getChildCount()
            for (i in 0 until count) {
                val mScaleAnimation: ScaleAnimation =
                    ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                mScaleAnimation.setDuration(mDuration.toLong())
                val alphaAnimation: AlphaAnimation = AlphaAnimation(0.0f, 1f)
                alphaAnimation.duration = mDuration.toLong() * 2
                val animationSet: AnimationSet = AnimationSet(true)
                animationSet.duration = mDuration.toLong() * 2
                animationSet.addAnimation(mScaleAnimation)
                animationSet.addAnimation(alphaAnimation)
                mGroup.getChildAt(i).startAnimation(animationSet)
            }
        }

        init {
            mGroup = group
            mDuration = duration
        }
    }


    /**
     * The dialog is created, shown and given a 60 countdown only when send is true and none
     * exists. After that, send only toggles its flag while it is showing.
     */
    fun showVoiceDialog(send: Boolean) {
        if (send && mSendVoiceDialog == null) {
            mSendVoiceDialog = SendVoiceDialog.create(this)
            mSendVoiceDialog?.show()
            mSendVoiceDialog?.setCountDown(60)
        }
        if (mSendVoiceDialog?.isShowing == true) {
            mSendVoiceDialog?.setSendFlag(send)
        }
    }

    /**
     * When true at the end of a recording, recordComplete discards the audio without showing the
     * too-short hint.
     */
    var mAudioCancel = false
    private var mSendVoiceDialog: SendVoiceDialog? = null
    /**
     * The reference is cleared only when the dialog was showing, so the next showVoiceDialog(true)
     * creates a fresh one.
     */
    fun dismissVoiceDialog() {
        mSendVoiceDialog?.run {
            if (isShowing) {
                dismiss()
                mSendVoiceDialog = null
            }
        }
    }

    var mStartRecordY: Float = 0f
    /**
     * Lazy creation means recordListener, declared below, has been initialised by the first
     * access.
     */
    val recordManager: AudioRecordManager by lazy {
        AudioRecordManager(1, 60, recordListener)
    }

    private val recordListener = object : AudioRecordListener {
        override fun onAudioProgress(progress: Int) {
        }

        override fun onAudioRecordStart() {
        }

        // Only effective results are kept and passed on; non-effective ones are ignored, with no
        // too-short hint.
        override fun onAudioFinish(effective: Boolean, audio: String?, duration: Int) {
            if (effective) {
                audioFilePath = audio
                audioDuration = duration
                recordComplete(effective);
            }
        }

        override fun onAudioInitFailed(msg: String) {
        }
    }

    /**
     * Checks run in this order: missing data shows the hint, a cancelled recording is dropped
     * quietly, a recording of 1 or less is dropped with the hint, and anything else closes the
     * dialog and shows the preview in edit mode. For example, a duration of 1 is rejected, while 2
     * is kept.
     */
    private fun recordComplete(effective: Boolean) {
        if (!effective || audioDuration == 0 || TextUtils.isEmpty(audioFilePath)) {
            stopAbnormally()
            return
        }
        if (mAudioCancel) {
            audioFilePath = null
            audioDuration = 0
            dismissVoiceDialog()
        } else {
            if (audioDuration <= 1) {
                audioFilePath = null
                audioDuration = 0
                stopAbnormally()
            } else {
                dismissVoiceDialog()
                setViewShow(false)
            }
        }
    }

    companion object {

        const val TYPE_TEXT = 1
        const val TYPE_VOICE = 2
        /**
         * Puts the anchor under the key "anchor" that initViews reads back.
         */
        fun start(context: Context, anchorInfo: AnchorInfo) {
            EventTracker.track("999114")
            context.startActivity(
                Intent(context, SayHelloHalfActivity::class.java).apply {
                    putExtra("anchor", anchorInfo)
                }
            )
        }
    }


    /**
     * Does nothing without an anchor. Otherwise it builds the message (voice duration in seconds
     * becomes milliseconds, so 3 becomes 3000) and points the shared C2C chat manager at this
     * anchor before sending, so the message goes to the anchor's uid.
     */
    private fun sendGreet(type:Int,path:String?,duration:Int) {
        if (anchorInfo != null) {
            val info = anchorInfo
            var mChatInfo: MessageInfo? = null
            when (type) {
                TYPE_TEXT ->{
                    mChatInfo = MessageInfoUtil.buildTextMessage(chatContent)
                }
                TYPE_VOICE ->{
                    mChatInfo = MessageInfoUtil.buildAudioMessage(path, duration * 1000)
                }
            }
            val chatInfo = ChatInfo()
            chatInfo.type = TIMConversationType.C2C
            chatInfo.id = info!!.uid
            chatInfo.chatName = info.nickname
            val chatManager = C2CChatManagerKit.getInstance()
            chatManager.setCurrentChatInfo(chatInfo)
            chatManager.setIsFriend(0)
            chatManager.setIs_anchor(1)
            chatManager.setNickName(info.nickname)
            chatManager.setSelfNickName(AppGlobals.currentUser?.nickname)
            chatManager.sendMessage(mChatInfo, false, object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                    ToastUtil2.show("发送成功")
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    ToastUtil2.show("发送失败")
                }
            })
            // Finishes right after queuing the send without waiting for the callback. A toast
            // reports success or failure. With a null anchorInfo nothing is
            // sent and the screen stays open.
            finish()
        }
    }
    /**
     * Asks the server, with a 1200 timeout, whether voice may be sent to this anchor, and stores
     * the answer in global flags: 1 when the code is 200, otherwise 2, plus the server message.
     */
    private fun isCanSendVoiceMessage(){
        var params = NSRequestParams()
        with(HttpClient2.getInstance()){
            params.put("uid", anchorInfo?.uid)
            setTimeout(1200)
            post("https://api.chatroom.example/tcmsg/imVoice/isSendUserVoiceMessage", params, object : TextHttpResponseHandler() {
                override fun onSuccess(
                        statusCode: Int,
                        headers: Array<Header?>?,
                        responseString: String?
                ) {
                    try {
                        val `object` = JSONObject(responseString)
                        if (`object`.has("code")) {
                            val code = `object`.optInt("code")
                            // getString throws when "message" is absent; the catch below then
                            // leaves both flags unchanged, because this read comes before either
                            // assignment.
                            val message = `object`.getString("message")
                            PushContants.ISSENDVOICEMESSAGE = if(code == 200){
                                1
                            }else{
                                2
                            }
                            PushContants.SENDVOICEMESSAGEREASON = message
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A failed request is ignored, so the flags keep whatever values they had before.
                override fun onFailure(
                        statusCode: Int,
                        headers: Array<Header?>?,
                        responseString: String?,
                        throwable: Throwable?
                ) {

                }
            })
        }
    }
}

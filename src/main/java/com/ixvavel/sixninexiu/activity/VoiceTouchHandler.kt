package com.ixvavel.sixninexiu.activity

import android.view.MotionEvent
import com.tencent.qcloud.tim.uikit.utils.PermissionManager

/**
 * One touch on the say-hello screen's hold-to-talk button, run once the microphone may be used:
 * press starts recording with the countdown dialog, sliding up past CANCEL_DISTANCE marks the clip
 * cancelled (sliding back keeps it), letting go stops it (a cancelled clip is dropped) and closes the dialog.
 */
class VoiceTouchHandler(
    private val activity: SayHelloHalfActivity,
    private val event: MotionEvent?
) : PermissionManager.PermissionCallback {

    override fun onGranted() {
        val e = event ?: return
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                activity.mAudioCancel = false
                activity.mStartRecordY = e.y
                activity.showVoiceDialog(true)
                activity.recordManager.startRecord()
            }
            MotionEvent.ACTION_MOVE -> {
                activity.mAudioCancel = activity.mStartRecordY - e.y > CANCEL_DISTANCE
                activity.showVoiceDialog(!activity.mAudioCancel)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (activity.mAudioCancel) {
                    activity.recordManager.cancelRecord()
                } else {
                    activity.recordManager.stopRecord()
                }
                activity.dismissVoiceDialog()
            }
        }
    }

    companion object {
        const val CANCEL_DISTANCE = 100f
    }
}

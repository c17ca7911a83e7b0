package com.ixvavel.sixninexiu.fragment.topic

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager

/** The topic activity's title in the topic introduction: a tap takes part (publishes a dynamic with the topic). */
class TopicLinkSpan(private val fragment: TopicDetailFragment, private val topic: Topic) : ClickableSpan() {
    override fun onClick(widget: View) {
        PersonalDialogManager.getBroadcastRegistry().showDynamicDialog(fragment.activity, topic)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#4A90E2")
        ds.isUnderlineText = false
    }
}

// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit.modules.chat.base, not served
// here): base of the chat view, with the callback told how each send from the view ended.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class AbsChatLayout extends LinearLayout {
    public interface SendMessageCallBack {
        void onSendFiled(int code, String desc);

        void onSendSucceed();
    }

    public AbsChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the customised chat UI kit (modules.chat.layout.message.holder, not served here): the
// hook MessageLayout calls to draw each custom message.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info, IOnPersonalDynamicClick listener);
}

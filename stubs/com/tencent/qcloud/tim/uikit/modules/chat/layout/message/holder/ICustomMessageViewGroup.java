// Stand-in for the customised chat UI kit (modules.chat.layout.message.holder, not served here): the
// row a custom-message draw hook fills: a view inside the bubble, or one that replaces the whole row.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);

    void addMessageItemView(View view);
}

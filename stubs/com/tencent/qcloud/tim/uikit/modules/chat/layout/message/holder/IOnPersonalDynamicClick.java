// Stand-in for the customised chat UI kit (modules.chat.layout.message.holder, not served here): passed
// through to the draw hook for taps on a dynamic card; the app calls nothing on it.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

public interface IOnPersonalDynamicClick {
}

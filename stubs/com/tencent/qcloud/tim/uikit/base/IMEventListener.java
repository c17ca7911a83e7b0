// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit.base, not served here): base
// class of IM event listeners; the app's subclass overrides nothing, so it has no hooks here.
package com.tencent.qcloud.tim.uikit.base;

public abstract class IMEventListener {
}

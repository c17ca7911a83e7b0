// Stand-in for the customised chat UI kit's voice-call window (not served here): voice calls are not
// part of this build, so the floating call window is never shown.
package com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow;

public class VoiceCallWindowManager {
    public static boolean mIsShowFloatView;
}

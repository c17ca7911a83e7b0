// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit, not served here): the kit's
// entry point. init keeps the application context and marks the IM SDK as ready (TUIKitImpl.isInitTimSDK).
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.media.AudioManager;

public class TUIKit {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        TUIKitImpl.isInitTimSDK = true;
    }

    /** The application context given to init, or null before it. */
    public static Context getAppContext() {
        return appContext;
    }

    public static AudioManager getAudioManager() {
        return (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    }
}

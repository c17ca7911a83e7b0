package com.ixvavel.sixninexiu.thirdfunc.agora;

// Stand-in for the Agora voice engine (a native voice SDK, not served here): it keeps the settings
// the app gives it; no audio is captured or played.
public class AgoraEngine {
    private static final AgoraEngine instance = new AgoraEngine();

    private int soundQuality;

    public static AgoraEngine getInstance() {
        return instance;
    }

    public void setSoundQuality(int quality) {
        this.soundQuality = quality;
    }

    public int getSoundQuality() {
        return soundQuality;
    }
}

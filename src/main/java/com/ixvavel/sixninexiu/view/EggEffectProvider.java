package com.ixvavel.sixninexiu.view;

import com.ixvavel.sixninexiu.common.util.SvgaResourceManager;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.InputStream;

/**
 * The two animations of an egg draw, parsed once from the activity files: the machine turning out
 * an egg (anim_niudan) and the yellow egg opening on the prize (anim_yellow_egg). A file not yet
 * downloaded gives null, and reset drops both so the next draw parses them again.
 */
public final class EggEffectProvider {
    static final String OLD_ACTIVITY_URL = "https://img.liveapp.example/resource/mobile/activity/old2020/";
    private static SVGAVideoEntity backEntity;
    private static SVGAVideoEntity yellowEntity;

    private EggEffectProvider() {
    }

    public static SVGAVideoEntity getBackEntity() {
        if (backEntity == null) {
            parse(SvgaResourceManager.ANIM_NIUDAN, true);
        }
        return backEntity;
    }

    public static SVGAVideoEntity getYellowEntity() {
        if (yellowEntity == null) {
            parse(SvgaResourceManager.ANIM_YELLOW_EGG, false);
        }
        return yellowEntity;
    }

    public static void reset() {
        backEntity = null;
        yellowEntity = null;
    }

    private static void parse(String name, final boolean back) {
        InputStream input = SvgaResourceManager.Companion.getInstance().openOldBackSvga(OLD_ACTIVITY_URL, name);
        if (input == null) {
            return;
        }
        SVGAParser.shareParser().decodeFromInputStream(input, name, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (back) {
                    backEntity = videoItem;
                } else {
                    yellowEntity = videoItem;
                }
            }

            @Override
            public void onError() {
            }
        }, true, null, null);
    }
}

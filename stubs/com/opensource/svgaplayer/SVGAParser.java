// Stand-in for the SVGA animation player (SVGAPlayer-Android, not served here): the parser. It reads
// no animation data; a decode reports, on the main thread, that it completed with an entity, or an
// error when the source is an asset the app does not hold.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> files);
    }

    /** Fetches the file behind a URL. The stand-in's decodeFromURL fetches nothing, so by itself this only hands back a cancel action. */
    public static class FileDownloader {
        public Function0<Unit> resume(URL url, Function1<InputStream, Unit> complete, Function1<Exception, Unit> failure) {
            return () -> Unit.INSTANCE;
        }
    }

    public static final class Companion {
        public SVGAParser shareParser() {
            return SVGAParser.shareParser();
        }
    }

    public static final Companion Companion = new Companion();
    private static SVGAParser shared;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public static SVGAParser shareParser() {
        if (shared == null) {
            shared = new SVGAParser(null);
        }
        return shared;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        // shareParser has no context to read assets with.
        if (context != null) {
            try (InputStream asset = context.getAssets().open(name)) {
                complete(name, callback);
                return;
            } catch (IOException notHeld) {
                // falls through to the error
            }
        }
        if (callback != null) {
            MAIN.post(callback::onError);
        }
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        complete(String.valueOf(url), callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        if (closeInputStream && inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        complete(cacheKey, callback);
    }

    private void complete(String source, ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        SVGAVideoEntity entity = new SVGAVideoEntity(source);
        MAIN.post(() -> callback.onComplete(entity));
    }
}

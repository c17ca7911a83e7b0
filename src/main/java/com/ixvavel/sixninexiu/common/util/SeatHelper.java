package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The "tycoon returns" entry animation: entries with a special id play one after another in the
 * room's SVGA view, each with the user's welcome text (EnterRoomAnimCallback).
 */
public class SeatHelper {
    static final String TAG = "SeatHelper";

    SVGAImageView svgaController;
    ChatMessage currentEntry;
    final List<ChatMessage> pending = new ArrayList<>();
    boolean decoding;

    private SeatHelper(SVGAImageView view) {
        this.svgaController = view;
    }

    public static SeatHelper with(SVGAImageView view) {
        return new SeatHelper(view);
    }

    /** Queues entry; it plays now if nothing is playing. */
    public void play(ChatMessage entry) {
        if (entry == null) {
            return;
        }
        if (currentEntry != null && !decoding && svgaController != null && !svgaController.isAnimating()) {
            // the last entry has played: it leaves the queue
            pending.remove(currentEntry);
            currentEntry = null;
        }
        pending.add(entry);
        if (currentEntry == null) {
            playNext();
        }
    }

    void playNext() {
        if (pending.isEmpty() || svgaController == null) {
            finish();
            return;
        }
        currentEntry = pending.get(0);
        String name = "enterroom_localtycoon_" + currentEntry.getSpecialId() + ".svga";
        decoding = true;
        new SVGAParser(svgaController.getContext()).decodeFromAssets(name, new EnterRoomAnimCallback(this));
    }

    void finish() {
        currentEntry = null;
        pending.clear();
    }

    public void release() {
        finish();
        if (svgaController != null) {
            svgaController.stopAnimation();
        }
        svgaController = null;
    }
}

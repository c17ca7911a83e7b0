/*
 * Receives the result of decoding an enter-room SVGA effect for SeatHelper and either plays it
 * with a greeting overlay or recovers from the failure. On success it clears the decoding flag,
 * builds a centred white bold 22px text layer naming the entrant, or a fixed anonymous name when
 * the stealth card flag is 1, and hands it with the video to svgaController. On error it deletes
 * the cached file named from the entry's special id, then drops the head of pending and plays the
 * next entry, or finishes when pending is empty.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class EnterRoomAnimCallback implements SVGAParser.ParseCompletion{

    final SeatHelper seatHelper;

    EnterRoomAnimCallback(SeatHelper seatHelper) {
        this.seatHelper = seatHelper;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoEntity) {
        // Cleared before the null checks so a new decode can begin even when nothing ends up
        // playing.
        seatHelper.decoding = false;
        if (seatHelper.currentEntry == null) {
            return;
        }
        if(seatHelper.svgaController == null) return;
        LogUtil.d(SeatHelper.TAG, "startAnimator  onComplete");
        final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(22);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The overlay key depends on the special id; for an id outside the listed ones it stays
        // empty and setDynamicText receives that empty key.
        String bitmap = "";
        if(TextUtils.equals(seatHelper.currentEntry.getSpecialId(), "2000561") || TextUtils.equals(seatHelper.currentEntry.getSpecialId(), "2000560")){
            bitmap = "Bitmap3";
        }else if(TextUtils.equals(seatHelper.currentEntry.getSpecialId(), "2000559") || TextUtils.equals(seatHelper.currentEntry.getSpecialId(), "2000558")){
            bitmap = "Bitmap2";
        }else if(TextUtils.equals(seatHelper.currentEntry.getSpecialId(), "2000557") || TextUtils.equals(seatHelper.currentEntry.getSpecialId(), "2000556")){
            bitmap = "Bitmap3";
        }else if(TextUtils.equals(seatHelper.currentEntry.getSpecialId(), "2000555")){
            bitmap = "Bitmap1";
        }
        if (seatHelper.currentEntry.getStealthCard() == 1) {
            dynamicEntity.setDynamicText("欢迎 神秘人 王者归来", textPaint, bitmap);
        } else {
            dynamicEntity.setDynamicText("欢迎 " + seatHelper.currentEntry.getNickname() + " 王者归来", textPaint, bitmap);
        }
        // The video and its text layer must be set before startAnimation, or the controller has
        // nothing to play.
        seatHelper.svgaController.setVideoItem(videoEntity, dynamicEntity);
        seatHelper.svgaController.startAnimation();
    }

    @Override
    public void onError() {
        seatHelper.decoding = false;
        if(seatHelper.currentEntry != null && !TextUtils.isEmpty(seatHelper.currentEntry.getSpecialId())) {
            // The file name is rebuilt from the special id so the cached copy that failed to parse
            // is removed from SvgaResourceManager.
            String name = "enterroom_localtycoon_" + seatHelper.currentEntry.getSpecialId() + ".svga";
            SvgaResourceManager.Companion.getInstance().deleteSvgaFile(name);
        }
        LogUtil.d(SeatHelper.TAG, "startAnimator  onError");
        // Removing index 0 before playNext advances the queue one step, so the next call to
        // playNext works on the following entry.
        if (seatHelper.pending.size() > 0) {
            seatHelper.pending.remove(0);
            seatHelper.playNext();
        } else {
            seatHelper.finish();
        }
    }
}

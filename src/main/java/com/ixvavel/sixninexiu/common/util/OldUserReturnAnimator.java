/*
 * Plays a queue of SVGA animations, one per OldUserReturnBean, on a single SVGAImageView.
 * startAnimator appends a bean and starts playback only when the queue was empty. playNext decodes
 * the animation for the head bean, from a cached file when SvgaResourceManager has one and
 * otherwise from a remote URL. Decode results go to OldUserReturnParseCallback.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.ImageView;

import com.ixvavel.sixninexiu.bean.OldUserReturnBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class OldUserReturnAnimator {

    static final String TAG = "cn";

    private SVGAParser svgaParser;
    SVGAImageView svgaView;
    /**
     * playNext always reads index 0 and never removes it, so a size of 1 right after an add means
     * the queue was empty.
     */
    List<OldUserReturnBean> pendingBeans;

    /**
     * Held only for getInstance; the public constructor also builds animators that are not stored
     * here.
     */
    private static OldUserReturnAnimator instance;

    public OldUserReturnAnimator(SVGAImageView svgaView) {
        this.svgaView = svgaView;
        initView();
    }

    void playNext() {
        if (pendingBeans != null) {
            if (svgaView != null) {
                if (pendingBeans.size() > 0) {
                    // A null head returns at once, without decoding and without calling
                    // stopIfIdle.
                    OldUserReturnBean bean = pendingBeans.get(0);
                    if (bean == null) {
                        return;
                    }
                    LogUtil.log(OldUserReturnAnimator.TAG, bean.toString());
                    final OldUserReturnParseCallback callback = new OldUserReturnParseCallback(this, bean);
                    // Example: a bean whose type is 2 maps to phone_2.svga.
                    String name = "phone_" + bean.getType() + ".svga";
                    FileInputStream inputStream = SvgaResourceManager.Companion
                            .getInstance()
                            .openOldBackSvga(
                                    "https://img.cdn.example/resource/mobile/activity/old2020/", name
                            );
                    if (inputStream != null) {
                        final String path = name;
                        svgaParser.decodeFromInputStream(
                                inputStream, path, callback,
                                true, null, path
                        );
                    } else {
                        try {
                            URL url = new URL("https://img.cdn.example/resource/mobile/activity/old2020/" + name);
                            svgaParser.decodeFromURL(url, callback, null);
                        } catch (
                                MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            }
        }
        // Reached when the queue or view is missing or the queue is empty; stopIfIdle then stops a
        // running animation only if the queue is empty.
        stopIfIdle();
    }

    public void stopIfIdle() {
        if (pendingBeans != null) {
            if (svgaParser != null) {
                if (svgaView != null) {
                    if (svgaView.isAnimating()) {
                        if (pendingBeans.size() == 0) {
                            svgaView.stopAnimation();
                        }
                    }
                }
            }
        }
    }

    public void initView() {
        svgaParser = SVGAParser.Companion.shareParser();
        pendingBeans = new ArrayList<>();
        svgaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        svgaView.setCallback(new OldUserReturnSvgaCallback(this));
    }

    /**
     * Clears the static instance, so the next getInstance builds a new animator. With svgaView
     * null afterwards, startAnimator and playNext do nothing.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
        if (svgaView != null) {
            svgaView.clearAnimation();
            svgaView.stopAnimation();
            svgaView.clear();
            svgaView = null;
        }
    }

    /**
     * On later calls the argument is ignored and the existing animator, still bound to its first
     * view, is returned.
     */
    public static OldUserReturnAnimator getInstance(SVGAImageView svgaView) {
        if (instance == null) {
            instance = new OldUserReturnAnimator(svgaView);
        }
        return instance;
    }

    public void startAnimator(OldUserReturnBean bean) {
        LogUtil.log(OldUserReturnAnimator.TAG, "startAnimator");
        if (pendingBeans != null
                && svgaParser != null
                && svgaView != null
        ) {
            LogUtil.log(OldUserReturnAnimator.TAG, "startAnimator  add");
            pendingBeans.add(bean);
            // Only the add that fills an empty queue starts playback; later beans are only queued
            // here.
            if (pendingBeans.size() == 1) {
                playNext();
            }
        }
    }

}

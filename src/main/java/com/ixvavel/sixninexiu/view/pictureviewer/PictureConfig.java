/*
 * The Builder writes straight into one PictureConfig, and build() returns that same object, so a
 * setter called after build still changes it. The fields are package-private and
 * ImagePagerActivity reads them directly. Being Serializable lets the config travel inside an
 * Intent.
 */
package com.ixvavel.sixninexiu.view.pictureviewer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What ImagePagerActivity shows: the image URLs, the first page, whether "n/total" is shown and
 * the picture shown while one loads.
 */
public class PictureConfig implements Serializable {
    /**
     * Must not be null, because ImagePagerActivity calls its size and get.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Zero-based index of the first page shown.
     */
    int position;
    String downloadPath;
    boolean showNumber;
    boolean needDownload;
    /**
     * A drawable resource id; it stays 0 unless setPlacrHolder is called.
     */
    int placeHolder;

    public static class Builder {
        private final PictureConfig config = new PictureConfig();

        public Builder setListData(ArrayList<String> list) {
            config.list = list;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setDownloadPath(String path) {
            config.downloadPath = path;
            return this;
        }

        public Builder setIsShowNumber(boolean show) {
            config.showNumber = show;
            return this;
        }

        public Builder needDownload(boolean need) {
            config.needDownload = need;
            return this;
        }

        public Builder setPlacrHolder(int resId) {
            config.placeHolder = resId;
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}

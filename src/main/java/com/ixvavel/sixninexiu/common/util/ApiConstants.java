package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.AppGlobals;

import java.io.File;

/**
 * Addresses named by constant rather than written out: the gift endpoints and the folder the
 * splash ad images are kept in.
 */
public class ApiConstants {
    public static final String BAG_GIFT_LIST = "https://api.live.example/index.php/common/getBagGiftList";
    public static final String SEND_GIFT = "https://api.live.example/index.php/gift/sendGift";
    /** The same send endpoint, used for gifts to several mic users one after another. */
    public static final String SEND_GIFT_URL = SEND_GIFT;
    /** Folder of the downloaded splash ad images (in the app's files). */
    public static final String SPLASH_COVER = new File(AppGlobals.appContext.getFilesDir(), "splash_cover").getAbsolutePath();
}

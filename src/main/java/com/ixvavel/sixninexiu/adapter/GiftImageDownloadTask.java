/*
 * Runnable that downloads one chat gift image into the app's cache directory, using a URL and a
 * file name that both carry the gift's cached version. Any exception is printed and swallowed.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.ChatGiftVersionCache;
import com.ixvavel.sixninexiu.common.util.DialogUtil;
import com.ixvavel.sixninexiu.common.util.gift.GiftResourceCache;

public class GiftImageDownloadTask implements Runnable {
    final String giftId;

    final GiftResourceCache owner;

    public GiftImageDownloadTask(GiftResourceCache owner, String giftId) {
        this.owner=owner;
        this.giftId = giftId;
    }

    @Override
    public void run() {
        try {
            String ver = ChatGiftVersionCache.Companion.getInstance().getVersion(giftId);
            String url = "https://images.example/resource/mobile/image/chat/mgift"
                    + giftId + ".png?v=" + ver;
            // The file name joins id and version: gift 12 at version 3 is saved as mgift12_3, so
            // each version gets its own file.
            DialogUtil.downloadImage(DialogUtil.getCacheDir(owner.context),url,"mgift"+giftId+"_"+ver, true);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Binds one Banner to one ImageView in the payment dialog's BGABanner. It logs the banner's
 * getBanner value, then loads the getAlert_banner image into the view with the dialog's context.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.bean.Banner;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import org.jetbrains.annotations.Nullable;

public final class ZhiFuBannerBinder implements BGABanner.Adapter<ImageView, Banner> {

    final ZhiFuFastDialog dialog;

    ZhiFuBannerBinder(ZhiFuFastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void fillBannerItem(@Nullable BGABanner bgaBanner, @Nullable ImageView imageView, @Nullable Banner banner, int i2) {
        String str;
        StringBuilder sb = new StringBuilder();
        sb.append("展示 : ");
        String str2 = null;
        // A null banner is still logged, with the text showing null, and a null address is then
        // passed to ImageLoader.
        if (banner != null) {
            str = banner.getBanner();
        } else {
            str = null;
        }
        sb.append(str);
        LogUtil.d("ZhiFuActivity >> ", sb.toString());
        // When there is no ImageView, only the log line is written.
        if (imageView != null) {
            Context context = dialog.getContext();
            if (banner != null) {
                str2 = banner.getAlert_banner();
            }
            ImageLoader.display(context, str2, imageView);
        }
    }
}

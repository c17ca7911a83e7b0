/*
 * Computes an md5 of the url when run and saves it in the private "sp_ttdownloader_md5"
 * preferences, keyed by the ad model's id as a string.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.text.TextUtils;
import com.ss.android.downloadad.api.model.AdDownloadModel;
import com.ss.android.downloadlib.utils.Md5Utils;

// Computes the md5 for the given value and stores it under the ad's id.
class SaveMd5Task implements Runnable {
    final AppDownloadHandler handler;
    final String url;
    final AdDownloadModel adModel;
    SaveMd5Task(AppDownloadHandler handler, String url, AdDownloadModel adModel) {
        this.handler = handler;
        this.url = url;
        this.adModel = adModel;
    }

    @Override
    public void run() {
        String md5 = Md5Utils.getMd5(url);
        // A null or empty md5 writes nothing, so any value already stored for this id stays.
        if (TextUtils.isEmpty(md5)) {
            return;
        }
        // apply() commits asynchronously, and a later run for the same id overwrites the entry.
        AppContextProvider.getContext().getSharedPreferences("sp_ttdownloader_md5", Context.MODE_PRIVATE).edit().putString(String.valueOf(adModel.getId()), md5).apply();
    }
}

/*
 * Receives the splash ad list as text and parses it through AdManager. Only when a data list is
 * present does it store that list on the manager, cache the raw JSON, start image caching and pass
 * the parsed result to the optional callback; any other outcome ends in the callback's onFail.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.AdvertiseMentResult;
import com.ixvavel.sixninexiu.common.event.LoadCallback;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Takes the splash ad list from the server: keeps it, caches its JSON and pre-loads the images.
 */
class AdListResponseHandler extends TextHttpResponseHandler {
    final AdManager adManager;
    final LoadCallback<Object> callback;

    AdListResponseHandler(AdManager adManager, LoadCallback<Object> callback) {
        this.adManager = adManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        AdvertiseMentResult result = null;
        try {
            result = AdManager.parseAdResult(responseString);
        } catch (RuntimeException e) {
            LogUtil.e(AdManager.TAG, e.toString());
        }
        // A parse error or a missing data list goes through onFailure with a null throwable, so
        // the stored list and the cached JSON stay as they were.
        if (result == null || result.getData() == null) {
            onFailure(statusCode, headers, responseString, null);
            return;
        }
        adManager.ads = result.getData();
        AdManager.saveCachedAdJson(responseString);
        adManager.cacheAdImages();
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (callback != null) {
            callback.onFail();
        }
    }
}

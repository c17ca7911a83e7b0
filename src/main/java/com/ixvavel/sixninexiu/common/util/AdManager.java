/*
 * Keeps the app's list of splash and banner ads. The list is loaded first from JSON cached in
 * AppConfig, then refreshed by a POST whose response goes to AdListResponseHandler along with this
 * manager. Ads of type 4 or 5 are kept apart from all others, and getRandomAd draws only from the
 * others. Ad images are stored under ApiConstants.SPLASH_COVER with a name taken from the picture
 * URL, so downloadAdImage looks for that file first and downloads only when it is absent. Cache
 * preparation and image downloads run on CacheManager's executor.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.bean.AdvertiseMentResult;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.download.DownloadHelper;
import com.ixvavel.sixninexiu.common.event.LoadCallback;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class AdManager {

    /**
     * Null until a cached or fetched result supplies data, and every reader here checks for null.
     * Package-private, so classes in this package that are handed this manager can read or replace
     * it.
     */
    ArrayList<AdvertiseMent> ads = null;

    private Random random;

    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";
    public static final String TYPE_4 = "4";
    public static final String TYPE_5 = "5";

    /**
     * The constructor overwrites this with the value saved in AppConfig, and setDisplayInterval
     * writes to both places.
     */
    private int displayInterval = 80;

    /**
     * The cached list is installed before the network request goes out, so getRandomAd can answer
     * from the last saved response while the fresh one is in flight.
     */
    public AdManager() {
        long now = System.currentTimeMillis();
        displayInterval = AppConfig.getInstance().getGdtAdRatio();
        random = new Random();
        createCacheDir();
        String json = getCachedAdJson();
        if (!TextUtils.isEmpty(json)) {
            AdvertiseMentResult result = parseAdResult(json);
            if (result != null) {
                this.ads = result.getData();
            }
        }
        requestAds(null);
        LogUtil.i(TAG, "admanager init  = " + (System.currentTimeMillis() - now));
    }

    public static String getCachedAdJson() {
        return AppConfig.getInstance().getSplashAdJson();
    }

    /**
     * Returns null when no list is loaded, and an empty list when no ad has type "4" or "5"; the
     * match is on exact strings.
     */
    private List<AdvertiseMent> getSpecialAds() {
        if (ads != null) {
            List<AdvertiseMent> specialAds = new ArrayList<>();
            for (AdvertiseMent ad : ads) {
                //特殊类型广告
                if (TextUtils.equals(ad.getAd_type(), TYPE_4) || TextUtils.equals(ad.getAd_type(), TYPE_5)) {
                    specialAds.add(ad);
                }
            }
            return specialAds;
        } else {
            return null;
        }
    }

    /**
     * The complement of getSpecialAds: every ad whose type is neither "4" nor "5", or null when no
     * list is loaded.
     */
    private List<AdvertiseMent> getBannerAds() {
        if (ads != null) {
            List<AdvertiseMent> specialAds = new ArrayList<>();
            for (AdvertiseMent ad : ads) {
                //非特殊类型广告
                if (!TextUtils.equals(ad.getAd_type(), TYPE_4) && !TextUtils.equals(ad.getAd_type(), TYPE_5)) {
                    specialAds.add(ad);
                }
            }
            return specialAds;
        } else {
            return null;
        }
    }

    static final String TAG = "Ba";
    private void createCacheDir() {
        File target = new File(ApiConstants.SPLASH_COVER);
        if (!target.exists()) target.mkdirs();
    }

    /**
     * 获取广告
     * @param callback 结果回调，可为空
     */
    public void requestAds(final LoadCallback<Object> callback) {
        // Sends the screen height as "high" and the width as "width". The callback may be null.
        prepareCache();
        HttpClient2 httpClient = HttpClient2.getInstance();
        RequestParams requestParams = new RequestParams();
        requestParams.put("high", DisplayUtil.getHeight(AppGlobals.appContext));
        requestParams.put("width", DisplayUtil.getWidth(AppGlobals.appContext));
        String url = "https://api.app.example/channel/mobileartist/openappad";
        httpClient.post(url, requestParams, new AdListResponseHandler(this, callback));
    }

    /**
     * 预加载广告图片
     */
    public void cacheAdImages() {
        // The loop reads the field on the executor thread, so it walks whatever list is there when
        // the task runs. With a null callback, downloadAdImage skips images already on disk and
        // fetches only the missing ones.
        if (ads != null) {
            CacheManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    for (AdvertiseMent ad : ads) {
                        downloadAdImage(ad, null);
                    }
                }
            });
        }
    }

    /**
     * Picks uniformly among non-special ads: with three such ads, nextInt(3) yields 0, 1 or 2.
     * Returns null when no list is loaded or every ad is type 4 or 5.
     */
    public AdvertiseMent getRandomAd() {
        if (ads != null && ads.size() > 0) {
            int i = 0;
            List<AdvertiseMent> specialAds = getBannerAds();
            if (specialAds != null && specialAds.size() > 0) {
                i = random.nextInt(specialAds.size());
                return specialAds.get(i);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Matches the exact lower-case suffix after the last dot. "a/b.jpeg" gives JPEG, while
     * "a/b.gif" and "a/b.JPG" both fall through to PNG.
     */
    private Bitmap.CompressFormat getCompressFormat(String url){
        LogUtil.d("url===" + url);
        String suffix = url.substring(url.lastIndexOf(".") + 1, url.length());
        if (TextUtils.equals("png", suffix)) {
            return Bitmap.CompressFormat.PNG;
        } else if (TextUtils.equals("jpg", suffix) || TextUtils.equals("jpeg", suffix)) {
            return Bitmap.CompressFormat.JPEG;
        } else if (TextUtils.equals("webp", suffix)) {
            return Bitmap.CompressFormat.WEBP;
        } else {
            return Bitmap.CompressFormat.PNG;
        }
    }

    final String getFileNameFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            return url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        } else {
            return "";
        }
    }

    /**
     * Returns null for null or empty input; malformed JSON makes Gson throw.
     */
    public static AdvertiseMentResult parseAdResult(String result) {
        return !TextUtils.isEmpty(result) ? new Gson().fromJson(result, AdvertiseMentResult.class) : null;
    }

    public void prepareCache() {
        CacheManager.getInstance().execute(new AdCachePrepareTask(this));
    }

    public static void saveCachedAdJson(String json) {
        AppConfig.getInstance().setSplashAdJson(json);
    }

    /**
     * Writes to AppConfig only when the value changes, so the next AdManager starts with it.
     */
    public void setDisplayInterval(int displayInterval) {
        if (this.displayInterval == displayInterval) return;
        this.displayInterval = displayInterval;
        AppConfig.getInstance().setGdtAdRatio(displayInterval);
    }

    /**
     * The file name has no extension because it comes from getFileNameFromUrl. If the file exists
     * and a callback is given, the callback gets the file and its modification time is bumped;
     * with no callback nothing happens. Otherwise the download is queued and the callback goes to
     * the download listener.
     */
    public void downloadAdImage(final AdvertiseMent ad, final LoadCallback<File> callback) {
        final long now = System.currentTimeMillis();
        final String url = ad.getPic_url();
        String filename = getFileNameFromUrl(url);
        File file = new File(ApiConstants.SPLASH_COVER + "/" + filename);
        if (file.isFile()) {
            if (callback != null) {
                callback.onSuccess(file);
                //更新文件修改时间
                file.setLastModified(System.currentTimeMillis());
            }
        } else {
            CacheManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    downloadFile(url, callback);
                }
            });
        }
    }

    /**
     * Synchronized on this manager, so only one thread at a time starts a download through it. An
     * empty URL returns without calling the callback.
     */
    synchronized void downloadFile(String url, LoadCallback<File> callback) {
        if(TextUtils.isEmpty(url)) return;
        String filename = getFileNameFromUrl(url);
        DownloadHelper.getInstance().download(url, ApiConstants.SPLASH_COVER, filename, new AdImageDownloadListener(this, callback));
    }

    private static final TrustManager[] TRUST_MANAGERS = new TrustManager[]{new AdTrustManager()};

    private static final HostnameVerifier HOSTNAME_VERIFIER = new AdHostnameVerifier();

    /**
     * Returns the factory the connection had before, after installing one from a new TLS context
     * built with the default key and trust managers. If building that context fails, the old
     * factory stays installed and is still returned.
     */
    private static SSLSocketFactory enableTls(HttpsURLConnection conn) {
        SSLSocketFactory ssl = null;
        ssl = conn.getSSLSocketFactory();
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());

            conn.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssl;
    }

    /**
     * Sends a GET with type "1", and the reply goes to RandomAdResponseHandler with this manager
     * and the callback.
     */
    public void requestRandomAd(LoadCallback<AdvertiseMent> callback) {
        HttpClient2 httpClient = HttpClient2.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.add("type", "1");
        String url = "https://api.app.example/channel/mobileartist/openAppAdRand";
        httpClient.get(url, requestParams, new RandomAdResponseHandler(this, callback));
    }
}

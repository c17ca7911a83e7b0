package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Uploads the pictures of an edited profile (one upload token, then each file in turn), then saves
 * the profile with their urls. While it runs, uploading is set and the profile can't be edited
 * again (PersonalInfoFragment). The save's outcome reaches the handler as 3 (saved, obj = the
 * server's message) or 4 (failed).
 */
public class UploadManager {
    /** The profile save (path not named in the code). */
    private static final String URL_SAVE_INFO = "https://api.liveapp.example/user/personal/editPersonalInfo";

    public static boolean uploading;
    static boolean requesting;

    final List<String> fileList = new ArrayList<>();
    final List<UploadToken> uploadTokens = new ArrayList<>();
    private final List<String> photoUrls = new ArrayList<>();
    private final NSRequestParams params;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            uploading = false;
            if (msg.what == 3) {
                ToastUtil2.show(TextUtils.isEmpty((String) msg.obj) ? "保存成功" : (String) msg.obj);
                refreshData();
            } else if (msg.what == 4) {
                ToastUtil2.show("保存失败，请重试");
            }
        }
    };

    /** files: the local pictures to upload; params: the profile fields to save with them. */
    public UploadManager(List<String> files, NSRequestParams params) {
        if (files != null) {
            fileList.addAll(files);
        }
        this.params = params == null ? new NSRequestParams() : params;
    }

    public void start() {
        if (uploading) {
            return;
        }
        uploading = true;
        if (fileList.isEmpty()) {
            saveInfo();
        } else {
            AnchorRequestManager.getInstance().requestUploadToken(1, new UploadTokenCallback2(this));
        }
    }

    /** Uploads file index, then the one before it, down to the first; then saves. */
    void uploadMultiple(final int index) {
        upload(index, new Runnable() {
            @Override
            public void run() {
                if (index > 0) {
                    uploadMultiple(index - 1);
                } else {
                    saveInfo();
                }
            }
        });
    }

    void uploadSingle(int index) {
        upload(index, new Runnable() {
            @Override
            public void run() {
                saveInfo();
            }
        });
    }

    private void upload(int index, final Runnable next) {
        UploadToken token = uploadTokens.get(0);
        String key = fileList.size() > 1 ? null : token.getKey();
        NineShowApplication.getUploadManager().put(new File(fileList.get(index)), key, token.getToken(),
                (k, info, response) -> {
                    if (response != null && response.optBoolean("success")) {
                        photoUrls.add(0, response.optString("photourl"));
                        next.run();
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                }, null);
    }

    private void saveInfo() {
        requesting = true;
        params.put("photos", TextUtils.join(",", photoUrls));
        final LiveMessageCallback callback = new LiveMessageCallback(this);
        HttpClient2.getInstance().post(URL_SAVE_INFO, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                JSONObject json = null;
                try {
                    json = new JSONObject(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.getData(json == null ? -1 : json.optInt("code"), json == null ? null : json.optString("message"));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                callback.getData(-1, null);
            }
        });
    }

    /** Tells the personal page to load the saved profile again. */
    void refreshData() {
        BroadcastManager.getInstance().sendBroadcast("personal_info_refresh");
    }
}

package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * Uploads a picture to the app's image server and reports to a handler: 1000 with the answer body
 * in obj, 1001 when the request failed, 1002 when the file can't be read.
 */
public class ImageUploader {
    // Not named elsewhere in the code: a plausible path on the app's API host.
    static final String URL_UPLOAD_IMAGE = "https://api.liveapp.example/common/uploadImage";

    public static final int UPLOAD_DONE = 1000;
    public static final int UPLOAD_FAILED = 1001;
    public static final int FILE_ERROR = 1002;

    /**
     * dir: the server folder the picture goes in; fromPicker: whether it came from the photo
     * picker (already cropped), sent along.
     */
    public static void upload(String dir, String path, boolean fromPicker, Handler handler) {
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        params.put("dir", dir);
        params.put("cropped", fromPicker ? "1" : "0");
        try {
            params.put("file", new File(path));
        } catch (Exception e) {
            handler.sendEmptyMessage(FILE_ERROR);
            return;
        }
        HttpClient2.getInstance().post(URL_UPLOAD_IMAGE, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                handler.sendMessage(Message.obtain(handler, UPLOAD_DONE, body));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                handler.sendEmptyMessage(UPLOAD_FAILED);
            }
        });
    }
}

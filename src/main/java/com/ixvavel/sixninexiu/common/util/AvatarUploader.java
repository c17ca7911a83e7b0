package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;

import java.io.File;

/**
 * Uploads a new avatar picture: asks for an upload token (UploadTokenCallback), then uploads the
 * file with it. Only one upload runs at a time (UploadManager.uploading); when it ends the personal
 * page loads the profile again.
 */
public class AvatarUploader {
    private static AvatarUploader instance;

    public static synchronized AvatarUploader getInstance() {
        if (instance == null) {
            instance = new AvatarUploader();
        }
        return instance;
    }

    public void upload(String path) {
        if (TextUtils.isEmpty(path) || UploadManager.uploading) {
            return;
        }
        UploadManager.uploading = true;
        AnchorRequestManager.getInstance().requestUploadToken(1, new UploadTokenCallback(this, path));
    }

    void upload(UploadToken token, String path) {
        NineShowApplication.getUploadManager().put(new File(path), token.getKey(), token.getToken(),
                (key, info, response) -> {
                    UploadManager.uploading = false;
                    if (response != null && response.optBoolean("success")) {
                        ToastUtil2.show("头像上传成功");
                        BroadcastManager.getInstance().sendBroadcast("personal_info_refresh");
                    } else {
                        ToastUtil2.show("头像上传失败，请重试");
                    }
                }, null);
    }
}

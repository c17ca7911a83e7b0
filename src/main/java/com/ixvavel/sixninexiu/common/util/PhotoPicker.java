package com.ixvavel.sixninexiu.common.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets a page pick a picture from the gallery for upload: the fragment starts the pick, gets the
 * result in onActivityResult (REQUEST_PICK; REQUEST_CAMERA / REQUEST_CROP for a camera shot or a
 * crop, whose uri / path the caller sets) and hands the chosen
 * picture back to onImageSelected, which uploads it (ImageUploader, answer to the handler).
 */
public class PhotoPicker {
    public static final int REQUEST_PICK = 3001;
    public static final int REQUEST_CAMERA = 3002;
    public static final int REQUEST_CROP = 3003;

    private final Fragment fragment;
    private final Handler handler;
    private final String uploadDir;
    /** The picture picked from the gallery (set by the caller when a crop answers without data). */
    public Uri galleryUri;
    /** A camera shot to upload, and its path (set by whoever started the camera). */
    public Uri cameraUri;
    public String cameraPath;

    public PhotoPicker(Fragment fragment, Handler handler, String uploadDir) {
        this.fragment = fragment;
        this.handler = handler;
        this.uploadDir = uploadDir;
    }

    public String getUploadDir() {
        return uploadDir;
    }

    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    /** Copies the chosen picture into the cache and uploads it; a null uri is reported as a file error. */
    public void onImageSelected(Uri uri) {
        if (uri == null) {
            handler.sendEmptyMessage(ImageUploader.FILE_ERROR);
            return;
        }
        File file = new File(fragment.requireContext().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(ImageUploader.FILE_ERROR);
            return;
        }
        ImageUploader.upload(uploadDir, file.getAbsolutePath(), false, handler);
    }
}

/*
 * Lets the user replace their avatar. The change button opens a two-choice dialog whose item
 * listener leads to takePhoto or pickPhoto, and the result comes back through onActivityResult.
 * Gallery images go to the PhotoPicker, which was built with uploadHandler. Camera thumbnails are
 * written to a cache JPEG and uploaded with ImageUploader against the same handler. The new
 * picture waits in pendingAvatar and is shown only when the handler gets UPLOAD_DONE, so a failed
 * upload leaves the old avatar on screen.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ImageUploader;
import com.ixvavel.sixninexiu.common.util.PhotoPicker;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The user's avatar: tapping "change" offers a camera shot or a gallery picture, which is uploaded
 * as the new avatar and shown once the upload is done.
 */
public class AvatarEditFragment extends BaseFragment {
    private ImageView avatarView;
    private PhotoPicker picker;
    /**
     * The deferred view update for the image being uploaded: onActivityResult sets it before the
     * upload starts, and uploadHandler clears it after every result, success or not.
     */
    private Runnable pendingAvatar;
    /**
     * Bound to the main looper, so touching avatarView here is allowed; any message other than
     * UPLOAD_DONE, FILE_ERROR from a failed cache write included, takes the failure toast.
     */
    private final Handler uploadHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == ImageUploader.UPLOAD_DONE) {
            if (pendingAvatar != null) {
                pendingAvatar.run();
            }
            ToastUtil2.show("头像上传成功");
        } else {
            ToastUtil2.show("头像上传失败");
        }
        pendingAvatar = null;
        return true;
    });

    @Override
    public int setLayoutId() {
        return R.layout.fragment_avatar_edit;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        avatarView = mRootView.findViewById(R.id.iv_avatar_edit);
        // The picker is given uploadHandler, so gallery uploads report to the same handler as
        // camera ones.
        picker = new PhotoPicker(this, uploadHandler, "avatar");
        if (AppGlobals.currentUser != null) {
            ImageLoader.load(getActivity(), AppGlobals.currentUser.getHeadimage(), avatarView);
        }
        mRootView.findViewById(R.id.tv_avatar_change).setOnClickListener(v -> showSourceDialog());
    }

    private void showSourceDialog() {
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new String[]{"拍照", "从相册选择"}));
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(list).create();
        list.setOnItemClickListener(new AvatarSourceItemClickListener(this, dialog));
        dialog.show();
    }

    void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture; starting the
        // intent then would throw ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(intent, PhotoPicker.REQUEST_CAMERA);
        } else {
            ToastUtil2.show("没有可用的相机");
        }
    }

    void pickPhoto() {
        picker.pickFromGallery();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without an intent end here, and no upload starts.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PhotoPicker.REQUEST_PICK) {
            // The lambda captures data, so the gallery URI is read into the view only once the
            // upload has succeeded.
            pendingAvatar = () -> avatarView.setImageURI(data.getData());
            picker.onImageSelected(data.getData());
        } else if (requestCode == PhotoPicker.REQUEST_CAMERA && data.getExtras() != null) {
            // With no output URI given, ACTION_IMAGE_CAPTURE returns only a small thumbnail Bitmap
            // under the "data" extra, and that thumbnail is what gets saved and uploaded.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            if (bitmap == null) {
                return;
            }
            pendingAvatar = () -> avatarView.setImageBitmap(bitmap);
            // The millisecond timestamp in the name gives each shot its own file in the app cache
            // directory.
            File file = new File(requireContext().getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90 of 100; try-with-resources closes the stream before the path
                // is handed to the uploader.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                // A write failure goes through the same handler as an upload failure, which shows
                // the failure toast and drops pendingAvatar.
                uploadHandler.sendEmptyMessage(ImageUploader.FILE_ERROR);
                return;
            }
            // The picker's upload directory is reused here, so camera and gallery avatars are sent
            // to the same directory.
            ImageUploader.upload(picker.getUploadDir(), file.getAbsolutePath(), false, uploadHandler);
        }
    }
}

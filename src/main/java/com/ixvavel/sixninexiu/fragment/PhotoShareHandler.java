/*
 * Drives the photo-share upload as a state machine keyed on message.what. Codes 1000 and 1001 are
 * single-image outcomes, re-sent through the fragment's uploadHandler as 1 and 2. Code 1 advances
 * uploadIndex and uploads the next image, and after the last one starts posting the content with
 * the collected URLs. That post reports back as 3 or 4. Failures 2, 4 and 5 make the publish
 * button clickable again and hide the loading view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

class PhotoShareHandler extends Handler {
    final PhotoShareFragment photoShareFragment;

    /**
     * Counts successful image uploads over this handler's life and is the index of the next image
     * to send.
     */
    int uploadIndex = 0;


    PhotoShareHandler(PhotoShareFragment outerInstance) {
        this.photoShareFragment = outerInstance;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                LogUtil.log("PhotoShareActivity", "图片上传成功");
                this.uploadIndex++;
                // With 3 selected images, the first success sets the index to 1 and uploads image
                // 1. The third success sets it to 3 and starts the post. An index above the size
                // does nothing.
                if (uploadIndex >= photoShareFragment.selectedImages.size()) {
                    if (uploadIndex == photoShareFragment.selectedImages.size()) {
                        PhotoShareFragment.startUpload(photoShareFragment, photoShareFragment.uploadedImageUrls, photoShareFragment.getShareContent());
                        break;
                    }
                } else {
                    photoShareFragment.uploadImage(uploadIndex);
                    break;
                }
                break;
            case 2:
                LogUtil.log("PhotoShareActivity", "图片上传失败");
                // The collected URLs are cleared, so the next attempt starts from an empty list.
                photoShareFragment.uploadedImageUrls.clear();
                photoShareFragment.publishButton.setClickable(true);
                photoShareFragment.dismissLoading();
                break;
            case 3:
                LogUtil.log("PhotoShareActivity", "动态上传成功");
                photoShareFragment.publishButton.setClickable(true);
                photoShareFragment.dismissLoading();
                // Success notifies receivers of the photo_share_activity broadcast and then closes
                // the hosting activity.
                BroadcastManager.getInstance().sendBroadcast("photo_share_activity", 1048581, null);
                photoShareFragment.getActivity().finish();
                break;
            case 4:
                LogUtil.log("PhotoShareActivity", "动态上传失败");
                photoShareFragment.publishButton.setClickable(true);
                photoShareFragment.dismissLoading();
                break;
            case 5:
                LogUtil.log("PhotoShareActivity", "压缩图片失败");
                // A compression failure is handled like an upload failure.
                photoShareFragment.uploadedImageUrls.clear();
                photoShareFragment.publishButton.setClickable(true);
                photoShareFragment.dismissLoading();
                break;
            case 1000:
                Message successMessage = new Message();
                successMessage.what = 1;
                photoShareFragment.uploadHandler.sendMessage(successMessage);
                break;
            case 1001:
                Message failureMessage = new Message();
                failureMessage.what = 2;
                photoShareFragment.uploadHandler.sendMessage(failureMessage);
                // The failure text arrives in message.obj, and a null or empty text is replaced by
                // a generic network-error message.
                String stringBuffer = (String) message.obj;
                if (TextUtils.isEmpty(stringBuffer)) {
                    stringBuffer = "网络异常，请重试";
                }
                ToastUtil2.showMessage(AppGlobals.appContext, stringBuffer);
                break;
        }
        super.handleMessage(message);
    }

}

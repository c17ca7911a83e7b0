/*
 * Handles messages for MicroVideoRoomFragment by their what code. Code 50 starts the symbol
 * animation, and 98 updates a download progress dialog from DownloadRecords. Codes 99 and 100
 * report download failure or success and close the dialog. Every message, including unknown codes,
 * is reported as handled by returning true.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.preferences.DownloadRecords;

class MessageCallbackHandler implements Handler.Callback {
    final MicroVideoRoomFragment fragment;

    // 构造函数：保存外部类实例
    MessageCallbackHandler(MicroVideoRoomFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 处理 Handler 收到的消息
     * @param message 收到的消息对象
     * @return true 表示消息已被处理，后续不再传递
     */
    @Override
    public boolean handleMessage(@NonNull Message message) {

        // 根据消息类型进行不同的处理
        switch (message.what) {
            case 50:
                fragment.startSymbolAnim();
                break;

            case 98: // 下载进度通知
                // 如果当前视频信息不为空
                if (fragment.videoInfo != null) {
                    // 从下载进度 map 中取出当前进度
                    fragment.downloadProgress = DownloadRecords.progressMap.get("" + fragment.videoInfo.getVideoid()).intValue();
                }
                // 如果进度对话框还没显示，并且进度大于 0，就弹出对话框
                if (!fragment.loadingDialog.isShowing() && fragment.downloadProgress > 0) {
                    fragment.loadingDialog.show();
                }
                // 设置提示内容为“正在下载”
                fragment.loadingDialog.setContent("正在下载", false);

                // 打印日志
                Log.e("RRRRRR", "progress ==" + fragment.downloadProgress);
                // 更新进度条
                fragment.loadingDialog.setProgress("" + fragment.downloadProgress);
                // 设置对话框不可取消
                fragment.loadingDialog.setCancelable(false);
                break;

            case 99: // 下载失败
                if (fragment.loadingDialog != null) {
                    // 显示 Toast 提示
                    ToastUtil2.showToast(AppGlobals.appContext, "下载失败!!");
                    // 关闭进度对话框
                    fragment.loadingDialog.dismiss();
                }
                break;

            case 100: // 下载成功
                if (fragment.loadingDialog != null) {
                    ToastUtil2.showToast(AppGlobals.appContext, "下载成功!已保存到SD卡LiveApp/Download目录下!");
                    fragment.loadingDialog.dismiss();
                }
                break;
        }

        // 表示消息已经处理
        return true;
    }
}

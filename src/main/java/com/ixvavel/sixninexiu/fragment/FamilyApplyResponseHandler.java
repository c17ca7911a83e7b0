/*
 * Runs the text HTTP request for a family dissolution application from FamilyManagerFragment.
 * onStart creates a loading dialog, stores it on the fragment and shows it. The success and
 * failure callbacks both dismiss that shared dialog, and success also turns the JSON "code" into a
 * toast. Because the dialog field is created in onStart, onStart must run before either result
 * callback reads it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class FamilyApplyResponseHandler extends TextHttpResponseHandler {
    final FamilyManagerFragment fragment;

    // 构造函数：保存外部类实例
    FamilyApplyResponseHandler(FamilyManagerFragment fragment) {
        // 保存外部类 FamilyManagerFragment 的实例，以便在回调方法中操作外部类的字段和方法
        this.fragment = fragment;
    }

    // 请求开始时调用
    @Override
    public void onStart() {
        super.onStart();
        // 创建一个加载提示对话框并显示（RoomNavigator.createLoadingDialog 返回对话框）
        FamilyManagerFragment eg = this.fragment;
        eg.loadingDialog = RoomNavigator.createLoadingDialog(eg.getActivity(), "加载中...", true);
        this.fragment.loadingDialog.show();
    }

    // 请求成功时调用
    @Override
    public void onSuccess(int i, Header[] headers, String str) {
        Log.i("FamilyManagerFragment", "responseString" + str);
        // 如果加载对话框正在显示，则关闭它
        if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        // 如果返回的字符串不为 null，则解析 JSON 并提示用户
        if (str != null) {
            try {
                // 解析 code 字段
                int optInt = new JSONObject(str).optInt("code");
                // 根据不同的返回码显示不同提示信息
                if (optInt == 200) {
                    RoomNavigator.showToast("解散家族申请成功，请等待审批");
                } else if (optInt == 6016) {
                    RoomNavigator.showToast("已提交过申请，请等待审批!");
                } else {
                    RoomNavigator.showToast("正在申请中,等待家族成员的确认！");
                }
            } catch (Exception e) {
                // JSON 解析失败时提示
                RoomNavigator.showToast("申请失败");
            }
        }
    }

    // 请求失败时调用
    @Override
    public void onFailure(int i, Header[] headers, String str, Throwable th) {
        // 关闭加载对话框
        fragment.loadingDialog.dismiss();
    }
}

/*
 * Takes the true-love task response for ActiveFansFragment. On a non-null response it passes the
 * data's task list and then its log list to the fragment through the fragment's static setters. On
 * failure it shows the server message as a toast.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.TrueLoveTaskResult;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

class TrueLoveTaskCallback extends JsonResponseHandler<TrueLoveTaskResult> {
    final ActiveFansFragment fragment;

    // 构造函数：保存外部类实例
    TrueLoveTaskCallback(ActiveFansFragment fragment) {
        // 保存外部类 ActiveFansFragment 的实例
        this.fragment = fragment;
    }

    // 当请求成功时调用
    @Override
    public void onSuccess(int code, String msg, TrueLoveTaskResult response) {
        // 判断返回的结果对象是否为空
        if (response != null) {
            // 将任务列表设置到外部类（静态方法调用）
            ActiveFansFragment.setList(fragment, response.getData().getList());
            // 将日志列表设置到外部类（静态方法调用）
            ActiveFansFragment.setLogList(fragment, response.getData().getLogList());
        }
    }

    // 当请求失败时调用
    @Override
    public void onFailure(int code, String msg) {
        // 显示错误提示 Toast
        ToastUtil2.showToast(AppGlobals.appContext, msg);
    }
}

package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.util.ApiRequester;

/**
 * 语音用户信息回调，两个方法均为空实现
 */
class VoiceUserListener implements ApiRequester.VoiceUserCallback {
    // 外部类引用，方便调用外部类的字段和方法
    final MBPlayLiveFragment fragment;

    /**
     * 构造函数，通过参数传入外部类 MBPlayLiveFragment 的实例
     * @param fragment 外部类实例
     */
    VoiceUserListener(MBPlayLiveFragment fragment) {
        // The fragment is stored, but both callbacks are empty. Results reaching this listener are
        // dropped and MBPlayLiveFragment is never touched.
        this.fragment = fragment;
    }

    /**
     * 接口要求的泛型监听方法，实现为空
     * @param data 泛型参数
     */
    @Override
    public <T> void onResult(T data) {
    }

    /**
     * 收到语音用户信息的回调方法，实现为空（无任何操作）
     * @param info 返回的 MoreVoiceUserInfo 对象，包含语音用户信息
     */
    @Override
    public <T> void onUserInfo(MoreVoiceUserInfo info) {
    }
}

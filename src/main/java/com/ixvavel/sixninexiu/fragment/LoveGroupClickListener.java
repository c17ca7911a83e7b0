/*
 * Opens AdvertiseActivity from a TrueLoveGroupFragment to show a fixed web page titled "真爱团" with
 * sharing turned off. It does so only when the fragment is attached and the click is not a fast
 * repeat.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

class LoveGroupClickListener implements View.OnClickListener {
    final TrueLoveGroupFragment fragment;

    // 构造函数：接收外部类 TrueLoveGroupFragment 的实例
    LoveGroupClickListener(TrueLoveGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 如果 Fragment 没有关联的 Activity，直接返回（避免空指针）
        if (this.fragment.getActivity() == null) {
            // Both getActivity for the Intent and fragment.startActivity need an attached host, so
            // this check comes before building the Intent.
            return;
        }

        // 防快速点击：如果点击过于频繁，直接返回
        if (ClickUtil.isFastClick()) {
            return;
        }

        // 构建跳转到 AdvertiseActivity 的 Intent
        Intent intent = new Intent(this.fragment.getActivity(), AdvertiseActivity.class);
        // 设置要加载的 URL 地址
        intent.putExtra("url", "https://www.liveapp.example/mobileapp/mobile_love");
        // 设置页面标题
        intent.putExtra("title", "真爱团");
        // 设置广告标题
        intent.putExtra("advertiseMentTitle", "真爱团");
        // 设置是否不显示分享按钮（true 表示不显示）
        intent.putExtra("noShare", true);

        // 启动 Activity
        this.fragment.startActivity(intent);
    }
}

/*
 * Pull-to-refresh handler for PullRefreshPageFragment. Each pull that begins calls the fragment's
 * loadData with refresh set to true and 0 as the second argument; the frame layout passed in is
 * not used.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;

class RefreshPageZeroHandler extends PtrDefaultHandler {
    final PullRefreshPageFragment fragment;

    // 构造函数：保存外部类实例
    RefreshPageZeroHandler(PullRefreshPageFragment fragment) {
        // 保存外部类 PullRefreshPageFragment 的实例，以便在 onRefreshBegin 中调用外部方法
        this.fragment = fragment;
    }

    // 下拉刷新时触发此方法
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // 调用外部类的方法刷新数据（类型参数为 0）
        this.fragment.loadData(true, 0);
    }
}

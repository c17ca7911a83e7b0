/*
 * Pull-to-refresh handler for PullRefreshListFragment. Each pull that begins calls the fragment's
 * loadData with refresh set to true and 1 as the second argument; the frame layout passed in is
 * not used.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;

class RefreshPageOneHandler extends PtrDefaultHandler {
    final PullRefreshListFragment fragment;

    // 构造函数，传入外部类 PullRefreshListFragment 的实例
    RefreshPageOneHandler(PullRefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // 调用外部类的方法刷新数据（类型参数为 1）
        this.fragment.loadData(true, 1);
    }
}

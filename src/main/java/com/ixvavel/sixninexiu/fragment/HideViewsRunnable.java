package com.ixvavel.sixninexiu.fragment;

/**
 * 隐藏 AnchorVideoInfoFragment 中两个视图的任务
 */
class HideViewsRunnable implements Runnable {
    // 外部类引用，方便调用外部类的字段和方法
    final AnchorVideoInfoFragment fragment;

    /**
     * 构造函数，通过参数传入外部类 AnchorVideoInfoFragment 的实例
     * @param fragment 外部类实例
     */
    HideViewsRunnable(AnchorVideoInfoFragment fragment) {
        // 4 is View.INVISIBLE, so both views keep their layout space while hidden, unlike
        // View.GONE.
        this.fragment = fragment;
    }

    // 执行实际任务：隐藏两个视图
    @Override
    public void run() {
        // 隐藏第一个视图（外部类的字段）
        fragment.overlayView.setVisibility(4);
        // 隐藏第二个视图（外部类的字段）
        fragment.overlayLayout.setVisibility(4);
    }
}

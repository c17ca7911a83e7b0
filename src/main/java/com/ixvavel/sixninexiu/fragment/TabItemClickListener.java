package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/**
 * 标题点击监听
 * 功能：点击标题时，让 ViewPager 切换到对应位置
 */
class TabItemClickListener implements View.OnClickListener {
    // 所属的标题适配器 TitleNavigatorAdapter（用于访问 owner）
    final TitleNavigatorAdapter owner;
    // 当前标题对应的位置
    final int position;

    /**
     * 构造一个新的点击监听器，并保存外部引用与位置
     * @param owner 外部适配器的引用
     * @param position 该标题的位置索引
     */
    TabItemClickListener(TitleNavigatorAdapter owner, int position) {
        // 保存适配器引用，供 onClick 时访问 owner 的字段
        this.owner = owner;
        // 保存当前标题的位置，供 onClick 时使用
        this.position = position;
    }

    /**
     * 点击回调方法
     * @param view 被点击的视图
     */
    @Override
    public void onClick(android.view.View view) {
        // 访问 RankListFragment 中的 fansPager 字段，并切换到当前位置
        this.owner.owner.fansPager.setCurrentItem(this.position);
    }
}

/*
 * Connects a quick index bar to a CityListFragment. Touching a letter shows it in the fragment's
 * letter view and scrolls the city list to the first city whose pinyin starts with that letter.
 * The show/hide callback switches that view between an opaque and a transparent background.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.view.QuickIndexbarView;

/**
 * 快速索引条监听，用于响应索引条的触摸事件
 */
class IndexBarListener implements QuickIndexbarView.OnIndexTouchListener {
    // 外部类引用，方便调用外部类的字段和方法
    final CityListFragment fragment;

    /**
     * 构造函数，通过参数传入外部类 CityListFragment 的实例
     * @param fragment 外部类实例
     */
    IndexBarListener(CityListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 控制字母提示的背景显示
     * @param _isShow true 表示显示背景，false 表示隐藏
     */
    @Override
    public void isShowBackground(boolean _isShow) {
        // 打印日志，记录背景显示状态
        LogUtil.d("isShow" + _isShow);
        // 如果显示背景，设置 TextView 的背景为 shape 样式
        if (_isShow) {
            fragment.letterTextView.setBackgroundResource(R.drawable.city_first_letter_shape);
        } else {
            // 否则设置为透明背景
            fragment.letterTextView.setBackgroundResource(R.drawable.city_first_letter_shape_transparent);
        }
    }

    /**
     * 当手指在某个索引字母上滑动时回调
     * @param _letter 触摸到的字母
     */
    @Override
    public void onTouchIndex(String _letter) {
        // 调用外部类的方法显示字母提示
        fragment.showLetter(_letter);
        // 遍历数据列表，找到第一个首字母匹配的城市
        for (int index = 0; index < fragment.cityList.size(); index++) {
            // The match is exact and case-sensitive against the first pinyin character. For
            // example, "B" matches "Beijing" but not "beijing". When no city matches, the list
            // does not move.
            if (_letter.equals("" + fragment.cityList.get(index).getPinyin().charAt(0))) {
                // 匹配成功，让列表滚动到该位置
                fragment.cityListView.setSelection(index);
                break;
            }
        }
    }
}

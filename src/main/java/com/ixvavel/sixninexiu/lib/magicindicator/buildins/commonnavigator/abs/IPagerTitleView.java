package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs;

/** A tab title; the navigator tells it when it is selected and how far a page change has gone. */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

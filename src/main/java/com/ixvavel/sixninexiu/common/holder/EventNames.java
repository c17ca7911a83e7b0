/*
 * Holds string keys for UI events as public static final constants, so code that posts an event
 * and code that listens for it can share one spelling. Each value is its constant's name in lower
 * case.
 */
package com.ixvavel.sixninexiu.common.holder;

public class EventNames {

    //预览修改设置中的头像框背景
    public static final String EVENT_PRE_CHANGE_FRAME = "event_pre_change_frame";
    //预览修改设置中的印章背景
    public static final String EVENT_PRE_CHANGE_BADGE = "event_pre_change_badge";
    //预览展示印章开关逻辑
    public static final String EVENT_SHOW_DEFAULT_BADGE = "event_show_default_badge";
    //个性装扮更换
    public static final String EVENT_PERSONALITY_DRESS_UP_NEW = "event_personality_dress_up_new";
    //我的装扮更换
    public static final String EVENT_MINE_DRESS = "event_mine_dress";
    //资产 获得某个道具
    public static final String EVENT_GET_NEW_ITEM = "event_get_new_item";
    //排行榜列表 关注后更新状态
    public static final String EVENT_RANK_FOLLOW_STATE_CHANGE = "event_rank_follow_state_change";
}

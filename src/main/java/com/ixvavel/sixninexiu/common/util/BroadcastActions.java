/*
 * Central table of action strings for the app's own broadcasts, plus one platform action. A sender
 * puts one of these values on an Intent and a receiver lists the same value in its filter. Android
 * matches actions by exact, case-sensitive string equality, so only the value matters for delivery
 * and the constant name plays no part. Every field is a compile-time String constant, so Java
 * copies its value into each class that uses it, and a changed value reaches a user class only
 * when that class is recompiled.
 */
package com.ixvavel.sixninexiu.common.util;

/**
 * Holds no state and no methods; it is only a namespace. A new action needs a value that differs
 * from every existing one, because two constants with the same value cannot be told apart by
 * receivers.
 */
public class BroadcastActions {
    /**
     * The three login-state actions use a package-style prefix, while most later values are bare
     * snake_case words. Both forms are ordinary action strings and can be registered on the same
     * filter.
     */
    public static final String LOGINING = "com.nineshow.logining"; //登录中广播
    public static final String LOGIN = "com.nineshow.login"; //登录成功广播
    public static final String LOGOUT = "com.nineshow.logout"; //注销成功广播
    /**
     * The value starts with a platform-style prefix but is declared like every other entry here;
     * receivers must register this exact string.
     */
    public static final String DYNAMIC_SQUARE_REFRESH = "android.dynamic.square.refersh"; //刷新动态
    public static final String DYNAMIC_COMMENT = "com.nineshow.dynamic.comment"; //动态评论
    public static final String DYNAMIC_PRAISE = "com.nineshow.dynamic.praise"; //动态点赞
    /**
     * MAIN_TAB_ACTIVITY and ACTION_MBLIVE_BACK, like many entries below, say nothing about extras.
     * Any payload travels on the Intent and has to be agreed between sender and receiver outside
     * this class.
     */
    public static final String MAIN_TAB_ACTIVITY = "com.nineshow.maintabactivity";
    public static final String ACTION_MBLIVE_BACK = "action_mblive_back";
    /**
     * Unlike the other entries, this value is the action the platform's audio service broadcasts
     * when a stream volume changes. A receiver registered with it hears system volume events
     * rather than an in-app signal.
     */
    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    /**
     * Show and hide are separate actions, not one action with a flag, so a view that toggles on
     * both must list both values in its filter.
     */
    public static final String ACTION_SHOW_CHAT_AND_FOOTER_VIEW = "action_show_chat_and_footer_view";
    public static final String ACTION_HIDE_CHAT_AND_FOOTER_VIEW = "action_hide_chat_and_footer_view";
    public static final String ACTION_HIDE_BACKGROUND_VIEW = "action_hide_background_view";    //隐藏窗口背景
    public static final String ACTION_SHOW_BACKGROUND_VIEW = "action_show_background_view";
    public static final String ACTION_SWITCH_NETWORK = "action_switch_network";
    public static final String ACTION_NEWS_UPDATE = "action_news_updata"; // 新消息
    public static final String ACTION_HIDE_AUDIENCE_VIEW = "action_hide_audience_view";
    public static final String ACTION_HIDE_FOOTER_AND_SHOW_CLICK_BG = "action_hide_footer_and_show_clickbg";
    /**
     * The close-button hide and show values form a pair, while ACTION_HIDE_MBLIVE_CHAT has no show
     * counterpart in this table.
     */
    public static final String ACTION_HIDE_MBLIVE_CLOSE_BTN = "action_hide_mblive_close_btn";         //隐藏关闭按钮
    public static final String ACTION_HIDE_MBLIVE_CHAT = "action_hide_mblive_chat";
    public static final String ACTION_SHOW_MBLIVE_CLOSE_BTN = "action_show_mblive_close_btn";            //显示关闭按钮
    /**
     * ACTION_PHONE_COME_IN and ACTION_PHONE_CANCEL are separate values, so a receiver tracking
     * both edges of the event must register both.
     */
    public static final String ACTION_PHONE_COME_IN = "action_phone_comein";
    public static final String ACTION_PHONE_CANCEL = "action_phone_cacel";
    /**
     * ACTION_GOTO_CLOSE_LIVEROOM, ACTION_NEW_TO_CLOSE_LIVEROOM and ACTION_CLOSING_LIVEROOM share
     * no value, so a receiver for one does not get the others.
     */
    public static final String ACTION_GOTO_CLOSE_LIVEROOM = "action_gotoclose_liveroom";
    public static final String ACTION_NEW_TO_CLOSE_LIVEROOM = "action_new_toclose_liveroom";
    public static final String ACTION_CLOSING_LIVEROOM = "action_closeing_liveroom"; //关闭直播间
    public static final String ACTION_CLOSING_FRAGMENT = "action_closeing_fragment";
    public static final String ACTION_NEED_PAUSE_PLAYER = "action_needpause_player"; //暂停播放器
    /**
     * ACTION_LOGIN_SUCCESS is a different string from LOGIN above and from
     * ACTION_TAB_ACTIVITY_LOGIN below. Each of the three reaches only receivers that registered
     * that exact value.
     */
    public static final String ACTION_LOGIN_SUCCESS = "action_login_success"; //登录成功
    /**
     * Follow state has several separate actions: ACTION_ATTENTION_SUCCESS,
     * ACTION_ATTENTION_CANCEL, ACTION_FOLLOW_CHANGE, MV_FOLLOW_CHANGE and
     * ACTION_RANK_FOLLOW_STATE_CHANGE. Broadcasting one does not reach listeners of another.
     */
    public static final String ACTION_ATTENTION_SUCCESS = "action_attention_success"; //关注成功
    public static final String ACTION_ATTENTION_CANCEL = "action_attention_cancel"; //取消关注
    public static final String ACTION_IS_PK_ATTENTION = "action_is_pk_attention"; //PK
    public static final String ACTION_REFRESH_MESSAGE_CENTER = "action_refersh_message_center"; //刷新消息中心
    public static final String ACTION_REFRESH_BADGE = "action_refersh_badge"; //刷新消息角标
    /**
     * Action matching compares whole strings, so this value does not match the longer values that
     * begin with it, such as the badge and message-center refresh actions.
     */
    public static final String ACTION_REFRESH = "action_refersh"; //刷新界面
    public static final String ACTION_FOLLOW_CHANGE = "action_follow_change"; //关注状态改变的时候
    public static final String ACTION_SOUNDS_ROOM_LIST = "action_sounds_room_list"; //打开语音列表
    /**
     * The three double-click actions are separate values per tab, and
     * ACTION_SHORT_VIDEO_DOUBLE_CLICK further down is a fourth. One broadcast reaches only the
     * receivers registered for that tab's value.
     */
    public static final String ACTION_MAIN_PAGE_DOUBLE_CLICK = "action_main_page_double_click"; //首页双击
    public static final String ACTION_MAIN_DISCOVERY_DOUBLE_CLICK = "action_main_discovery_double_click"; //发现双击
    public static final String ACTION_MAIN_ATTENTION_DOUBLE_CLICK = "action_main_addiention_double_click"; //关注双击
    /**
     * The friend actions here and ACTION_FRIEND_LIST_REFRESH further down are distinct strings. A
     * screen that should react to several of them must register each one.
     */
    public static final String ACTION_IM_FETCH_FRIENDS = "action_im_fetch_friends"; //更新好友列表
    public static final String ACTION_IM_REFRESH_FRIENDS = "action_im_refresh_friends";
    public static final String ACTION_IM_DELETE_FRIEND = "action_im_delete_friend";
    public static final String RECORD_MUSIC_DOWNLOAD = "record_music_download"; //伴奏下载成功
    public static final String RECORD_MUSIC_USE = "record_music_use"; //使用伴奏
    public static final String NINESHOW_VOICE_OFF = "nineshow_voice_off";
    public static final String NINESHOW_COIN_UPDATE = "nineshow_coin_updata"; //金币通知
    public static final String ACT_KEY_SHOW = "act_key_show";
    public static final String ACT_KEY_HIDE = "act_key_hide";
    /**
     * VIDEO_UPLOAD_OK, VIDEO_DELETE_OK and VIDEO_R_E_CLOSE use shortened values that do not spell
     * out the constant names, so searching the code by value needs the short form.
     */
    public static final String VIDEO_UPLOAD_OK = "vd_up_ok"; //上传视频成功
    public static final String VIDEO_DELETE_OK = "vd_delete_ok"; //删除视频成功
    public static final String VIDEO_R_E_CLOSE = "vd_r_e_close";
    /**
     * SHORT_VIDEO_DOWNLOAD, its failed and success variants, and DOWNLOAD_SHORT_VIDEO_PROGRESS
     * below are four separate actions. A download watcher that wants the start, the progress and
     * both outcomes has to register all four.
     */
    public static final String SHORT_VIDEO_DOWNLOAD = "short_video_download";
    public static final String SHORT_VIDEO_DOWNLOAD_FAILED = "short_video_download_failed";
    public static final String SHORT_VIDEO_DOWNLOAD_SUCCESS = "short_video_download_success";
    public static final String ACTION_SHORT_VIDEO_DOUBLE_CLICK = "action_short_video_double_click"; //短视频双击刷新
    public static final String MV_TAB_CHANGE = "mv_tab_change";
    public static final String RECOMMEND_HIDE = "recommend_hide";
    public static final String MV_HIDE_COVER = "mv_hide_cover";
    public static final String MV_FOLLOW_CHANGE = "mv_follow_change";
    /**
     * PK actions are spread through the table, such as PK_GO_PK, ACT_MB_PK_PLAY_CONTROL,
     * END_THE_PK and MBPLAY_OPEN_PK_PANEL, and none of them share a value.
     */
    public static final String PK_GO_PK = "pk_go_pk";
    public static final String ACT_SET_MAIN_TAB_POSITION = "act_set_main_tab_position";
    public static final String ACT_LOVE_FANS_PAY_SUCCESS = "act_love_fans_pay_success";
    public static final String ACT_GO_TO_SECRET_ALBUM = "act_go_to_secret_album";
    public static final String PHOTO_SHARE_ACTIVITY = "photo_share_activity";
    public static final String DYNAMIC_PUBLISH = "dynamic_publish";
    public static final String PERSONAL_INFO_REFRESH = "personal_info_refresh";
    public static final String ACT_REFRESH_SECRET_ALBUM = "act_refresh_secret_album";
    public static final String ACT_REFRESH_NORMAL_ALBUM = "act_refresh_narmal_album";
    /**
     * ACT_GUARD_SUCCESS here and ACT_GUARD_PAY_SUCCESS below are different values, so a sender
     * must pick the one its receivers registered.
     */
    public static final String ACT_GUARD_SUCCESS = "act_guard_success";
    public static final String SHOW_TRUE_LOVE = "show_true_love";
    public static final String SHOW_GUARD = "show_guard";
    public static final String SEARCH_CONCERN_CLICK = "search_concern_clicke";
    public static final String ACT_TASK_CLICK = "act_task_click";
    public static final String ACTION_TASK_REFRESH_GAME_LIST = "action_task_refresh_gamelist";
    public static final String ACTION_USER_REFRESH_VIEW = "action_user_refresh_view";
    /**
     * FIRST_PAY_SUCCEED, NOVICE_PAY_SUCCEED, ACTION_WEB_PAY_SUCCESS and
     * ACTION_NEW_USER_PAY_SUCCESS_EVENT are each their own action. None of them matches a filter
     * registered for another.
     */
    public static final String FIRST_PAY_SUCCEED = "first_pay_succeed"; //第一次购买金币
    public static final String NOVICE_LAYOUT_DISMISS = "navice_layout_dismiss";
    public static final String NOVICE_PAY_SUCCEED = "navice_pay_succeed";
    public static final String ACT_GUARD_PAY_DIALOG = "act_guard_pay_dialog"; //购买守护
    public static final String ACT_GUARD_PAY_SUCCESS = "act_guard_pay_success"; //守护购买成功
    public static final String ACT_GUARD_LIST_DIALOG = "act_guard_list_dialog";
    public static final String ACT_BUY_SONG_REFRESH = "act_buy_song_refresh";
    /**
     * ACT_MB_PLAY_STATE and ACT_MB_PLAY_STATUS differ only in their last word and are separate
     * actions. Mixing them up delivers to the wrong listeners and raises no error.
     */
    public static final String ACT_MB_PLAY_CONTROL = "act_mb_play_control";
    public static final String ACT_MB_PLAY_STATE = "act_mb_play_state"; //播放器播放状态刷新
    public static final String ACT_MB_PLAY_STATUS = "act_mb_play_status";
    public static final String ACT_MB_PK_PLAY_CONTROL = "act_mb_pk_play_control";
    public static final String ACT_MB_PK_STATUS_CONTROL = "act_mb_pk_status_control";
    public static final String ACTION_UPDATE_HALL_TITLE = "action_update_hall_title";
    public static final String ACTION_TAB_ACTIVITY_LOGIN = "action_tabactivity_login";
    public static final String ACTION_DOWN_APK_FAIL = "action_down_apk_fail";
    /**
     * ACTION_GIFT_UP and ACTION_GIFT_DOWN are a pair of separate values, as are the
     * PK_IMMORTAL_WATER visible and invisible entries below.
     */
    public static final String ACTION_GIFT_UP = "action_gift_up";
    public static final String ACTION_GIFT_DOWN = "action_gift_down";
    public static final String ACTION_PAY_GAME_OFF = "action_paygame_off";
    public static final String ACTION_SHOW_PAY = "action_show_pay";
    public static final String ACTION_ENTER_READ = "action_enter_read";
    public static final String PK_IMMORTAL_WATER_VISIBLE = "pk_immortal_water_visible";
    public static final String PK_IMMORTAL_WATER_INVISIBLE = "pk_immortal_water_invisible";
    public static final String END_THE_PK = "end_the_pk";
    public static final String PK_VIDEO_SCREEN_CONTROL = "pk_video_screen_control";
    public static final String AR_SPECIAL_EFFECTS = "ar_special_effects";
    public static final String CUT_SCREEN_TYPE = "cut_screen_type";
    public static final String CLICK_HOME_ANCHOR = "click_home_anchor";
    /**
     * The music actions from START_PLAYING_MUSIC to UPDATE_LIST_MUSIC are independent strings.
     * Nothing in this table orders them, so any order between them is set by the senders.
     */
    public static final String START_PLAYING_MUSIC = "start_playing_music";
    public static final String UPDATE_MUSIC_PATTERN = "updata_music_pattern";
    public static final String REPLACE_THE_SONGS = "replace_the_songs";
    public static final String UPDATE_PLAYBACK_JACKET = "update_playback_jacket";
    public static final String UPDATE_LIST_MUSIC = "updata_list_music";
    public static final String TURNTABLE_SHOW_POPUP = "turntable_show_popup";
    public static final String REFRESH_USER_INFO = "refresh_user_info";
    public static final String ACTION_ON_AR_PAY_SUCCESS = "action_on_ar_pay_succes";
    /**
     * ENTER_VOICE_ROOM and ENTER_VOICE_ROOM_MIC_SUCCESS are distinct whole values even though one
     * begins with the other.
     */
    public static final String ENTER_VOICE_ROOM = "enter_voice_room";
    public static final String ENTER_VOICE_ROOM_MIC_SUCCESS = "enter_voice_room_michael_success";
    public static final String SELECT_IMAGE_RETURN = "select_image_return";
    public static final String LIVE_OPEN_CAMERA = "live_open_camera";
    public static final String MBPLAY_OPEN_PK_PANEL = "mbplay_open_pk_pannel";
    public static final String TIPS_START_DOWNLOAD_APK = "tips_start_download_apk";
    public static final String START_NJ_GAME_IN_MAIN_TAB = "start_nj_game_in_maintab";
    public static final String ACTION_OPEN_LIVE_OPTION = "action_open_live_option";
    public static final String ACTION_HOME_PAGE_USER_GAME = "action_home_page_user_game";
    public static final String ACTION_INTERCEPT_PRESS_BACK = "action_intercept_press_back";
    public static final String ACTION_HIDE_PHOTO_VIEW = "action_hide_photo_view";
    public static final String ACTION_SHOW_GIFT_AND_SELECTED_TAB = "action_show_gift_and_selected_tab";
    public static final String SHOW_OPT_DIALOG = "show_opt_dialog";
    public static final String SHOW_GIFT_DIALOG = "show_gift_dialog";
    public static final String ACTION_GIFT_SWITCH_CHAT = "action_gift_switch_chat";
    public static final String ACTION_CHAT_EMOJI_ANIMATION = "action_chat_emojy_animation";
    /**
     * The three multi-voice mic actions are separate values, and a panel that handles all three
     * must register each.
     */
    public static final String ACTION_MORE_VOICE_MIC_OPERATION_PER = "action_more_voice_mic_operation_per";
    public static final String ACTION_MORE_VOICE_MIC_MUTE_OPERATION = "action_more_voice_mic_mute_operation";
    public static final String ACTION_MORE_VOICE_MIC_DOWN_OPERATION = "action_more_voice_mic_down_operation";
    public static final String ACTION_RED_PACKAGE_HINT = "action_red_package_hint";
    /**
     * The teenager, children and teens mode actions use three name families: ACTION_TEENAGERS,
     * ACTION_CHILDREN_MODEL and ACTION_TEENS. Each value is unique.
     */
    public static final String ACTION_TEENAGERS_STATE = "action_teenagers_state";
    public static final String ACTION_TEENAGERS_IS_LOGIN = "action_teenagers_is_login";
    public static final String ACTION_CHILDREN_MODEL_NIGHT = "action_childrenmodle_night";
    public static final String ACTION_CHILDREN_MODEL_LIGHT = "action_childrenmodle_light";
    public static final String ACTION_CHILDREN_MODEL_LOGIN = "action_childrenmodle_login";
    public static final String ACTION_TEENS_MODEL_TIMER = "action_teens_model_timer";
    public static final String ACTION_TEENS_PARENTS_MODEL_REFRESH = "action_teens_parentsmodel_refresh";
    public static final String ACTION_TEENS_CONTENT_TALENT_USE_ROOM = "action_teens_contenttalent_useroom";
    public static final String ACTION_TEENS_CONTENT_TALENT_USE_CARD_INFORMATION = "action_teens_contenttalent_usecardinformation";
    public static final String ACTION_FRIEND_LIST_REFRESH = "action_friend_list_refersh";
    public static final String ACTION_FRIEND_SEARCH_ADD_WAIT = "action_friend_search_add_wait";
    /**
     * The five upload-read actions and the two clear-record actions are distinct values, so
     * marking one message category read does not notify listeners of another category.
     */
    public static final String ACTION_UPLOAD_ALL_READ = "action_upload_allread";
    public static final String ACTION_UPLOAD_SYSTEM_READ = "action_upload_systemread";
    public static final String ACTION_UPLOAD_FRIEND_READ = "action_upload_friendread";
    public static final String ACTION_UPLOAD_ANCHOR_READ = "action_upload_anchorread";
    public static final String ACTION_UPLOAD_INTERACTIVE_READ = "action_upload_interactiveread";
    public static final String ACTION_CLEAR_FRIEND_RECORD = "action_clear_friendrecord";
    public static final String ACTION_CLEAR_ALL_RECORD = "action_clear_allrecord";
    public static final String ACTION_ADD_MSG_MESSAGE_ADD_FRIENDS = "action_addmsg_messageaddfriends";
    /**
     * ACTION_UNREAD_SYSTEM_MSG and ACTION_READ_SYSTEM_MSG form a pair.
     * ACTION_SYSTEM_MESSAGE_REFRESH_ONE below has an upper-case letter in its value, and matching
     * is case-sensitive, so receivers should use the constant rather than retyping the value.
     */
    public static final String ACTION_UNREAD_SYSTEM_MSG = "action_unread_systemmsg";
    public static final String ACTION_READ_SYSTEM_MSG = "action_read_systemmsg";
    public static final String ACTION_MINE_MESSAGE_NUM = "action_mine_message_num";
    public static final String ACTION_MINE_REFRESH_REMIND = "action_mine_refersh_remind";
    public static final String ACTION_VOICE_SETTING_REFRESH = "action_voicesetting_refersh";
    public static final String ACTION_CONVERSATION_REFRESH = "action_conversation_refersh";
    public static final String ACTION_RANDOM_OPEN_LIVEROOM = "action_random_openliveroom";
    public static final String ACTION_SYSTEM_MESSAGE_REFRESH_ONE = "action_systemmessage_refreshOne";
    public static final String ACTION_SYSTEM_MESSAGE_REFRESH = "action_systemmessage_refresh";
    public static final String ACTION_DYNAMIC_MESSAGE_UNREAD = "action_dynamic_message_unread";
    public static final String ACTION_CHAT_MESSAGE_UNREAD = "action_chat_message_unread";
    public static final String ACTION_CHANGE_MAIN_BOTTOM = "action_change_main_bottom";
    public static final String ACTION_CHANGE_REGION = "action_change_region";
    public static final String ACTION_RANK_FOLLOW_STATE_CHANGE = "action_rank_follow_state_change";
    public static final String DOWNLOAD_SHORT_VIDEO_PROGRESS = "download_short_video_progress";
    public static final String LIVE_MORE_VOICE_LOG_UPLOAD = "live_more_voice_log_upload";
    public static final String ACTION_VOICE_HOST_OFFLINE = "action_voice_hostoffline";
    public static final String ACTION_PRE_CHANGE_BADGE = "action_pre_change_badge";
    public static final String ACTION_PRE_CHANGE_FRAME = "action_pre_change_frame";
    public static final String ACTION_BAN_ANCHOR_REFRESH = "action_ban_anchorrefresh";
    /**
     * From here several values are upper-case and equal their constant names, unlike the
     * lower-case values above. The case must be kept exactly, because an upper-case and a
     * lower-case spelling are different actions.
     */
    public static final String ACTION_USER_RETURN_PERSONAL_CENTER = "ACTION_USER_RETURN_PERSONALCENTER";
    public static final String ACTION_USER_RETURN_PUSH_DIALOG = "ACTION_USER_RETURN_PUSH_DIALOG";
    public static final String ACTION_REFRESH_NEW_GIFT_COUNT = "ACTION_REFRESH_NEW_GIFT_COUNT";
    public static final String ACTION_REFRESH_NEW_YEAR_RED_PACKET = "ACTION_REFRESH_NEW_YEAR_REDPACKET";
    public static final String ACTION_AUCTION_ADDRESS_CHANGE = "ACTION_AUCTION_ADDRESS_CHANGE";
    public static final String ACTION_BIDDING_COMMODITY_REFRESH = "ACTION_BIDDING_COMMODITY_REFRESH";
    public static final String ACTION_REFRESH_GAME_LIVE_RATIO = "ACTION_REFERSH_GAME_LIVE_RATIO";
    /**
     * The four ACTION_TDUP duration values are separate actions; the secondary one is a longer
     * string that starts with the first.
     */
    public static final String ACTION_TDUP_LIVE_DURATION = "action_tdup_liveduation";
    public static final String ACTION_TDUP_LIVE_DURATION_SECONDARY = "action_tdup_liveduation_secondary";
    public static final String ACTION_TDUP_MAKE_FRIEND_DURATION = "action_tdup_makefriendduation";
    public static final String ACTION_TDUP_CITY_DURATION = "action_tdup_cityduation";
    /**
     * The two IM gift-tab actions differ by a bag segment in the value and are registered
     * separately.
     */
    public static final String ACTION_IM_GIFT_TAB_UPDATE = "action_im_gift_tab_update";
    public static final String ACTION_IM_GIFT_TAB_BAG_UPDATE = "action_im_gift_tab_bag_update";
    public static final String ACTION_LIVE_SHOW_GIFT_POP = "action_live_show_gift_pop";
    public static final String ACTION_SHORT_VIDEO_SHARE = "ACTION_SHORT_VIDEO_SHARE";

    /**
     * ACTION_IM_LOGIN_SUCCEED is a fourth login-related value, distinct from LOGIN,
     * ACTION_LOGIN_SUCCESS and ACTION_TAB_ACTIVITY_LOGIN.
     */
    public static final String ACTION_LIVE_ROOM_SEND_CHAT = "ACTION_LIVE_ROOM_SEND_CHAT";
    public static final String ACTION_IM_LOGIN_SUCCEED = "ACTION_IM_LOGIN_SUCCEED";

    public static final String ACTION_NEW_AUTUMN_BUY_SUCCESS = "action_new_autumn_buy_success";

    /**
     * ACTION_TOPIC_FOLLOW_CHANGE is another follow action, separate from the user follow actions
     * above.
     */
    public static final String ACTION_TOPIC_FOLLOW_CHANGE = "ACTION_TOPIC_FOLLOW_CHANGE";
    public static final String ACTION_UNLOCK_GIFT_NOTIFY_MONEY = "action_unlock_gift_notify_money";
    public static final String REFRESH_LOGIN_VIEW = "refresh_login_view";
    public static final String ACTION_MY_PROPS_CHANGE = "action_my_props_change";
    public static final String ACTION_SUPER_MAKE_CALL = "action_super_make_call";

    /**
     * Opening and closing this game are a pair of separate values.
     */
    public static final String ACTION_OPEN_CUPID_GAME = "action_open_cupid_game";

    public static final String ACTION_CLOSE_CUPID_GAME = "action_close_cupid_game";
    public static final String ACTION_SEND_TO_GIFT = "action_send_to_gift";
    public static final String ACTION_WEB_PAY_SUCCESS = "action_web_pay_success";
    /**
     * The new-user actions come as show and dismiss pairs for the dialog and the hot icon, plus an
     * open-random-room action. ACTION_RANDOM_OPEN_LIVEROOM above is a different value.
     */
    public static final String ACTION_NEW_USER_SHOW_DIALOG_EVENT = "action_new_user_show_dialog_event";
    public static final String ACTION_NEW_USER_DISMISS_DIALOG_EVENT = "action_new_user_dismiss_dialog_event";
    public static final String ACTION_NEW_USER_SHOW_HOT_ICON_EVENT = "action_new_user_show_hot_icon_event";
    public static final String ACTION_NEW_USER_DISMISS_HOT_ICON_EVENT = "action_new_user_dismiss_hot_icon_event";

    public static final String ACTION_NEW_USER_OPEN_RANDOM_ROOM = "action_new_user_open_random_room";
    public static final String ACTION_NEW_USER_PAY_SUCCESS_EVENT = "action_new_user_pay_success_event";

    /**
     * ACTION_SHOW_SHARE and ACTION_SHOW_PRIVATE_CHAT are single show actions with no hide
     * counterpart in this table.
     */
    public static final String ACTION_SHOW_SHARE = "action_show_share";
    public static final String ACTION_SHOW_PRIVATE_CHAT = "action_show_privatechat";
}

/*
 * Keeps the app's persisted flags, counters and cached strings in one key-value store, opened
 * through a GiftListHolder under the name "app_config" and reached through the single instance
 * from getInstance. Most setters write one fixed key, and the matching getter reads that key with
 * a default, so the default decides what a feature sees before its first write. Flower counts,
 * new-stock counts and opened chats add the current user's uid to the key; those methods do
 * nothing, or return 0 or false, while AppGlobals.currentUser is null. Day-based flags store
 * ClickUtil.getToday() and compare it on read, so they lapse once that string changes.
 */
package com.ixvavel.sixninexiu.common;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.DeviceInfoHelper;
import com.ixvavel.sixninexiu.common.util.GiftListHolder;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.tencent.qcloud.tim.uikit.PushContants;

import java.util.HashSet;
import java.util.Set;

public class AppConfig {
    /**
     * Built when the class is first loaded, so AppGlobals.appContext must already be set by then;
     * the constructor hands it straight to the store.
     */
    private static final AppConfig instance = new AppConfig();
    
    /**
     * Store name passed to GiftListHolder; ConfigPrefs passes "config" instead.
     */
    private final static String prefName = "app_config";
    private GiftListHolder prefs = null;
    
    private AppConfig() {
        prefs = new GiftListHolder(AppGlobals.appContext, prefName);
    }
    
    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * Shared 0 default for int keys such as show_live, tab_mode, 8_years_state, first_sweet_hand
     * and heartbeat_state.
     */
    public int getDefaultZero(){
        return 0;
    }

    public void setTencentSystemLast(String value) {
        prefs.put("tencent_systemLast", value);
    }
    public String getTencentSystemLast() {
        return prefs.get("tencent_systemLast", "");
    }
    public void setHaveGrantedPermission(boolean haveGrantedPermission) {
        prefs.put("have_granted_permission", haveGrantedPermission);
    }
    
    public boolean isHaveGrantedPermission() {
        return prefs.get("have_granted_permission", false);
    }
    
    public void setFirstEnterMain(boolean isFirstEnterMain) {
        prefs.put("first_enter_main", isFirstEnterMain);
    }
    
    public boolean isFirstEnterMain() {
        // Reads true until false is stored, so a fresh install counts as the first entry.
        return prefs.get("first_enter_main", true);
    }

    public String getTeenagersPassword() {

        // Gives null, not "", when no password has been stored by setTeenagersPassword, so callers
        // must check for null.
        return prefs.get("teenagers_password", (String) null);
    }

    public void setShowLive(int param){

        prefs.put("show_live",param);
    }

    public int getShowLive() {
        return prefs.get("show_live",getDefaultZero());
    }

    /** The main tab layout: 1 when the tab bar holds five tabs (personal page at index 4), else 0. */
    public void setTabMode(int tabMode) {
        prefs.put("tab_mode", tabMode);
    }

    public int getTabMode() {
        return prefs.get("tab_mode", getDefaultZero());
    }

    public void set8YearsState(int showLive) {
        // The read uses the 0 default, so the guard below lets the very first write through.
        int is8Years = prefs.get("8_years_state", getDefaultZero());
        // state 2 is final and is never overwritten
        if(is8Years!=2)
            prefs.put("8_years_state", showLive);
    }
    /**
     * True only for a stored 1; unset (0), 2 and any other value read false. Example: once 2 is
     * stored, set8YearsState(1) leaves 2 in place and this keeps returning false.
     */
    public boolean is8YearsState() {
        return prefs.get("8_years_state", getDefaultZero()) == 1;
    }
    public void setShowGameCenter(int value){
        prefs.put("show_game_center", value);
    }
    public int getShowGameCenter() {
        // Reads 1 until some other value is stored.
        return prefs.get("show_game_center", 1);
    }

    public boolean setDenyReqLoc(boolean denyReqLoc) {
        // Passes on whatever the store's put reports; every boolean-returning setter in this class
        // does the same.
        return prefs.put("deny_req_loc", denyReqLoc);
    }
    
    public boolean isDenyReqLoc() {
        return prefs.get("deny_req_loc", false);
    }

    public void setVf(boolean isVf) {
        prefs.put("vf", isVf);
    }

    public boolean isVf() {
        return prefs.get("vf", false);
    }

    public void setUseThird(boolean useThird) {
        prefs.put("useThird", useThird);
    }

    public boolean isUseThird() {
        return prefs.get("useThird", false);
    }

    public boolean setSmDeviceId(String id) {
        return prefs.put("sm_device_id", id);
    }

    public String getSmDeviceId() {
        return prefs.get("sm_device_id", "");
    }

    public boolean setUpdataFlag(boolean isUpdataFlag){
        return prefs.put("updataflag", isUpdataFlag);
    }

    public boolean isUpdataflag() {
        // Defaults to true, as isInappflag does; both read false only after an explicit false is
        // stored.
        return prefs.get("updataflag", true);
    }

    public boolean setInappFlag(boolean isInappflag){
        return prefs.put("inappflag", isInappflag);
    }

    public boolean isInappflag() {
        return prefs.get("inappflag", true);
    }

    public boolean setGdtAdRatio(int ratio) {
        return prefs.put("gdt_ad_ratio", ratio);
    }

    public int getGdtAdRatio() {
        return prefs.get("gdt_ad_ratio",0);
    }

    public boolean setSkipTimeCheck(boolean isSkipTimeCheck) {
        return prefs.put("skip_time_check", isSkipTimeCheck);
    }

    public boolean isSkipTimeCheck() {
        return prefs.get("skip_time_check", false);
    }

    public void setFirstEnterService(boolean isFirstEnterMain) {
        prefs.put("first_enter_service", isFirstEnterMain);
    }

    public boolean isFirstEnterService() {
        return prefs.get("first_enter_service", true);
    }

    /**
     * Per-user key: "flower_count" plus the uid, so uid 42 writes "flower_count42". With no
     * current user the call is dropped.
     */
    public void setFlowerCount(int flowerCount) {
        if(AppGlobals.currentUser ==null)
            return;
        prefs.put("flower_count"+ AppGlobals.currentUser.getUid(), flowerCount);
        // Also records the uid in the flower_uids set, which getFlowerUids returns.
        addFlowerUid(String.valueOf(AppGlobals.currentUser.getUid()));
    }

    public int getFlowerCount(){
        if(AppGlobals.currentUser ==null)
            return 0;
        // Reads only the current user's key; without a user the method has already returned 0.
        return prefs.get("flower_count"+ AppGlobals.currentUser.getUid(), 0);
    }

    public void addFlowerUid(String uid) {
        Set<String> uids = getFlowerUids();
        // There are three cases. A set that lacks uid gets it added and is written back. When
        // getFlowerUids returns null, a new one-element set is written. A set that already holds
        // uid is not written again.
        if(uids!=null && !uids.contains(uid)) {
            uids.add(uid);
            prefs.put("flower_uids", uids);
        }else if(uids==null){
            Set<String> nuids = new HashSet<String>();
            nuids.add(uid);
            prefs.put("flower_uids", nuids);
        }
    }

    public Set<String> getFlowerUids(){
        // Null when nothing is stored; addFlowerUid relies on that null to start a new set.
        Set<String> uids = prefs.get("flower_uids", (Set<String>) null);
        return uids;
    }

    public void setKeyboardHeight(int keyboardHeight) {
        prefs.put("keyboard_height", keyboardHeight);
    }

    public int getKeyboardHeight() {
        return prefs.get("keyboard_height",0);
    }

    public void setBackShowWindow(boolean showWindow) {
        prefs.put("is_back_show_window", showWindow);
    }

    public boolean isBackShowWindow() {
        return prefs.get("is_back_show_window", false);
    }

    public boolean setVoiceBgmPlayMode(int mode){
        return prefs.put("voiceBGMPlayMode", mode);
    }

    public int getVoiceBgmPlayMode(){
        return prefs.get("voiceBGMPlayMode", 0);
    }

    public String getDynamicTitle() {
        return prefs.get("dynamic_title", "");
    }

    public void setDynamicTitle(String dynamicTitle) {
        prefs.put("dynamic_title",dynamicTitle);
    }


    public void setHotAllCategoryData(String allCategoryData) {
        prefs.put("hot_all_category_data", allCategoryData);
    }

    public String getHotAllCategoryData() {
        return prefs.get("hot_all_category_data", (String) null);
    }

    public void setFirstSaveData(boolean isFirstSave){
        prefs.put("first_save_data", isFirstSave);
    }

    public Boolean getFirstSaveData() {
        return prefs.get("first_save_data", false);
    }

    public int getFollowFromType(){
        // The -1 default tells a value that was never set apart from a stored 0.
        return prefs.get("follow_from_type", -1);
    }

    public void setFollowFromType(int value){
        prefs.put("follow_from_type", value);
    }

    /**
     * Per-user counter under "stock_new_count" plus the uid. A count of 0 resets it; any other
     * count is added to the stored value, so stored 3 with count 2 stores 5, and a negative count
     * subtracts. With no current user nothing is written.
     */
    public void setStockNewCount(int count) {
        if(AppGlobals.currentUser ==null)
            return;
        if(count==0){
            prefs.put("stock_new_count"+ AppGlobals.currentUser.getUid(), 0);
        }else{
            // Reads the old total through getStockNewCount2, which uses the same per-user key.
            prefs.put("stock_new_count"+ AppGlobals.currentUser.getUid(), getStockNewCount2()+count);
        }
    }


    /** The gift panel was opened, so the bag's new items are seen: the count starts again from 0. */
    public void onGiftPanelShown() {
        setStockNewCount(0);
    }

    public int getStockNewCount2() {
        if(AppGlobals.currentUser ==null)
            return 0;
        // Returns 0 without a current user, the same value a reset leaves.
        return prefs.get("stock_new_count"+ AppGlobals.currentUser.getUid(), 0);
    }

    public void setClickDiscover(boolean click) {
        prefs.put("is_click_discover",click);
    }
    public boolean isClickDiscover() {
        return prefs.get("is_click_discover",false);
    }
    public void setClickChat(boolean click) {
        prefs.put("is_click_chat",click);
    }
    public Boolean getClickChat() {
        return prefs.get("is_click_chat",false);
    }



    /**
     * The key joins prefix, uid and price with no separator, so uid 7 with price "10" marks
     * "have_open_chat710". With no current user nothing is written.
     */
    public void setHaveOpenChat(String price) {
        if(AppGlobals.currentUser !=null) {
            prefs.put("have_open_chat" + AppGlobals.currentUser.getUid() + price, true);
        }
    }
    public boolean isHaveOpenChat(String price) {
        if(AppGlobals.currentUser !=null) {
            // False unless this user has marked this exact price; false as well when there is no
            // current user.
            return prefs.get("have_open_chat" + AppGlobals.currentUser.getUid() + price, false);
        }
        return false;
    }

    public void setHaveOpenRedpacket(boolean haveOpenRedpacket) {
        prefs.put("have_open_redpacket",haveOpenRedpacket);
    }
    public boolean isHaveOpenRedpacket() {
        return prefs.get("have_open_redpacket",false);
    }

    public void setHaveOpenGame(String price) {
        // Starts from the stored list, which is "" the first time because getHaveOpenGame defaults
        // to "".
        StringBuilder sb = new StringBuilder(getHaveOpenGame());
        // Appends instead of replacing: "" plus "5" gives "5|", and a later "8" gives "5|8|". A
        // price that was added before is appended again.
        prefs.put("have_open_game",sb.append(price).append("|").toString());
    }

    public Long getChildrenStatistics(){
        // Reads 0L until setChildrenStatistics stores a value.
        return prefs.get("children_statistics", 0L);
    }
    public void setChildrenStatistics(Long time){
        prefs.put("children_statistics", time);
    }
    public String getTeensModelDay(){
        // DailyOpenChecker compares this with today's yyyyMMdd string and writes it back; the ""
        // default makes the first comparison differ.
        return prefs.get("teens_model_day", "");
    }

    public void setTeensModelDay(String time){
        prefs.put("teens_model_day", time);
    }
    public String getHaveOpenGame() {
        return prefs.get("have_open_game","");
    }

    public void setFirstSweetHand(int rank) {
        // Only rank 1 is written; other ranks are ignored, so once 1 is stored no call here
        // changes it again.
        if(rank == 1)
            prefs.put("first_sweet_hand",rank);
    }
    public int getFirstSweetHand() {
        return prefs.get("first_sweet_hand",getDefaultZero());
    }
    public void setFirstSweetHandRank(int rank) {
        // Same rule under its own key: only rank 1 is ever stored.
        if(rank == 1)
            prefs.put("first_sweet_hand_rank",rank);
    }
    public int getFirstSweetHandRank() {
        return prefs.get("first_sweet_hand_rank",getDefaultZero());
    }

    /**
     * Stores the ClickUtil.getToday() string rather than the status. A status other than 1
     * changes nothing.
     */
    public void setSweetHandTodayRemind(int status) {
        if(status == 1)
            prefs.put("sweet_hand_today_remind", ClickUtil.getToday());
    }
    public int getSweetHandTodayRemind() {
        String data = prefs.get("sweet_hand_today_remind","");
        // Returns 1 only when the stored string equals the current ClickUtil.getToday(). Nothing
        // stored, or a string from another day, reads 0, so the reminder state lapses when
        // getToday() changes.
        if (!TextUtils.isEmpty(data) && TextUtils.equals(data, ClickUtil.getToday())) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setTodayFirstInLiveRoom(boolean entered) {
        // Only true records today; false is a no-op, so this method cannot clear the flag.
        if(entered)
            prefs.put("today_first_in_liveroom", ClickUtil.getToday());
    }
    public boolean isTodayFirstInLiveRoom() {
        String data = prefs.get("today_first_in_liveroom","");
        // True when nothing is stored or the stored day differs from today. It is false only after
        // setTodayFirstInLiveRoom(true) was called under the same getToday() value.
        return TextUtils.isEmpty(data) || !TextUtils.equals(data, ClickUtil.getToday());
    }

    public void setActivity2021NewyearStatus(int activity2021NewyearStatus) {
        prefs.put("activity_2021newyear_status",activity2021NewyearStatus);
    }

    public int getLimit2021LevelOneStatus() {
        return prefs.get("limit_2021_level_one_status", 0);
    }
    public void setLimit2021LevelOneStatus(int activity2021NewyearStatus) {
        prefs.put("limit_2021_level_one_status",activity2021NewyearStatus);
    }

    public int getActivity20217_1Status() {
        return prefs.get("activity_2021_7_1_status", 0);
    }
    public void setActivity20217_1Status(int activity202171Status) {
        prefs.put("activity_2021_7_1_status", activity202171Status);
    }

    public void setShowWindow(boolean showWindow) {
        prefs.put("is_show_window",showWindow);
    }
    public boolean isShowWindow() {
        // Defaults to true, unlike most booleans here.
        return prefs.get("is_show_window",true);
    }

    public boolean setFirstOpen(boolean isFirstOpen){
        return prefs.put("is_first_open", isFirstOpen);
    }
    public boolean isFirstOpen(){
        // Defaults to false, the opposite of isFirstEnterMain and isFirstEnterService.
        return prefs.get("is_first_open", false);
    }

    public void setInLiveRoom(boolean isInLiveRoom){
        // Not persisted: this only sets the static PushContants.ISINLIVEROOM field, so the value
        // lasts for the process alone, and clear() leaves it untouched.
        PushContants.ISINLIVEROOM = isInLiveRoom;
    }

    public void setFriendsAddMessage(boolean isFriendsAddMessage){
        prefs.put("is_friends_add_message", isFriendsAddMessage);
    }
    public Boolean getFriendsAddMessage(){
        return prefs.get("is_friends_add_message", false);
    }

    public void setFirstRealloveGuide(boolean isFirstRealloveGuide){
        prefs.put("is_first_reallove_guide", isFirstRealloveGuide);
    }
    public boolean isFirstRealloveGuide(){
        // Reads true until false is stored, as isFirstShortVideo does below.
        return prefs.get("is_first_reallove_guide", true);
    }
    public boolean setFirstShortVideo(boolean isFirstRealloveGuide){
        return prefs.put("is_first_short_video", isFirstRealloveGuide);
    }
    public boolean isFirstShortVideo(){
        return prefs.get("is_first_short_video", true);
    }


    public void clear() {
        // Delegates wholly to the store's clear(), including the per-user and day-stamped keys
        // kept through it.
        prefs.clear();
    }

    public void setFirstPersonalDialog(boolean isFirst){
        prefs.put("is_first_personal_dialog", isFirst);
    }
    public boolean isFirstPersonalDialog(){
        return prefs.get("is_first_personal_dialog", true);
    }

    public void setVivoPushRegister(boolean isPushReg){
        prefs.put("vivo_push_register", isPushReg);
    }
    public boolean isVivoPushRegister(){
        return prefs.get("vivo_push_register", false);
    }

    public void setPrivicyEnable(boolean isEnable){
        prefs.put("privicy_enable", isEnable);
    }
    public boolean isPrivicyEnable(){
        return prefs.get("privicy_enable", false);
    }


    public void setVipScrollGuide(boolean isFirstScrollGuide) {
         prefs.put("vip_scroll_guide", isFirstScrollGuide);
    }
    public boolean isVipScrollGuide() {
        return prefs.get("vip_scroll_guide", false);
    }

    public String getGiftDownloadStatus() {
        return prefs.get("gift_download_status", "");
    }
    public void setGiftDownloadStatus(String giftData) {
         prefs.put("gift_download_status", giftData);
    }

    public boolean setTeenagersPassword(String teenagersPassword ){
        // Writes the key that getTeenagersPassword reads; a null argument is handed to the store
        // as is.
        return prefs.put("teenagers_password", teenagersPassword);
    }


    /** The red dot on the personal center's live-start reminder entry. */
    public void setLiveRemindDot(boolean show) {
        prefs.put("live_remind_dot", show);
    }

    public String getMineSignLoadTime(){
        return prefs.get("mine_sign_load_time", "");
    }
    public void setMineSignLoadTime(String signLoadTime){
        if(AppGlobals.currentUser!=null){
            // Stores uid and signLoadTime joined with no separator, so uid 42 with "0900" stores
            // "420900". getMineSignLoadTime returns that joined string, so a comparison must build
            // the same form. With no current user nothing is written.
            prefs.put("mine_sign_load_time", AppGlobals.currentUser.getUid()+signLoadTime);
        }
    }

    public String getMineUpdateStatus(){
        return prefs.get("mine_update_status", "");
    }
    public void setMineUpdateStatus(int updateStatus){
        // Stores the device id followed by the status, so id "abc" with status 1 stores "abc1";
        // getMineUpdateStatus returns that joined string, or "" when nothing is stored.
        String deviceId = DeviceInfoHelper.getInstance().info.getDeviceId();
        prefs.put("mine_update_status", deviceId+updateStatus);
    }

    /** The gift list's version the kept list (getGiftListResult) belongs to (common/giftVersion). */
    public void setGiftVersion(String version) {
        prefs.put("gift_version", version);
    }

    public String getGiftVersion() {
        return prefs.get("gift_version", "");
    }

    public void setGiftListResult(String giftListResult) {
         prefs.put("Gift_List_Result", giftListResult);
    }
    public String getGiftListResult() {
        return prefs.get("Gift_List_Result", "");
    }
    public void setStoreGuide(boolean isStoreGuide){
        prefs.put("store_guide", isStoreGuide);
    }
    public boolean isStoreGuide(){
        return prefs.get("store_guide", false);
    }

    public void setLastShowTime(Long nowTime){
        prefs.put("last_show_time", nowTime);
    }
    public Long getLastShowTime(){
        // Reads 0L until a time has been stored, the same default getLastPushTime uses.
        return prefs.get("last_show_time", 0L);
    }

    public void setLastPushTime(long time) {
        prefs.put("last_push_time", time);
    }
    public long getLastPushTime(){
        return prefs.get("last_push_time", 0L);
    }
    public boolean setSplashAdJson(String json){
         return prefs.put("splash_ad_json", json);
    }
    public String getSplashAdJson(){
        return prefs.get("splash_ad_json", "");
    }
    public void setShortVideoUrl(String url){
         prefs.put("short_video_url", url);
    }
    public String getShortVideoUrl(){
        return prefs.get("short_video_url", "");
    }
    public void setBidingBidFirst(boolean biding_bid_first) {
        prefs.put("biding_bid_first", biding_bid_first);
    }
    public boolean isBidingBidFirst() {
        return prefs.get("biding_bid_first", false);
    }
    public String getSvgDownloadStatus() {
        return prefs.get("svg_download_status", "");
    }
    public void setSvgDownloadStatus(String svgData) {
         prefs.put("svg_download_status", svgData);
    }
    public String getSvgGiftList() {
        return prefs.get("svg_gift_list", "");
    }
    public void setSvgGiftList(String svgData) {
         prefs.put("svg_gift_list", svgData);
    }
    public boolean isSplashIsPlayEnd(){
        return prefs.get("splash_is_play_end", false);
    }
    public void setSplashIsPlayEnd(boolean splashIsPlayEnd){
        prefs.put("splash_is_play_end", splashIsPlayEnd);
    }
    public String getNeary(){
        // Unset, this reads the literal label "附近" (nearby) instead of "".
        return prefs.get("neary", "附近");
    }
    public void setNeary(String neary){
        prefs.put("neary", neary);
    }
    public void setChildrenModle(boolean isChildrenModel){
        prefs.put("is_childrenmodle", isChildrenModel);
    }
    /**
     * DailyOpenChecker reads this; while it is true, the daily check neither reports true nor
     * updates teens_model_day.
     */
    public boolean isChildrenModle(){
        return prefs.get("is_childrenmodle", false);
    }
    public void setChAn(String chAn){
        prefs.put("ch_an", chAn);
    }
    public String getChAn(){
        return prefs.get("ch_an", "");
    }
    public void setArEffectDts(String arEffectDts){
        prefs.put("ar_effect_dts", arEffectDts);
    }
    public String getArEffectDts(){
        return prefs.get("ar_effect_dts", "");
    }
    public void setLiveCarList(String liveCarList){
        prefs.put("live_car_list", liveCarList);
    }
    public String getLiveCarList(){
        return prefs.get("live_car_list", "");
    }
    public void setChannel(String channel){
        prefs.put("channel", channel);
    }
    public String getChannel(){
        return prefs.get("channel", "");
    }
    public boolean isWorshipStatus() {
        return prefs.get("worship_status", false);
    }
    public void setWorshipStatus(boolean worshipStatus) {
        prefs.put("worship_status",worshipStatus);
    }
    public int getTouristModeStatus(){
        return prefs.get("tourist_mode_status", 0);
    }
    public void setTouristModeStatus(int touristModeStatus){
        prefs.put("tourist_mode_status", touristModeStatus);
    }
    public int getTrueLoveGroupStatus(){
        return prefs.get("true_love_group_status", 0);
    }
    public void setTrueLoveGroupStatus(int touristModeStatus){
        prefs.put("true_love_group_status", touristModeStatus);
    }

    public Boolean getShowSpot() {
        return prefs.get("is_show_spot", false);
    }

    public void setShowSpot(boolean showSpot) {
        prefs.put("is_show_spot", showSpot);
    }

    public void setDialogWidth(int width) {
        prefs.put("dialog_width", width);
    }

    public int getDialogWidth() {
        return prefs.get("dialog_width", 0);
    }

    public boolean isGameClickStatus() {
        try {
            // True only for a stored int 1. Any exception thrown by the read is printed and
            // reported as false.
            return prefs.get("game_click_status", 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public Boolean getPushRoomMsg() {
        return prefs.get("push_room_msg", false);
    }

    public void setPushRoomMsg(boolean isPush) {
        prefs.put("push_room_msg", isPush);
    }


    public String getPushRoomRids() {
        return prefs.get("push_room_rids", "");
    }

    public void setPushRoomRids(String rids) {
        prefs.put("push_room_rids", rids);
    }

    public Boolean getPrivacyProtoclAgree() {
        return prefs.get("privacy_protocl_agree",false);
    }

    public void setPrivacyProtoclAgree(boolean privacyProtocl) {
        prefs.put("privacy_protocl_agree", privacyProtocl);
    }

    /** 1 = the server switched the watch heartbeat off; read as 0 (on) when never stored. */
    public int getHeartbeatState() {
        return prefs.get("heartbeat_state", getDefaultZero());
    }
}

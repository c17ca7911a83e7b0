/*
 * Holds a second set of persisted settings in a store opened through GiftListHolder under the name
 * "config", again as one instance built at class load. Besides typed getters and setters on fixed
 * keys, putString/getString and saveList/loadArrayList take the key from the caller, so those keys
 * share the store with the fixed ones. Most notice, tip and guide flags default to true, so they
 * stay on until false is stored. The sweet-hand reminder stores ClickUtil.getToday() and counts as
 * set only on that same day, as AppConfig's does.
 */
package com.ixvavel.sixninexiu.common;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.GiftListHolder;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

import java.util.ArrayList;

public class ConfigPrefs {
    /**
     * Built at class load, so AppGlobals.appContext must be set before this class is first
     * touched.
     */
    private static final ConfigPrefs instance = new ConfigPrefs();

    private final static String prefName = "config";
    /**
     * Key constants for getCid/setCid and setLogin/isLogin; the other keys are written inline.
     */
    private final static String cidKey = "cid";
    private final static String isLoginKey = "is_login";

    private GiftListHolder prefs = null;
    private ConfigPrefs() {
        prefs = new GiftListHolder(AppGlobals.appContext, prefName);
    }
    public static ConfigPrefs getInstance() {
        return instance;
    }
    /**
     * Stores a raw ArrayList under a caller-chosen tag through putList; loadArrayList reads it
     * back with the same tag through getList.
     */
    public void saveList(String tag,ArrayList list){
        prefs.putList(tag,list);
    }
    public ArrayList loadArrayList(String tag){
        return prefs.getList(tag);
    }
    /**
     * The key is the caller's, so it can overwrite any fixed key of this class if the names match.
     */
    public void putString(String key, String value) {
        prefs.put(key, value);
    }
    public String getString(String key) {
        // Gives "" for an unknown key, so a stored empty string and a missing key look the same.
        return prefs.get(key, "");
    }
    public boolean setMsgNotice(boolean msgNotice) {
        return prefs.put("msg_notice", msgNotice);
    }

    public boolean isMsgNotice() {
        // All five notice and display flags from here to isMsgShowAll read true until false is
        // stored.
        return prefs.get("msg_notice", true);
    }

    public boolean setStrangerMsgNotice(boolean msgNotice) {
        return prefs.put("stranger_msg_notice", msgNotice);
    }

    public boolean isStrangerMsgNotice() {
        return prefs.get("stranger_msg_notice", true);
    }

    public boolean setFriendsMsgNotice(boolean msgNotice) {
        return prefs.put("friends_msg_notice", msgNotice);
    }

    public boolean isFriendsMsgNotice() {
        return prefs.get("friends_msg_notice", true);
    }

    public boolean setMsgShowAll(boolean msgShowAll) {
        return prefs.put("msg_show_all", msgShowAll);
    }

    public boolean isMsgShowAll() {
        return prefs.get("msg_show_all", true);
    }

    public boolean setMsgTabTips(boolean msgTabTips) {
        return prefs.put("msg_tab_tips", msgTabTips);
    }
    public boolean isMsgTabTips() {
        // Defaults to true, like isFriendSettingTips, so the tip shows until it is turned off.
        return prefs.get("msg_tab_tips",true);
    }

    public boolean setFriendSettingTips(boolean friendSettingTips) {
        return prefs.put("friend_setting_tips",friendSettingTips);
    }
    public boolean isFriendSettingTips() {
        return prefs.get("friend_setting_tips",true);
    }

    public boolean getGitHotFirstShow() {
        // Reads true until setGitHotFirstShow(false) is stored.
        return prefs.get("git_hot_first_show",true);
    }

    public void setGitHotFirstShow(boolean  isFrist) {
        prefs.put("git_hot_first_show",isFrist);
    }

    public void setSaveServiceHelp(String  serviceHelp) {
        prefs.put("saveServiceHelp",serviceHelp);
    }
    public String getSaveServiceHelp() {
        return prefs.get("saveServiceHelp","");
    }

    public void setThirdHitData(String data){

        prefs.put("ThirdHitData", data);
    }
    public String getThirdHitData() {
        // Unset, this reads "none" instead of "", so callers that check for "" will not match it.
        return prefs.get("ThirdHitData", "none");
    }

    public void setMbPlayBtLevel(float level){

        prefs.put("mb_play_bt_level", level);
    }
    public float getMbPlayBtLevel() {
        // Defaults to 1.0f when no level has been stored.
        return prefs.get("mb_play_bt_level", 1.0f);
    }
    public boolean setMbplayGuideShow(boolean mbGuideShow) {
        return prefs.put("mbplay_guide_show", mbGuideShow);
    }
    public boolean isMbplayGuideShow() {
        // The play guide, the PK guide and the first-doutu flag all read true until they are set
        // false.
        return prefs.get("mbplay_guide_show",true);
    }

    public void setMbplayPkGuideShow(boolean mbplayPkGuideShow) {
        prefs.put("mbplay_pk_guide_show", mbplayPkGuideShow);
    }
    public boolean isMbplayPkGuideShow() {
        return prefs.get("mbplay_pk_guide_show",true);
    }

    public void setMbIsFirstDoutu(boolean isFirst) {
        prefs.put("mb_is_first_doutu", isFirst);
    }
    public boolean isMbIsFirstDoutu() {
        return prefs.get("mb_is_first_doutu", true);
    }


    public void setMbplaySoundEffect(int soundEffect) {
        prefs.put("mbplay_sound_effect", soundEffect);
    }
    public int getMbplaySoundEffect() {
        // Sound effect index; 0 when nothing is stored.
        return prefs.get("mbplay_sound_effect", 0);
    }

    public String getCid() {
        // Null when no cid has been stored, unlike the "" default most string getters here use.
        return prefs.get(cidKey, (String)null);
    }
    public void setCid(String cid) {
        prefs.put(cidKey, cid);
    }
    public void setLogin(boolean isLogin) {
        prefs.put(isLoginKey, isLogin);
    }
    public boolean isLogin() {
        // False until setLogin(true); clear() also drops this flag along with every other key in
        // the store.
        return prefs.get(isLoginKey, false);
    }
    public void clear() {
        prefs.clear();
    }
    public String getPushRoomRids() {
        return prefs.get("push_room_rids", "");
    }
    public Boolean getPushRoomMsg() {
        return prefs.get("push_room_msg", false);
    }

    public void setVoiceAnnountmentTime(String time) {
        prefs.put("voice_annountment_time", time);
    }
    public String getVoiceAnnountmentTime() {
        return prefs.get("voice_annountment_time", "");
    }
    public String getStartReminder() {
        return prefs.get("startreminder","");
    }

    public void setStartReminder(String  StartReminder) {
        prefs.put("startreminder",StartReminder);
    }

    public boolean setCanAddFriendStatus(boolean canStatus){
        return prefs.put("can_add_friend_status", canStatus);
    }

    public boolean isCanAddFriendStatus(){
        // Reads true until false is stored; getAddFriendType below defaults to 1.
        return prefs.get("can_add_friend_status", true);
    }

    public boolean setAddFriendType(int type){
        return prefs.put("add_friend_type", type);
    }

    public int getAddFriendType(){
        return prefs.get("add_friend_type", 1);
    }

    public void setTencentFriendApply(String value) {
        prefs.put("tencent_friendapply", value);
    }
    public String getTencentFriendApply() {
        return prefs.get("tencent_friendapply", "");
    }
    public void setTencentInteractive(String value){
        prefs.put("tencent_interactive",value);
    }
    public String getTencentInteractive(){
        return prefs.get("tencent_interactive","");
    }

    public boolean setCameraEffectConfig(String cfg) {
        return prefs.put("camera_effect_config", cfg);
    }
    public String getCameraEffectConfig() {
        // Null when unset, so a missing camera config is told apart from a stored empty one.
        return prefs.get("camera_effect_config", (String)null);
    }

    public boolean isFilterEffectConfigSet(String cfg) {
        // Writes cfg under filter_effect_config and returns the store's put result;
        // getFilterEffectConfig reads it back, or null when nothing is stored.
        return prefs.put("filter_effect_config", cfg);
    }
    public String getFilterEffectConfig() {
        return prefs.get("filter_effect_config", (String)null);
    }

    public boolean isReceiveStranger(){
        // Stored under the key spelled "recive_stranger"; defaults to true, so strangers are
        // accepted until it is set false.
        return prefs.get("recive_stranger", true);
    }
    public void setReciveStranger(boolean isReceiveStranger){
        prefs.put("recive_stranger", isReceiveStranger);
    }

    public int getSpAdType(){
        // Defaults to 1, not 0.
        return prefs.get("sp_AD_Type", 1);
    }
    public void setSpAdType(int spAdType){
        prefs.put("sp_AD_Type", spAdType);
    }

    public void setDanmuCount(int count){
        prefs.put("danmu_count", count);
    }
    public int getDanmuCount(){
        // Danmu count and magic flag both read 0 until set.
        return prefs.get("danmu_count", 0);
    }

    public void setShowMagicNew(int showMagic){
        prefs.put("showMagic_new", showMagic);
    }
    public int getShowMagicNew(){
        return prefs.get("showMagic_new", 0);
    }

    public void setStealthDueTime(long due_time) {
        prefs.put("SP_Stealth_Due_Time",due_time);
    }
    public void setStealthState(int state){
        prefs.put("SP_Stealth_State",state);
    }
    public int getStealthState(){
        // Reads the int the setter above wrote, with 0 when nothing is stored.
        return prefs.get("SP_Stealth_State", 0);
    }
    public long getStealthStateLong(){
        return prefs.get("SP_Stealth_State", 0L);
    }
    public void setLiveUserDurationStatus(int time){
        prefs.put("live_user_duration_status", time);
    }
    public int getLiveUserDurationStatus(){
        return prefs.get("live_user_duration_status", 0);
    }

    public void setSweetHandTodayRemind(int status) {
        // Only a status of 1 writes anything, and what it writes is today's ClickUtil.getToday()
        // string.
        if(status == 1)
            prefs.put("sweet_hand_today_remind", ClickUtil.getToday());
    }
    public int getSweetHandRemindState() {
        String data = prefs.get("sweet_hand_today_remind","");
        // Returns 1 only on the same getToday() value that was stored; on any later day, or before
        // any write, it returns 0.
        if (!TextUtils.isEmpty(data) && TextUtils.equals(data, ClickUtil.getToday())){
            return 1;
        }else{
            return 0;
        }
    }

    public void setActNewUserGift(int num){
        prefs.put("is_act_new_user_gift", num);
    }
    public int getActNewUserGift(){
        // Reads 0 until a number has been stored.
        return prefs.get("is_act_new_user_gift", 0);
    }

    public String getUserReturnAuthorStatus(){
        return prefs.get("user_return_author_status", "");
    }
    public void setUserReturnAuthorStatus(String user_return_author_status){
        prefs.put("user_return_author_status", user_return_author_status);
    }

    public String getUserZhifuInformation(){return prefs.get("user_zhifu_information","");}
    public void setUserZhifuInformation(String status){prefs.put("user_zhifu_information",status);}

    public String getUserReturnAuthorTimeDay(){
        // The stored string comes back as written; "" when nothing has been stored.
        return prefs.get("user_return_author_time_day", "");
    }
    public void setUserReturnAuthorTimeDay(String user_return_author_status){
        prefs.put("user_return_author_time_day", user_return_author_status);
    }


    public void setDynamicRecordData(String dynamicRecordTime){
         prefs.put("dynamic_record_data", dynamicRecordTime);
    }
    public String getDynamicRecordData(){
        // Record data and record time are separate keys, each "" until written.
        return prefs.get("dynamic_record_data", "");
    }
    public void setDynamicRecordTime(String dynamicRecordTime){
         prefs.put("dynamic_record_time", dynamicRecordTime);
    }
    public String getDynamicRecordTime(){
        return prefs.get("dynamic_record_time", "");
    }


    public void setLiveEnterRoomAddressStatus1(Boolean liveEnterRoomAddressStatus){
        prefs.put("live_enter_room_address_status_1", liveEnterRoomAddressStatus);
    }
    public Boolean getLiveEnterRoomAddressStatus1(){
        // Reads false until true is stored.
        return prefs.get("live_enter_room_address_status_1",false);
    }

    /** Whether entry notices in the chat leave out where users come from (off unless set). */
    public Boolean isHideLocation(){
        return prefs.get("hide_location", false);
    }



    public void setHotWordData(String hotWordData){
        prefs.put("hot_word_data", hotWordData);
    }
    public String getHotWordData(){
        return prefs.get("hot_word_data", "");
    }

    public boolean isReallyChildrenModel() {
        // Reads is_childrenmodle from this class's "config" store, with false as the default.
        return prefs.get("is_childrenmodle", false);
    }

    public Long getChildrenStatistics(){
        return prefs.get("children_statistics", 0L);
    }

    public String getTeenagersPassword() {
        // Null when unset, as in getCid.
        return prefs.get("teenagers_password", (String) null);
    }

    public String getTeensModelDay(){
        return prefs.get("teens_model_day", "");
    }

    public void setNewAutumnBuyTime(String time) {
         prefs.put("new_autumn_buy_time", time);
    }

    public String getNewAutumnBuyTime() {
        // Null when no buy time has been stored.
        return prefs.get("new_autumn_buy_time",(String) null);
    }

    public void setNotificationStatus(boolean isReceiveNotification){
        prefs.put("SP_Notification_Status", isReceiveNotification);
    }
    public boolean isNotificationStatus(){
        // False until setNotificationStatus(true) is stored.
        return prefs.get("SP_Notification_Status", false);
    }

    public void setVoiceRoomAnnounceWarn(boolean isShow) {
        prefs.put("voice_room_announce_warn", isShow);
    }
    public boolean isVoiceRoomAnnounceWarn() {
        return prefs.get("voice_room_announce_warn", false);
    }

    /** The gift button's new-gift dot is due (shown once, until the panel is opened). */
    public boolean isShowGiftRedPoint() {
        return prefs.get("show_gift_red_point", true);
    }

    public boolean setShowGiftRedPoint(boolean show) {
        // Returns the store's put result; storing false ends the once-only dot until true is
        // written again.
        return prefs.put("show_gift_red_point", show);
    }

    /** The true-love guide of the live room is still to be shown once. */
    public boolean isShowRealLoveGuide() {
        return prefs.get("show_real_love_guide", true);
    }

    public boolean setShowRealLoveGuide(boolean show) {
        // Returns the store's put result, like the other boolean-returning setters here.
        return prefs.put("show_real_love_guide", show);
    }
}

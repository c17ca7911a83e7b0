/*
 * Holds one chat or room message as a flat set of fields covering many kinds of message: sender
 * identity and levels, gifts, PK, red bags, voice links, activities and more. parseChatJson fills
 * it in place: Gson reads the JSON text into a temporary instance, reflection copies every
 * instance field onto this one, and the raw JSONObject is stored last. Because the whole field set
 * is replaced, keys missing from the JSON reset values earlier set through the setters. Getters
 * return the stored references, so lists and nested beans are shared with callers.
 */
package com.ixvavel.sixninexiu.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import org.json.JSONObject;

/**
 * Each field name doubles as the JSON key Gson matches, since no annotations map them; renaming a
 * field changes which key fills it and silently leaves it at its default.
 */
public class ChatMessage implements Serializable {
    private ActiveGuildGameResult activeGuildGameResult;
    private int activity_type;
    private String anchorRid;
    /**
     * Boxed Long, so it stays null when the key is absent, unlike the primitive fields beside it,
     * which read 0.
     */
    private Long anchoruseCardDownTime;
    private int attCount;
    private VoiceData audoData;
    private PKBlackHouse bhouse;
    private int card_type;
    private int code;
    private ContributionTopUserList contributionTopUserList;
    private String curGeneration;
    private long hotprice;
    private int id;
    private String inRid;
    private int inVoiceLive;
    private int isFly;
    private int is_all_kick;
    private int is_force;
    private int is_pk;
    /**
     * Marked transient, so Gson neither reads nor writes it and Java serialization drops it; a
     * deserialized copy has it null until parseChatJson runs again.
     */
    private transient JSONObject jsonObj;
    private LiveTaskBean liveTaskBean;
    private String message;
    private int natureType;
    private OldUserReturnBean oldUserReturnBean;
    private int on_off;
    private int openType;
    private long pkPrice;
    private long pkPriceAnchorUid;
    private String posterbg;
    private String posterurl;
    private QiXiBloodArticleBean qiXiBloodArticleBean;
    private QiXiConfessionWallBean qiXiConfessionWallBean;
    private int redbag_count;
    private long redbag_downtime;
    private String redbag_key;
    private int redbag_status;
    private int roomcount;
    private int roomheader;
    private String saveRid;
    private int saveType;
    private long score;
    private AiScoreBean scoreBean;
    private int sendType;
    private String starKey;
    private SummerUnionContestLiveBean summerUnionContestLiveBean;
    private int timer_num;
    private String totalGeneration;
    private List<UserBase> updateUsers;
    private String url;
    private UserRewardBean userReward;
    private String video_flow;
    private String video_line;
    private String video_linedown;
    private WealthGradeResult wealthGradeResult;
    private int win_beishu;
    /**
     * Filled from the key mPkData, leading m included, because Gson matches field names as
     * written; its getter is accordingly getmPkData.
     */
    private PKData mPkData;
    private String dstidentity;
    private String intoRoomIdentity;
    private String nickname;
    /**
     * A long, so a JSON value Gson cannot read as a long makes the whole parse fail, not just this
     * field.
     */
    private long uid;
    private int wealthlevel;
    private String specialPath;
    private String specialPathIcon;
    private String specialPathSao;
    private int isVipSeat;
    private int stealthCard;
    private String giftName;
    private int isShowHead;
    private String headimage120;
    private int gid;
    private int streamerNum;
    private int msgId;
    private String enterMsg;
    private String welcome;
    private String content;
    private int emojiId;
    private int srclevel;
    private int emotionType;
    private int emotionResult;
    private String accountid;
    private String type;
    private String rid;
    /**
     * Kept as a String, not a number or boolean, so any test on it compares text.
     */
    private String isplay;
    private int roomType;
    private String activityUrl;
    private int loveFansPointsRank;
    private int loveRep;
    private int giftCount;
    private long dstuid;
    private String dstusername;
    private String act_desc;
    private int win_price;
    private List<GiftInfo> eggRewardList;
    private int awardCount;
    private String awardGiftName;
    private String goodTime;
    private int stealthState;
    private String identity;
    private String credit;
    private long wealth;
    private String iplocation;
    private String city;
    private int guardId;
    private int isfollow;
    private int carId;
    private String carName;
    private String enterfrom;
    private int isnew;
    private String srcidentity;
    private int emotionId;
    private String anchorNickname;
    private String time;
    private String game_id;
    private ConnectVoiceInfo voiceLianMaiInfo;
    private String gameName;
    private int guardLevel;
    private int loveLevel;
    private int srcLoveBadge;
    private String loveTagStyle;
    private String srcLoveTitle;
    private int loveLeaderState;
    private int vipId;
    private int dan;
    private int grade;
    private int star;
    private int creditlevel;
    /**
     * Boxed Double: null when the key is absent, so unboxing getSrcwealth's result without a null
     * check throws NullPointerException.
     */
    private Double srcwealth;
    /**
     * Left null, not an empty list, when the key is absent; the same holds for every List field in
     * this class.
     */
    private List<Badge> badge;
    private int managerLevel;
    private List<String> chat_path;
    private long money;
    private long tokencoin;
    private String hotWordId;
    private int isUpWealthLevel;
    private int upgrade;
    private String truelove_numberone;
    private int is_hide_chat;
    private String avatarUrl120;
    private PKResult pkresult;
    private String specialId;
    private int source_type;

    /**
     * Getters return stored references as they are; a caller that edits a returned list or nested
     * bean edits this message.
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Only some fields have setters; each stores its argument unchecked, and a later parseChatJson
     * call overwrites it with whatever the JSON holds or with the default.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * uid has no setter, so it changes only through parseChatJson.
     */
    public long getUid() {
        return uid;
    }

    public int getWealthlevel() {
        return wealthlevel;
    }

    public void setWealthlevel(int wealthlevel) {
        this.wealthlevel = wealthlevel;
    }

    public String getSpecialPath() {
        return specialPath;
    }

    public String getSpecialPathIcon() {
        return specialPathIcon;
    }

    public String getSpecialPathSao() {
        return specialPathSao;
    }

    public int getIsVipSeat() {
        return isVipSeat;
    }

    public int getStealthCard() {
        return stealthCard;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getIsShowHead() {
        return isShowHead;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public int getGid() {
        return gid;
    }

    public int getStreamerNum() {
        return streamerNum;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getEnterMsg() {
        return enterMsg;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    public int getSrclevel() {
        return srclevel;
    }

    public void setSrclevel(int srclevel) {
        this.srclevel = srclevel;
    }

    public int getEmotionType() {
        return emotionType;
    }

    public int getEmotionResult() {
        return emotionResult;
    }

    public String getAccountid() {
        return accountid;
    }

    public String getType() {
        return type;
    }

    public String getRid() {
        return rid;
    }

    public String getIsplay() {
        return isplay;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public int getLoveFansPointsRank() {
        return loveFansPointsRank;
    }

    public int getLoveRep() {
        return loveRep;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public long getDstuid() {
        return dstuid;
    }

    public String getDstusername() {
        return dstusername;
    }

    public String getAct_desc() {
        return act_desc;
    }

    public int getWin_price() {
        return win_price;
    }

    public List<GiftInfo> getEggRewardList() {
        return eggRewardList;
    }

    public int getAwardCount() {
        return awardCount;
    }

    public String getAwardGiftName() {
        return awardGiftName;
    }

    public String getGoodTime() {
        return goodTime;
    }

    public int getStealthState() {
        return stealthState;
    }

    public String getIdentity() {
        return identity;
    }

    public String getCredit() {
        return credit;
    }

    public long getWealth() {
        return wealth;
    }

    public String getIplocation() {
        return iplocation;
    }

    public String getCity() {
        return city;
    }

    public int getGuardId() {
        return guardId;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public int getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public String getEnterfrom() {
        return enterfrom;
    }

    public int getIsnew() {
        return isnew;
    }

    public String getSrcidentity() {
        return srcidentity;
    }

    public int getEmotionId() {
        return emotionId;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public String getTime() {
        return time;
    }

    public String getGame_id() {
        return game_id;
    }

    public ConnectVoiceInfo getVoiceLianMaiInfo() {
        return voiceLianMaiInfo;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public int getLoveLevel() {
        return loveLevel;
    }

    public int getSrcLoveBadge() {
        return srcLoveBadge;
    }

    public String getLoveTagStyle() {
        return loveTagStyle;
    }

    public String getSrcLoveTitle() {
        return srcLoveTitle;
    }

    public int getLoveLeaderState() {
        return loveLeaderState;
    }

    public void setLoveLeaderState(int loveLeaderState) {
        this.loveLeaderState = loveLeaderState;
    }

    public int getVipId() {
        return vipId;
    }

    public int getDan() {
        return dan;
    }

    public int getGrade() {
        return grade;
    }

    public int getStar() {
        return star;
    }

    public int getCreditlevel() {
        return creditlevel;
    }

    public void setCreditlevel(int creditlevel) {
        this.creditlevel = creditlevel;
    }

    public Double getSrcwealth() {
        return srcwealth;
    }

    public List<Badge> getBadge() {
        return badge;
    }

    public int getManagerLevel() {
        return managerLevel;
    }

    public List<String> getChat_path() {
        return chat_path;
    }

    public long getMoney() {
        return money;
    }

    public long getTokencoin() {
        return tokencoin;
    }

    public String getHotWordId() {
        return hotWordId;
    }

    public int getIsUpWealthLevel() {
        return isUpWealthLevel;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public String getTruelove_numberone() {
        return truelove_numberone;
    }

    public int getIs_hide_chat() {
        return is_hide_chat;
    }

    public String getAvatarUrl120() {
        return avatarUrl120;
    }

    public PKResult getPkresult() {
        return pkresult;
    }

    public String getSpecialId() {
        return specialId;
    }

    public int getSource_type() {
        return source_type;
    }

    public ActiveGuildGameResult getActiveGuildGameResult() {
        return activeGuildGameResult;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public String getAnchorRid() {
        return anchorRid;
    }

    public Long getAnchoruseCardDownTime() {
        return anchoruseCardDownTime;
    }

    public int getAttCount() {
        return attCount;
    }

    public VoiceData getAudoData() {
        return audoData;
    }

    public PKBlackHouse getBhouse() {
        return bhouse;
    }

    public int getCard_type() {
        return card_type;
    }

    public int getCode() {
        return code;
    }

    public ContributionTopUserList getContributionTopUserList() {
        return contributionTopUserList;
    }

    public String getCurGeneration() {
        return curGeneration;
    }

    public long getHotprice() {
        return hotprice;
    }

    /**
     * id and msgId are separate fields; setMsgId leaves this one unchanged.
     */
    public int getId() {
        return id;
    }

    public String getInRid() {
        return inRid;
    }

    public int getInVoiceLive() {
        return inVoiceLive;
    }

    public int getIsFly() {
        return isFly;
    }

    public int getIs_all_kick() {
        return is_all_kick;
    }

    public int getIs_force() {
        return is_force;
    }

    public int getIs_pk() {
        return is_pk;
    }

    /**
     * Returns the same JSONObject passed to the last parseChatJson call, or null before any call;
     * edits to it are not copied back into the fields.
     */
    public JSONObject getJsonObj() {
        return jsonObj;
    }

    public LiveTaskBean getLiveTaskBean() {
        return liveTaskBean;
    }

    public String getMessage() {
        return message;
    }

    public int getNatureType() {
        return natureType;
    }

    public OldUserReturnBean getOldUserReturnBean() {
        return oldUserReturnBean;
    }

    public int getOn_off() {
        return on_off;
    }

    public int getOpenType() {
        return openType;
    }

    public long getPkPrice() {
        return pkPrice;
    }

    public long getPkPriceAnchorUid() {
        return pkPriceAnchorUid;
    }

    public String getPosterbg() {
        return posterbg;
    }

    public String getPosterurl() {
        return posterurl;
    }

    public QiXiBloodArticleBean getQiXiBloodArticleBean() {
        return qiXiBloodArticleBean;
    }

    public QiXiConfessionWallBean getQiXiConfessionWallBean() {
        return qiXiConfessionWallBean;
    }

    public int getRedbag_count() {
        return redbag_count;
    }

    public long getRedbag_downtime() {
        return redbag_downtime;
    }

    public String getRedbag_key() {
        return redbag_key;
    }

    public int getRedbag_status() {
        return redbag_status;
    }

    public int getRoomcount() {
        return roomcount;
    }

    public int getRoomheader() {
        return roomheader;
    }

    public String getSaveRid() {
        return saveRid;
    }

    public int getSaveType() {
        return saveType;
    }

    public long getScore() {
        return score;
    }

    public AiScoreBean getScoreBean() {
        return scoreBean;
    }

    public int getSendType() {
        return sendType;
    }

    public String getStarKey() {
        return starKey;
    }

    public SummerUnionContestLiveBean getSummerUnionContestLiveBean() {
        return summerUnionContestLiveBean;
    }

    public int getTimer_num() {
        return timer_num;
    }

    public String getTotalGeneration() {
        return totalGeneration;
    }

    public List<UserBase> getUpdateUsers() {
        return updateUsers;
    }

    public String getUrl() {
        return url;
    }

    public UserRewardBean getUserReward() {
        return userReward;
    }

    public String getVideo_flow() {
        return video_flow;
    }

    public String getVideo_line() {
        return video_line;
    }

    public String getVideo_linedown() {
        return video_linedown;
    }

    public WealthGradeResult getWealthGradeResult() {
        return wealthGradeResult;
    }

    public int getWin_beishu() {
        return win_beishu;
    }

    public PKData getmPkData() {
        return mPkData;
    }

    public String getDstidentity() {
        return dstidentity;
    }

    public void setDstidentity(String dstidentity) {
        this.dstidentity = dstidentity;
    }

    public String getIntoRoomIdentity() {
        return intoRoomIdentity;
    }

    public void setIntoRoomIdentity(String intoRoomIdentity) {
        this.intoRoomIdentity = intoRoomIdentity;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public void setSrcidentity(String srcidentity) {
        this.srcidentity = srcidentity;
    }

    /**
     * Changes only type; fields a message of the new type would carry are not filled or cleared by
     * this call.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Loads this message from json in place, so references already held to this object see the new
     * values. Gson first builds a separate ChatMessage from the JSON text, then each instance
     * field of that copy is assigned onto this one. Keys with no matching field are ignored, and a
     * value of the wrong type makes fromJson throw before any field of this object changes. A null
     * json throws NullPointerException at toString, also before any change.
     */
    public void parseChatJson(JSONObject json) {
        // Gson cannot fill an existing instance, so it builds a new one; fields the JSON lacks
        // keep that object's defaults of 0, false or null, and those defaults are copied over too.
        ChatMessage parsed = new Gson().fromJson(json.toString(), ChatMessage.class);
        // getDeclaredFields returns the fields declared in ChatMessage, private ones included,
        // which is all its state since it extends only Object.
        for (Field field : ChatMessage.class.getDeclaredFields()) {
            // Static fields hold no per-message state, so only instance fields are copied.
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                // Lets get and set reach the private field.
                field.setAccessible(true);
                // A shallow copy: lists and nested beans are shared with the temporary object,
                // which is then dropped, so this message ends up holding them. jsonObj is copied
                // as null here because Gson skipped it.
                field.set(this, field.get(parsed));
            } catch (IllegalAccessException e) {
                // An access failure is rethrown unchecked, so the method declares no checked
                // exception; fields copied before the failure stay changed, leaving this object
                // partly updated.
                throw new IllegalStateException(e);
            }
        }
        // Must come after the loop: the loop copies jsonObj from the Gson-built object, where it
        // is always null, so setting it earlier would be wiped out.
        jsonObj = json;
    }

    /**
     * Has no members; the srcwealth field is a Double, not this type, and no field in this class
     * uses it.
     */
    public static class SrcwealthBean implements Serializable {
    }
}

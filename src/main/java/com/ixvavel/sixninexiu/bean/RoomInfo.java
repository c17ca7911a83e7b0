/*
 * Holds the state of one live room as a mutable Serializable bean. It covers identity (rid, uid,
 * roomtoken), anchor profile text, stream and game server endpoints, room kind and price, and many
 * per-feature int switches, most of them behind plain getter and setter pairs. Objects are filled
 * by callers or by field-writing deserialization such as Gson, whose annotation the file imports,
 * and are then read field by field. The only accessor with logic is getRoomId, which derives
 * roomId from rid on first read and stores it, and equals and hashCode rest on rid alone. The
 * static isCompere flag is shared by every instance, is never reset when a new RoomInfo is made,
 * and is not part of any serialized instance.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间信息
 */

public class RoomInfo implements Serializable {

    /**
     * 直播间是否为主播身份的标志位
     */
    public static boolean isCompere = false;
    /**
     * Pinned so that Java serialization does not compute a UID from the class shape, which lets a
     * stream written with fewer fields still read back. During that read no constructor or field
     * initializer of this class runs, so a field missing from the stream comes back as 0, false or
     * null rather than the initial value written here. For example, artistuid reads back as 0, not
     * -1, and airdrop as null, not "0".
     */
    private static final long serialVersionUID = 1L;
    private String credit;
    private String backGround;
    private int fans_count;
    private List<ActivityInformation> activity;
    /**
     * Numeric room id, and the only input to equals and hashCode; getRoomId also falls back to its
     * decimal text. Every RoomInfo whose rid is still 0 is equal to every other one with rid 0.
     */
    private int rid;
    private String roomtoken;
    private int uid;
    /**
     * Separate from the video_line field further down: getVideoline and getVideo_line read
     * different fields, and setting one leaves the other unchanged.
     */
    private String videoline;
    private boolean is_kicked;
    private boolean is_block;
    private boolean isbanspeek;
    private String headimage;
    private String headframe;
    private String nickname;
    private String publicnotice;
    private String phonehallposter;
    private String city;
    private boolean isfollow;
    private String opentime;
    private int usercount;
    private int lovenum;
    private int creditlevel;
    /**
     * Starts at -1 rather than the int default, so getArtistuid returns -1 on a constructed object
     * that was never given a value.
     */
    private int artistuid = -1;
    private String m_s;
    private String liveup_domain;
    private String live_id;

    private String mobileliveimg;
    private String mobilelivetitle;

    // 1 沙房 2 酒吧 3竹筏
    private int showType = 2;
    private int needLocation = 0;
    // 1为开播 0 为下播 2 超级VIP进入
    private int is_anchor;
    private int tag;
    private VoiceData audoData;
    /**
     * Read through getRoomId, which replaces a null or empty value with the text of rid and stores
     * it. toString prints this field directly, so it shows null until getRoomId has run once.
     */
    private String roomId;
    private int gashapon_notice;

    private String streamId;
    private int is_staked;
    private String truelove_numberone;
    private String g_ip;
    private int diamond_shop_notice;
    private String g_port;
    private int is_shop_mall;
    private String game12ip;
    private String game12port;
    /**
     * Holds BoxPrizeBean items, the static nested class at the end of this file, and stays null
     * until a list is set.
     */
    private List<BoxPrizeBean> box_prize;
    private String hellocontent;
    /**
     * Held as text with the initial value "0", so a reader that parses it gets 0 when nothing else
     * was assigned, while a null set through setAirdrop would fail such a parse.
     */
    private String airdrop = "0";
    private int isRecharge;
    private String accountid;
    private String video_domain;
    private String video_port;
    private String fbadge;
    /**
     * Text, independent of the long wealth field below; nothing here derives either one from the
     * other, and wealth being long lets it exceed the int range.
     */
    private String anchorWealth;
    private int isBlack;
    private int status = 0;
    private String tagName;
    private String province;
    private int box_start;
    private int box_tm;
    private long wealth;
    private int voiceStar;
    private String voiceKey;
    private String video_line;
    private String video_flow;
    private ShareInfo share;
    private int signStatus;
    private int sendType;
    private long score;
    private int guardId;
    private int guardLevel;
    private int inVoiceLive = 0;
    private String inrid;
    /**
     * Starts at 3 when no value is assigned; the getter and setter pass the int through with no
     * range check.
     */
    private int agoraSoundQuality = 3;
    /**
     * A string that starts as "-1" rather than null, so getTurntableId returns "-1" when no id was
     * set, and comparisons must be made on the text.
     */
    private String turntableId = "-1";
    private int thanks_status;
    private int thestarnum;
    private int userCampStatus;
    private String activity_version;
    private String activity_status;
    private int firstSign;
    private VoiceMicInfo voiceMicInfo;
    private int fbdChat;
    private int family_war_status;
    private int send_gift_status;
    private int send_chat_status;

    private int roomType = 0; //房间属性 1密码房 2门票房 3折扣房 4首充房 5微信房
    private int price = 0; // 密码房是密码 门票房或折扣房是卖票价格或者折扣值 首充房是多少钱 微信房是微信积分
    private String positive_room_url;
    private long hotprice = 0;// 开麦筹码
    private RedPacket redbag;
    /**
     * The four share strings here are stored separately from the ShareInfo object in share.
     * Setting one group does not fill the other, and toString prints both.
     */
    private String shareUrl;
    private String shareImage;
    private String shareTitle;
    private String shareContent;
    private PKBlackHouse bhouse;         //PK小黑屋
    private int blackHouse;              //在小黑屋关押时长
    private int signed;                  //是否第一次  1:首次  0：否
    private int loveLevel;
    private int loveTagStyle;         //情侣标展示样式 0关闭 1情侣款 2组合款
    private int is_seventh_festival;     //七夕是否显示直播间
    private int midautumnfestivalvideo;
    //主播端连接状态
    private ConnectDataBean connectData;
    /**
     * EnterUser is a non-static inner class, so code outside this class can only create one from
     * an existing RoomInfo, as roomInfo.new EnterUser().
     */
    private EnterUser user;
    private int is_energy;
    private int is_audio_pk;  //音频PK是否在连线阶段，0：否，1：是（不显示pk信息）
    private int audio_pk_status;//音频PK是否Pk中，0-不在pk中，1-pk中（显示pk信息）
    private int is_audio_520;
    private String yearAnchorBadge;
    private int is_true_love_groups;  //是否显示开启情侣模式
    private int is_suit_gift;
    private int goldenFall;
    private int is_claim;
    /**
     * Public with no accessor, so other code reads and writes it directly; it does not appear in
     * toString.
     */
    public int goddess_status;//女神vip标识 0不显示 1显示
    private String chat_bg_id;
    private String chat_bg_position;
    private List<String> chat_path;
    private int pks12_status;    //游戏PK是否开启

    private int activity_2021newyear_status;//主播春节活动是否开启

    /**
     * Returns the stored list itself, not a copy: adding to or removing from it changes this
     * RoomInfo. Null comes back when nothing was set.
     */
    public List<String> getChat_path() {
        return chat_path;
    }

    public void setChat_path(List<String> chat_path) {
        this.chat_path = chat_path;
    }

    public String getChat_bg_id() {
        return chat_bg_id;
    }

    public void setChat_bg_id(String chat_bg_id) {
        this.chat_bg_id = chat_bg_id;
    }

    public String getChat_bg_position() {
        return chat_bg_position;
    }

    public void setChat_bg_position(String chat_bg_position) {
        this.chat_bg_position = chat_bg_position;
    }

    public int getGoldenFall() {
        return goldenFall;
    }

    public void setGoldenFall(int goldenFall) {
        this.goldenFall = goldenFall;
    }

    public int getIs_true_love_groups() {
        return is_true_love_groups;
    }

    public void setIs_true_love_groups(int is_true_love_groups) {
        this.is_true_love_groups = is_true_love_groups;
    }

    public String getYearAnchorBadge() {
        return yearAnchorBadge;
    }

    public void setYearAnchorBadge(String yearAnchorBadge) {
        this.yearAnchorBadge = yearAnchorBadge;
    }

    public int getIs_audio_520() {
        return is_audio_520;
    }

    public void setIs_audio_520(int is_audio_520) {
        this.is_audio_520 = is_audio_520;
    }

    public int getIs_audio_pk() {
        return is_audio_pk;
    }

    public void setIs_audio_pk(int is_audio_pk) {
        this.is_audio_pk = is_audio_pk;
    }

    public int getAudio_pk_status() {
        return audio_pk_status;
    }

    public void setAudio_pk_status(int audio_pk_status) {
        this.audio_pk_status = audio_pk_status;
    }

    /**
     * Two rooms are equal when they are of exactly the same class and share rid, and every other
     * field is ignored. For example, a room with rid 305 and nickname A equals one with rid 305
     * and nickname B, so a HashSet keeps only the first. Because of the getClass test, an instance
     * of a subclass never equals a plain RoomInfo with the same rid.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || RoomInfo.class != o.getClass()) {
            return false;
        }
        RoomInfo roomInfo = (RoomInfo) o;
        return rid == roomInfo.rid;
    }

    /**
     * Returns rid itself, which keeps it consistent with equals, since equal rooms share rid and
     * so share a hash. Calling setRid on an object held in a HashSet, or used as a HashMap key,
     * leaves it filed under the old hash.
     */
    @Override
    public int hashCode() {
        return rid;
    }

    /**
     * Builds a debug string from a fixed selection of fields, so backGround, headframe, live_id
     * and many feature switches are left out. Nested objects such as share, redbag and
     * voiceMicInfo print through their own toString. The roomId field is read directly rather than
     * through getRoomId.
     */
    @Override
    public String toString() {
        return "RoomInfo{" +
                "usercount=" + usercount +
                ", lovenum=" + lovenum +
                ", creditlevel=" + creditlevel +
                ", artistuid=" + artistuid +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", publicnotice='" + publicnotice + '\'' +
                ", phonehallposter='" + phonehallposter + '\'' +
                ", isfollow=" + isfollow +
                ", rid=" + rid +
                ", roomtoken='" + roomtoken + '\'' +
                ", uid=" + uid +
                ", videoline='" + videoline + '\'' +
                ", is_kicked=" + is_kicked +
                ", isbanspeek=" + isbanspeek +
                ", is_block=" + is_block +
                ", credit='" + credit + '\'' +
                ", fans_count=" + fans_count +
                ", g_ip='" + g_ip + '\'' +
                ", tag=" + tag +
                ", audoData=" + audoData +
                ", roomId='" + roomId + '\'' +
                ", streamId='" + streamId + '\'' +
                ", showType=" + showType +
                ", needLocation=" + needLocation +
                ", is_anchor=" + is_anchor +
                ", game12ip='" + game12ip + '\'' +
                ", game12port='" + game12port + '\'' +
                ", hellocontent='" + hellocontent + '\'' +
                ", box_prize=" + box_prize +
                ", airdrop='" + airdrop + '\'' +
                ", isRecharge=" + isRecharge +
                ", opentime='" + opentime + '\'' +
                ", accountid='" + accountid + '\'' +
                ", video_domain='" + video_domain + '\'' +
                ", video_port='" + video_port + '\'' +
                ", mobileliveimg='" + mobileliveimg + '\'' +
                ", mobilelivetitle='" + mobilelivetitle + '\'' +
                ", isBlack=" + isBlack +
                ", status=" + status +
                ", tagName='" + tagName + '\'' +
                ", activity=" + activity +
                ", province='" + province + '\'' +
                ", fbadge='" + fbadge + '\'' +
                ", anchorWealth='" + anchorWealth + '\'' +
                ", activity_version='" + activity_version + '\'' +
                ", activity_status='" + activity_status + '\'' +
                ", wealth=" + wealth + 
                ", signStatus=" + signStatus +
                ", sendType=" + sendType +
                ", share=" + share +
                ", voiceMicInfo=" + voiceMicInfo +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareImage='" + shareImage + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", city='" + city + '\'' +
                ", box_start=" + box_start +
                ", thestarnum=" + thestarnum +
                ", userCampStatus=" + userCampStatus +
                ", firstSign=" + firstSign +
                ", m_s='" + m_s + '\'' +
                ", liveup_domain='" + liveup_domain + '\'' +
                ", roomType=" + roomType +
                ", price=" + price +
                ", g_port='" + g_port + '\'' +
                ", hotprice=" + hotprice +
                ", redbag=" + redbag +
                ", blackHouse=" + blackHouse +
                ", bhouse=" + bhouse +
                ", signed=" + signed +
                ", loveLevel=" + loveLevel +
                ", score=" + score +
                ", guardId=" + guardId +
                ", guardLevel=" + guardLevel +
                ", inVoiceLive=" + inVoiceLive +
                ", inrid='" + inrid + '\'' +
                ", video_flow='" + video_flow + '\'' +
                ", voiceStar=" + voiceStar +
                ", voiceKey='" + voiceKey + '\'' +
                '}';
    }

    public int getInVoiceLive() {
        return inVoiceLive;
    }

    public void setInVoiceLive(int inVoiceLive) {
        this.inVoiceLive = inVoiceLive;
    }

    public String getInrid() {
        return inrid;
    }

    /**
     * inrid is its own string, apart from rid and roomId, so setting it affects neither equals,
     * hashCode nor getRoomId.
     */
    public void setInrid(String value) {
        this.inrid = value;
    }

    public String getActivity_version() {
        return activity_version;
    }

    public void setActivity_version(String activity_version) {
        this.activity_version = activity_version;
    }

    public String getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(String activity_status) {
        this.activity_status = activity_status;
    }

    /**
     * Like getChat_path, this hands out the stored list reference, so changes made through the
     * returned list are seen by this object.
     */
    public List<ActivityInformation> getActivity() {
        return activity;
    }

    public void setActivity(List<ActivityInformation> activity) {
        this.activity = activity;
    }

    public int getFamily_war_status() {
        return family_war_status;
    }

    public void setFamily_war_status(int family_war_status) {
        this.family_war_status = family_war_status;
    }

    public String getAnchorWealth() {
        return anchorWealth;
    }

    public void setAnchorWealth(String anchorWealth) {
        this.anchorWealth = anchorWealth;
    }

    public int getSend_gift_status() {
        return send_gift_status;
    }

    public void setSend_gift_status(int send_gift_status) {
        this.send_gift_status = send_gift_status;
    }

    public int getSend_chat_status() {
        return send_chat_status;
    }

    public void setSend_chat_status(int send_chat_status) {
        this.send_chat_status = send_chat_status;
    }


    public RedPacket getRedbag() {
        return redbag;
    }

    public void setRedbag(RedPacket redbag) {
        this.redbag = redbag;
    }

    public int getFbdChat() {
        return fbdChat;
    }

    public void setFbdChat(int fbdChat) {
        this.fbdChat = fbdChat;
    }

    public String getVideoline() {
        return videoline;
    }

    public void setVideoline(String line) {
        videoline = line;
    }

    public int getAgoraSoundQuality() {
        return agoraSoundQuality;
    }

    public void setAgoraSoundQuality(int soundQuality) {
        agoraSoundQuality = soundQuality;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getBackGround() {
        return backGround;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getRid() {
        return rid;
    }

    /**
     * Changes identity for equals and hashCode but does not refresh roomId. After getRoomId has
     * derived "305" from rid 305, setRid(306) leaves getRoomId returning "305" until setRoomId
     * clears or replaces it.
     */
    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getRoomtoken() {
        return roomtoken;
    }

    public void setRoomtoken(String roomtoken) {
        this.roomtoken = roomtoken;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isIs_kicked() {
        return is_kicked;
    }

    public void setIs_kicked(boolean is_kicked) {
        this.is_kicked = is_kicked;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getHeadframe() {
        return headframe;
    }

    public void setHeadframe(String headframe) {
        this.headframe = headframe;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPublicnotice() {
        return publicnotice;
    }

    public void setPublicnotice(String publicnotice) {
        this.publicnotice = publicnotice;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public void setPhonehallposter(String phonehallposter) {
        this.phonehallposter = phonehallposter;
    }

    /**
     * JavaBeans introspection reads isfollow() as the getter of a property named follow, while
     * setIsfollow is the setter of a property named isfollow. Tools that pair accessors by
     * property name therefore do not treat the two as one property. The isbanspeek and
     * setIsbanspeek pair below behaves the same way.
     */
    public boolean isfollow() {
        return isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public int getUsercount() {
        return usercount;
    }

    public void setUsercount(int usercount) {
        this.usercount = usercount;
    }

    public int getLovenum() {
        return lovenum;
    }

    public void setLovenum(int lovenum) {
        this.lovenum = lovenum;
    }

    public int getCreditlevel() {
        return creditlevel;
    }

    public void setCreditlevel(int creditlevel) {
        this.creditlevel = creditlevel;
    }

    public int getArtistuid() {
        return artistuid;
    }

    public void setArtistuid(int artistuid) {
        this.artistuid = artistuid;
    }

    /**
     * This and isIs_block() return the same field, so both reflect the last setIs_block call.
     */
    public boolean is_block() {
        return is_block;
    }

    public boolean isIs_block() {
        return is_block;
    }

    public void setIs_block(boolean is_block) {
        this.is_block = is_block;
    }

    public String getM_s() {
        return m_s;
    }

    public void setM_s(String m_s) {
        this.m_s = m_s;
    }

    public String getMobileliveimg() {
        return mobileliveimg;
    }

    public void setMobileliveimg(String mobileliveimg) {
        this.mobileliveimg = mobileliveimg;
    }

    public String getMobilelivetitle() {
        return mobilelivetitle;
    }

    public void setMobilelivetitle(String mobilelivetitle) {
        this.mobilelivetitle = mobilelivetitle;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getNeedLocation() {
        return needLocation;
    }

    public void setNeedLocation(int needLocation) {
        this.needLocation = needLocation;
    }

    public boolean isbanspeek() {
        return isbanspeek;
    }

    public void setIsbanspeek(boolean isbanspeek) {
        this.isbanspeek = isbanspeek;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public VoiceData getAudoData() {
        return audoData;
    }

    public void setAudoData(VoiceData audoData) {
        this.audoData = audoData;
    }

    public String getGame12ip() {
        return game12ip;
    }

    public void setGame12ip(String game12ip) {
        this.game12ip = game12ip;
    }

    public String getGame12port() {
        return game12port;
    }

    public void setGame12port(String game12port) {
        this.game12port = game12port;
    }

    /**
     * Lazy fallback. TextUtils.isEmpty is true for both null and "", and in either case roomId is
     * replaced by String.valueOf(rid) and stored, so this getter writes to the object. With rid
     * 305 and no roomId, the first call stores and returns "305". Later calls return that stored
     * text even if rid changes, and with rid still 0 the call stores "0".
     */
    public String getRoomId() {
        if (TextUtils.isEmpty(roomId)) {
            roomId = String.valueOf(rid);
        }
        return roomId;
    }

    /**
     * Replaces any derived value. Passing null or "" makes the next getRoomId derive the value
     * again from the current rid.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    /**
     * Returns the stored list reference unchanged, or null when none was set.
     */
    public List<BoxPrizeBean> getBox_prize() {
        return box_prize;
    }

    public void setBox_prize(List<BoxPrizeBean> box_prize) {
        this.box_prize = box_prize;
    }

    public String getHellocontent() {
        return hellocontent;
    }

    public void setHellocontent(String hellocontent) {
        this.hellocontent = hellocontent;
    }

    public String getAirdrop() {
        return airdrop;
    }

    public void setAirdrop(String airdrop) {
        this.airdrop = airdrop;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getVideo_domain() {
        return video_domain;
    }

    public void setVideo_domain(String video_domain) {
        this.video_domain = video_domain;
    }

    public String getVideo_port() {
        return video_port;
    }

    public void setVideo_port(String video_port) {
        this.video_port = video_port;
    }

    public String getFbadge() {
        return fbadge;
    }

    public void setFbadge(String fbadge) {
        this.fbadge = fbadge;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getBox_start() {
        return box_start;
    }

    public void setBox_start(int box_start) {
        this.box_start = box_start;
    }

    public int getBox_tm() {
        return box_tm;
    }

    public void setBox_tm(int box_tm) {
        this.box_tm = box_tm;
    }

    public long getWealth() {
        return wealth;
    }

    public void setWealth(long wealth) {
        this.wealth = wealth;
    }

    public int getVoiceStar() {
        return voiceStar;
    }

    public void setVoiceStar(int voiceStar) {
        this.voiceStar = voiceStar;
    }

    public String getVoiceKey() {
        return voiceKey;
    }

    public void setVoiceKey(String voiceKey) {
        this.voiceKey = voiceKey;
    }

    /**
     * Reads video_line, not videoline; see getVideoline for the other field.
     */
    public String getVideo_line() {
        return video_line;
    }

    public void setVideo_line(String video_line) {
        this.video_line = video_line;
    }

    public String getVideo_flow() {
        return video_flow;
    }

    public void setVideo_flow(String video_flow) {
        this.video_flow = video_flow;
    }

    public ShareInfo getShare() {
        return share;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public VoiceMicInfo getVoiceMicInfo() {
        return voiceMicInfo;
    }

    public void setVoiceMicInfo(VoiceMicInfo voiceMicInfo) {
        this.voiceMicInfo = voiceMicInfo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getThanks_status() {
        return thanks_status;
    }

    public void setThanks_status(int thanks_status) {
        this.thanks_status = thanks_status;
    }

    public int getThestarnum() {
        return thestarnum;
    }

    public void setThestarnum(int thestarnum) {
        this.thestarnum = thestarnum;
    }

    public int getUserCampStatus() {
        return userCampStatus;
    }

    public void setUserCampStatus(int userCampStatus) {
        this.userCampStatus = userCampStatus;
    }

    public int getFirstSign() {
        return firstSign;
    }

    public void setFirstSign(int firstSign) {
        this.firstSign = firstSign;
    }

    public String getLiveup_domain() {
        return liveup_domain;
    }

    public void setLiveup_domain(String liveup_domain) {
        this.liveup_domain = liveup_domain;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * setRoomType and setPrice are independent, so price is read with whatever meaning the current
     * roomType gives it, and neither accessor checks the pair.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getG_port() {
        return g_port;
    }

    public void setG_port(String g_port) {
        this.g_port = g_port;
    }

    public long getHotprice() {
        return hotprice;
    }

    public void setHotprice(long hotprice) {
        this.hotprice = hotprice;
    }

    public String getG_ip() {
        return g_ip;
    }

    public void setG_ip(String g_ip) {
        this.g_ip = g_ip;
    }

    public int getSigned() {
        return signed;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }

    public int getIsRecharge() {
        return isRecharge;
    }

    public void setIsRecharge(int isRecharge) {
        this.isRecharge = isRecharge;
    }

    /**
     * The PKBlackHouse object in bhouse and the int in blackHouse are stored independently, and
     * neither accessor touches the other.
     */
    public PKBlackHouse getBhouse() {
        return bhouse;
    }

    public void setBhouse(PKBlackHouse bhouse) {
        this.bhouse = bhouse;
    }

    public int getBlackHouse() {
        return blackHouse;
    }

    public void setBlackHouse(int blackHouse) {
        this.blackHouse = blackHouse;
    }

    public int getLoveLevel() {
        return loveLevel;
    }

    public void setLoveLevel(int loveLevel) {
        this.loveLevel = loveLevel;
    }

    public int getLoveTagStyle() {
        return loveTagStyle;
    }

    public void setLoveTagStyle(int loveTagStyle) {
        this.loveTagStyle = loveTagStyle;
    }

    /**
     * No setter exists in this class, so connectData changes only when code writes the field
     * directly, as field-based deserialization does; otherwise it stays null.
     */
    public ConnectDataBean getConnectData() {
        return connectData;
    }

    /**
     * Returns the inner EnterUser, or null when none was set. Its call field in turn holds an
     * EnterWord.
     */
    public EnterUser getUser() {
        return user;
    }

    public void setUser(EnterUser user) {
        this.user = user;
    }

    public int getMidautumnfestivalvideo() {
        return midautumnfestivalvideo;
    }

    public void setMidautumnfestivalvideo(int midautumnfestivalvideo) {
        this.midautumnfestivalvideo = midautumnfestivalvideo;
    }

    public int getGashapon_notice() {
        return gashapon_notice;
    }

    public void setGashapon_notice(int gashapon_notice) {
        this.gashapon_notice = gashapon_notice;
    }

    public String getTruelove_numberone() {
        return truelove_numberone;
    }

    public void setTruelove_numberone(String truelove_numberone) {
        this.truelove_numberone = truelove_numberone;
    }

    public int getIs_staked() {
        return is_staked;
    }

    public void setIs_staked(int is_staked) {
        this.is_staked = is_staked;
    }

    public int getGuardId() {
        return guardId;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public int getDiamond_shop_notice() {
        return diamond_shop_notice;
    }

    public void setDiamond_shop_notice(int diamond_shop_notice) {
        this.diamond_shop_notice = diamond_shop_notice;
    }

    public int getIs_energy() {
        return is_energy;
    }

    public void setIs_energy(int is_energy) {
        this.is_energy = is_energy;
    }

    public int getIs_seventh_festival() {
        return is_seventh_festival;
    }

    public void setIs_seventh_festival(int is_seventh_festival) {
        this.is_seventh_festival = is_seventh_festival;
    }

    public String getTurntableId() {
        return turntableId;
    }

    public void setTurntableId(String turntableId) {
        this.turntableId = turntableId;
    }

    public int getSpringEvent_status() {
        return springEvent_status;
    }

    public void setSpringEvent_status(int springEvent_status) {
        this.springEvent_status = springEvent_status;
    }

    /**
     * Declared among the methods rather than with the other fields. Being an int with no
     * initializer it starts at 0, and its position has no effect on behavior.
     */
    private int springEvent_status;

    public int getIs_shop_mall() {
        return is_shop_mall;
    }

    public void setIs_shop_mall(int is_shop_mall) {
        this.is_shop_mall = is_shop_mall;
    }

    public String getPositive_room_url() {
        return positive_room_url;
    }

    public void setPositive_room_url(String positive_room_url) {
        this.positive_room_url = positive_room_url;
    }

    public int getIs_claim() {
        return is_claim;
    }

    public void setIs_claim(int is_claim) {
        this.is_claim = is_claim;
    }
    
    public int getPks12_status() {
        return pks12_status;
    }

    public void setPks12_status(int pks12_status) {
        this.pks12_status = pks12_status;
    }

    public int getIs_suit_gift() {
        return is_suit_gift;
    }

    public void setIs_suit_gift(int is_suit_gift) {
        this.is_suit_gift = is_suit_gift;
    }

    public int getActivity_2021newyear_status() {
        return activity_2021newyear_status;
    }

    public void setActivity_2021newyear_status(int activity_2021newyear_status) {
        this.activity_2021newyear_status = activity_2021newyear_status;
    }


    /**
     * Non-static inner class, so each instance keeps a hidden reference to an enclosing RoomInfo,
     * and Java serialization of a ConnectDataBean also writes that RoomInfo. Its two strings have
     * getters only, and nothing in this file assigns them.
     */
    public class ConnectDataBean implements Serializable {

        private String agoraToken;
        private String serverType;


        public String getServerType() {
            return serverType;
        }

        public String getAgoraToken() {
            return agoraToken;
        }
    }


    /**
     * Also a non-static inner class, holding two int flags and an EnterWord. Serializing it writes
     * its enclosing RoomInfo as well, and it can only be created from an existing RoomInfo.
     */
    public class EnterUser implements Serializable {
        private int act_newuser_popup;
        private EnterWord call;
        private int isnew;

        public int getIsnew() {
            return isnew;
        }

        public EnterWord getCall() {
            return call;
        }

        public int getAct_newuser_popup() {
            return act_newuser_popup;
        }

        public void setAct_newuser_popup(int act_newuser_popup) {
            this.act_newuser_popup = act_newuser_popup;
        }

        public void setIsnew(int isnew) {
            this.isnew = isnew;
        }

        public void setCall(EnterWord call) {
            this.call = call;
        }

        /**
         * Nested two levels deep and non-static, so creating one needs an EnterUser, as
         * enterUser.new EnterWord(), and that EnterUser in turn needs a RoomInfo.
         */
        public class EnterWord implements Serializable {
            private String content;
            private int id;
            private String send_msg;

            public String getSend_msg() {
                return send_msg;
            }

            public void setSend_msg(String send_msg) {
                this.send_msg = send_msg;
            }

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }

    /**
     * Static nested, unlike ConnectDataBean and EnterUser, so it has no link to a RoomInfo and can
     * be created on its own as new RoomInfo.BoxPrizeBean().
     */
    public static class BoxPrizeBean implements Serializable {

        private int box_status;
        /**
         * Gson's SerializedName maps the JSON key status to the Java field statusX, so the wire
         * name differs from the field name. box_status and join_box_status use their own field
         * names as keys.
         */
        @SerializedName("status")
        private int statusX;
        private int join_box_status;

        public int getBox_status() {
            return box_status;
        }

        public void setBox_status(int box_status) {
            this.box_status = box_status;
        }

        /**
         * Returns the value that arrived under the JSON key status, as mapped by the annotation on
         * statusX.
         */
        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public int getJoin_box_status() {
            return join_box_status;
        }

        public void setJoin_box_status(int join_box_status) {
            this.join_box_status = join_box_status;
        }
    }
}

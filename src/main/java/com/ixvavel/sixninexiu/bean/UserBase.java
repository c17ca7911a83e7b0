/*
 * Holds one user's account, profile, wallet, level, badge and room data as a mutable bean that
 * callers fill and read through getters and setters, plus a few public fields used directly.
 * Beyond plain accessors, the logic sits in four places. getNickname falls back to the username.
 * setBadge moves the first badge whose id is in a fixed pin list to the front of the given list
 * before storing it. toString builds a log line that masks the token and password, and
 * copyUserBase builds a partial copy through the same accessors, so the nickname fallback and the
 * badge reordering both run while copying. Nothing here is synchronized.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Java serialization writes all non-static, non-transient fields, so objects held here, such as
 * the badge lists' elements, userPersonInfo or mSignDataNew, must themselves be Serializable for
 * writeObject to succeed when they are non-null.
 */
public class UserBase implements Serializable {

    /**
     * Starts at 0, so an object from the no-argument constructor has id 0 until setUid runs;
     * copyUserBase copies it before any other field.
     */
    private long uid = 0;
    /**
     * Starts as an empty string rather than null, so getNickname on a fresh object returns ""
     * instead of null.
     */
    private String username = "";
    private String accountid;
    /**
     * Also starts empty, which makes getNickname return username until a non-empty nickname is
     * set.
     */
    private String nickname = "";
    private String imei;
    private String mLoginCoinKey;
    private String sex;
    private String avatarUrl120;
    /**
     * toString never prints the stored value: it shows null when unset and *** otherwise.
     */
    private String token;
    /**
     * money and tokencoin are longs starting at 0; copyUserBase carries both over to the copy.
     */
    private long money = 0;
    private long tokencoin = 0;
    private int vipId;
    private int viplevel;
    /*
     * 匿身卡tag
     */
    private int stealthCard;
    private int carId;
    private String carName;
    private String province;
    private String city;
    /**
     * wealthlevel here and wealth_level further down are two separate fields with their own
     * getters and setters; setting one leaves the other unchanged, and toString prints only
     * wealthlevel.
     */
    private int wealthlevel = 0;
    private long wealth = 0;
    private int managerLevel;
    private int weight;
    private int age;

    private String credit;
    /**
     * credit_level and creditlevel are separate fields; the shown accessors read and write only
     * creditlevel.
     */
    private int credit_level;
    private int creditlevel;

    /**
     * Public field read and written directly, with no accessor; not copied by copyUserBase or
     * printed by toString.
     */
    public int certify_status;

    /**
     * The bind_* and *_nickname fields are public and set directly; copyUserBase does not copy
     * them.
     */
    public int bind_qq;
    public String qq_nickname;
    public int bind_weibo;
    public String weibo_nickname;
    public int bind_weixin;
    public String weixin_nickname;
    public int require_certify;
    private int request_bind;
    /**
     * Public and without accessors here; copyUserBase leaves it null on the copy and toString does
     * not print it.
     */
    public UserPersonInfo userPersonInfo;

    private long totalprice;
    private int star;
    private int os;

    private int isVipSeat;//是否是vip坐席

    /**
     * Masked in toString the same way as token.
     */
    private String password;
    private String openId;
    private String third;
    /**
     * toString prints this list through the list's own toString.
     */
    private List<ZodiacGiftInfo> gifts;
    private int roomType;
    /**
     * Starts empty, not null, so a fresh object prints rid='' in toString.
     */
    private String rid = "";
    private int isLove;
    private String pictureDueTime;
    /**
     * is_old_user and is_olduser are distinct fields, each with its own getter and setter.
     */
    private int is_old_user;

    private int upgrade;
    //是否管理员
    private int isManageHost;
    private int loveLevel;// 恋爱等级
    // 恋爱榜单积分
    private long score;
    // 下一级所需的积分
    private long nextlevelvalues;
    // 用户排名
    private int rank;
    // 是不是主播
    private int is_anchor = -1;
    // 开播时长
    private int livetime;
    // 守护等级
    private int guardLevel;
    private int guardId;
    private String headframe;
    private int isShowHead;

    /**
     * dt_ticket and im_token start as empty strings, and neither appears in toString.
     */
    private String dt_ticket = "";
    private String im_token = "";
    private String inRid;
    private String fbadge;
    private int unRead;//消息
    private int is_black;
    private int memberType;// 是否是会员
    private String familyBadge;
    /**
     * headimage120 and headimage start empty, while avatarUrl120 starts null; copyUserBase copies
     * only avatarUrl120 of the three.
     */
    private String headimage120 = "";
    private String headimage = "";
    private String phone = "";
    private String applytime;
    private int wealth_level = 0;// 用户财富等级

    private String remark_name = "";
    /**
     * Defaults to true, so a fresh object reports isEditedPwd() as true until setEditedPwd(false)
     * is called.
     */
    private boolean isEditedPwd = true;

    private int rank_num;//魅力或财富值排行
    private int task_num;//任务徽章个数
    private boolean isRobot;

    /**
     * Of the three badge lists only badge is reordered on set; taskBadge and badgeNew are stored
     * exactly as given.
     */
    private List<TaskBadge> taskBadge;
    private List<Badge> badge;
    private List<BadgeNewBean> badgeNew;
    /**
     * Defaults to 2, not 0.
     */
    private int family_module = 2;//是否显示开通家族功能
    private boolean isPlayer = false;
    /**
     * Public, yet also exposed through getmSignDataNew and setmSignDataNew; both routes reach the
     * same field.
     */
    public SignDataNew mSignDataNew;
    private int is_olduser;
    private int is_friend;
    private String wealthleveltoppath;
    private int srcGrade;
    private int srcGradeStar;
    private int srcDan;
    private int dstGrade;
    private int dstGradeStar;
    private int dstDan;

    private int dan;

    private int isBanSpeak;


    private int taskStatus;//任务状态
    private int isOneBag;//用户是否持有一日背包
    /**
     * Boxed Double, so it stays null until setMultiple runs, and unboxing getMultiple() into a
     * double while unset throws NullPointerException.
     */
    private Double multiple;//一日背包抵扣倍率

    private int grade;
    private int gradeStar;

    private long gapPrice;

    public int getSrcGrade() {
        return srcGrade;
    }

    public int getSrcGradeStar() {
        return srcGradeStar;
    }

    public int getSrcDan() {
        return srcDan;
    }

    public int getDstGrade() {
        return dstGrade;
    }

    public int getDstGradeStar() {
        return dstGradeStar;
    }

    /**
     * inVoiceLive is declared after these accessors; Java lets methods use a field declared later,
     * and it defaults to 0.
     */
    public int getInVoiceLive() {
        return inVoiceLive;
    }

    public void setInVoiceLive(int inVoiceLive) {
        this.inVoiceLive = inVoiceLive;
    }

    private int inVoiceLive;

    public int getDstDan() {
        return dstDan;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public int getUpgrade() {
        return upgrade;
    }

    /**
     * Sets only uid and nickname; every other field keeps its declared initializer. Passing null
     * or "" as nickname makes getNickname return username, which is "" on this path.
     */
    public UserBase(long uid, String nickname) {
        super();
        this.uid = uid;
        this.nickname = nickname;
    }

    /**
     * Defaults to 1 rather than 0, so a fresh object already reports 1 from getHasBuyOneAr.
     */
    private int hasBuyOneAr = 1;//是否购买了语聊房背包权益

    /**
     * Leaves every field at its declared initializer, such as uid 0, username "" and isCert -1.
     */
    public UserBase() {
        super();
    }

    /**
     * 复制一个UserBase
     */
    public UserBase copyUserBase(UserBase userBase) {
        // Reads only from the parameter, never from this, and returns a new object; a null
        // argument throws NullPointerException at the first getter.
        UserBase newUserBase = new UserBase();
        newUserBase.setUid(userBase.getUid());
        newUserBase.setAccountid(userBase.getAccountid());
        // Goes through getNickname, so a source with nickname "" and username "tom" gives a copy
        // whose nickname is "tom" while its username stays "".
        newUserBase.setNickname(userBase.getNickname());
        newUserBase.setAvatarUrl120(userBase.getAvatarUrl120());
        newUserBase.setMoney(userBase.getMoney());
        newUserBase.setTokencoin(userBase.getTokencoin());
        newUserBase.setVipId(userBase.getVipId());
        newUserBase.setViplevel(userBase.getViplevel());
        newUserBase.setCarId(userBase.getCarId());
        newUserBase.setWealth(userBase.getWealth());
        newUserBase.setOs(userBase.getOs());
        newUserBase.setManagerLevel(userBase.getManagerLevel());
        newUserBase.setWeight(userBase.getWeight());
        // Fields not set here, such as username, token, headimage, badgeNew and the public fields,
        // keep the new object's defaults.
        newUserBase.setCredit(userBase.getCredit());
        newUserBase.setMemberTitle(userBase.getMemberTitle());
        newUserBase.setLoverCard(userBase.getLoverCard());
        // Passes the same list object, so the copy and the source share one taskBadge list and
        // changes through either are seen by both.
        newUserBase.setTaskBadge(userBase.getTaskBadge());
        // setBadge moves a pinned badge to the front of this shared list, so the source's list is
        // reordered with the copy's.
        newUserBase.setBadge(userBase.badge);
        // Reads fid through getFid, the plain getter for the field declared near the end of the
        // class.
        newUserBase.setFid(userBase.getFid());
        return newUserBase;
    }

    public String getAccountid() {
        return accountid;
    }

    public int getAge() {
        return age;
    }

    public String getApplytime() {
        return applytime;
    }

    public String getAvatarUrl120() {
        return avatarUrl120;
    }

    /**
     * Returns the stored list itself; adding to it later does not rerun the pin reordering, which
     * happens only inside setBadge.
     */
    public List<Badge> getBadge() {
        return badge;
    }

    public List<BadgeNewBean> getBadgeNew() {
        return badgeNew;
    }

    public String getBadgeTitle() {
        return badgeTitle;
    }

    public int getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public String getCity() {
        return city;
    }

    public String getCredit() {
        return credit;
    }

    public int getCreditlevel() {
        return creditlevel;
    }

    public int getDan() {
        return dan;
    }

    public String getDt_ticket() {
        return dt_ticket;
    }

    public String getFamilyBadge() {
        return familyBadge;
    }

    public int getFamily_module() {
        return family_module;
    }

    public long getFansNum() {
        return fansNum;
    }

    public String getFbadge() {
        return fbadge;
    }

    public String getFid() {
        return fid;
    }

    public long getFollowNum() {
        return followNum;
    }

    public int getFriend_count() {
        return friend_count;
    }

    public long getGapPrice() {
        return gapPrice;
    }

    public List<ZodiacGiftInfo> getGifts() {
        return gifts;
    }

    public int getGrade() {
        return grade;
    }

    public int getGradeStar() {
        return gradeStar;
    }

    public int getGuardId() {
        return guardId;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public int getHasBuyOneAr() {
        return hasBuyOneAr;
    }

    public String getHeadframe() {
        return headframe;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIm_token() {
        return im_token;
    }

    public String getImei() {
        return imei;
    }

    public String getInRid() {
        return inRid;
    }

    public int getIsBanSpeak() {
        return isBanSpeak;
    }

    public int getIsCert() {
        return isCert;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public int getIsLove() {
        return isLove;
    }

    public int getIsOneBag() {
        return isOneBag;
    }

    public int getIsPerfectLooked() {
        return isPerfectLooked;
    }

    public int getIsShowHead() {
        return isShowHead;
    }

    public int getIsUpWealthLevel() {
        return isUpWealthLevel;
    }

    public int getIsVipSeat() {
        return isVipSeat;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIs_old_user() {
        return is_old_user;
    }

    public int getIs_olduser() {
        return is_olduser;
    }

    public int getLivetime() {
        return livetime;
    }

    public int getLoginNum() {
        return loginNum;
    }

    public int getLoveFansPointsRank() {
        return loveFansPointsRank;
    }

    public int getLoveLevel() {
        return loveLevel;
    }

    public int getLoveRep() {
        return loveRep;
    }

    public int getLoveTagStyle() {
        return loveTagStyle;
    }

    public String getLoveTitle() {
        return loveTitle;
    }

    public int getLoverCard() {
        return loverCard;
    }

    public int getManagerLevel() {
        return managerLevel;
    }

    public String getMemberTitle() {
        return memberTitle;
    }

    public int getMemberType() {
        return memberType;
    }

    public long getMoney() {
        return money;
    }

    public Double getMultiple() {
        return multiple;
    }

    public int getNextScore() {
        return nextScore;
    }

    public long getNextlevelvalues() {
        return nextlevelvalues;
    }

    /**
     * TextUtils.isEmpty is true for both null and zero length, so either kind of nickname falls
     * back; if username was set to null the result is null.
     */
    public String getNickname() {
        if (TextUtils.isEmpty(nickname)) {
            return username;
        }
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public int getOs() {
        return os;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPictureDueTime() {
        return pictureDueTime;
    }

    public int getPictureState() {
        return pictureState;
    }

    public String getProvince() {
        return province;
    }

    public int getRank() {
        return rank;
    }

    public int getRank_num() {
        return rank_num;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public int getRequest_bind() {
        return request_bind;
    }

    public String getRid() {
        return rid;
    }

    public int getRoomType() {
        return roomType;
    }

    public long getScore() {
        return score;
    }

    public String getSex() {
        return sex;
    }

    public int getShow_gift_ident() {
        return show_gift_ident;
    }

    public int getSrcLoveBadge() {
        return srcLoveBadge;
    }

    public int getSrcLoveLevel() {
        return srcLoveLevel;
    }

    public String getSrcLoveTitle() {
        return srcLoveTitle;
    }

    public int getStar() {
        return star;
    }

    public int getStealthCard() {
        return stealthCard;
    }

    public long getStealthDueTime() {
        return stealthDueTime;
    }

    public int getStealthState() {
        return stealthState;
    }

    public List<TaskBadge> getTaskBadge() {
        return taskBadge;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getTask_num() {
        return task_num;
    }

    public String getThird() {
        return third;
    }

    public String getToken() {
        return token;
    }

    public long getTokencoin() {
        return tokencoin;
    }

    public long getTotalprice() {
        return totalprice;
    }

    public long getUid() {
        return uid;
    }

    public int getUnRead() {
        return unRead;
    }

    public int getUnread_looked() {
        return unread_looked;
    }


    public String getUsername() {
        return username;
    }

    public int getVipId() {
        return vipId;
    }

    public int getViplevel() {
        return viplevel;
    }

    public long getWealth() {
        return wealth;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public int getWealthlevel() {
        return wealthlevel;
    }

    public String getWealthleveltoppath() {
        return wealthleveltoppath;
    }

    public int getWeight() {
        return weight;
    }

    public String getmLoginCoinKey() {
        return mLoginCoinKey;
    }

    public SignDataNew getmSignDataNew() {
        return mSignDataNew;
    }

    public boolean isAudienceVisiable() {
        return isAudienceVisiable;
    }

    public boolean isEditedPwd() {
        return isEditedPwd;
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    /**
     * Returns the int flag rather than a boolean and pairs with setManageHost, not with a
     * setIsManageHost.
     */
    public int isManageHost() {
        return isManageHost;
    }

    public boolean isPlayer() {
        return isPlayer;
    }

    public boolean isRobot() {
        return isRobot;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public void setAudienceVisiable(boolean isAudienceVisiable) {
        this.isAudienceVisiable = isAudienceVisiable;
    }

    public void setAvatarUrl120(String avatarUrl120) {
        this.avatarUrl120 = avatarUrl120;
    }

    /**
     * Reorders the caller's list in place and then stores it; the pin string is split again on
     * every call, so the cost grows with list length times the number of pin entries.
     */
    public void setBadge(List<Badge> badge) {
        // Entries are separated by commas, one of which is a full-width comma; the split pattern
        // accepts both kinds. An entry listed twice does not change the result, because only
        // contains is used.
        String pin = "201611154,201611153,201611152,2020112408,2020112404,2020112403,2020112402,2020112401,2020112406,2020112405,20191127000,20191127001," +
                "20191127002,20191127003,20191127004,20191127005,20191127006,20191127007,20191127008,20181022002,20181022001,20181022003," +
                "20181101001,20200321000,20200720001,20200401001,20200729001,2021092701,2021081101，20200709001,20200602001,20181130004," +
                "20181130005,20181130006,20181130007,2020111601,20200604001,20200901001,2021052603,20200920001,20201015001,20201015002,20201015003,20201015004,20201015005,2021011001,20201015006" +
                ",20201015006,2021081401,2021030804,2021041202,2021030901,2021061902,2021061901,2021062201,2021081203,2021081201,2021081702,2021082102,2021090801,2021091301";
        // Reordering runs whenever the given list is non-null; a null list is stored as it is.
        if (badge != null) {
            // 将第一个在 pin 中出现的徽章移到列表最前
            int position = -1;
            // Only the first matching badge moves, and later matches keep their places.
            List<String> pinIds = Arrays.asList(pin.split("[,，]"));
            // Scans from index 0 and stops at the first hit, so when several pinned badges are
            // present the one nearest the front wins.
            for (int i = 0; i < badge.size(); i++) {
                // An id matches only when it equals a whole entry of the pin string. A null id
                // matches nothing.
                if (pinIds.contains(badge.get(i).getId())) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                // For [a, b, c] where b and c carry pinned ids, position is 1, remove returns b,
                // and add at 0 gives [b, a, c]. A match at index 0 still calls remove and add, so
                // the list must support both: a fixed-size or unmodifiable list throws
                // UnsupportedOperationException whenever any badge matches.
                badge.add(0, badge.remove(position));
            }
        }
        // Stored by reference, so the caller's list and this object stay the same list.
        this.badge = badge;
    }

    public void setBadgeNew(List<BadgeNewBean> badgeNew) {
        this.badgeNew = badgeNew;
    }

    public void setBadgeTitle(String badgeTitle) {
        this.badgeTitle = badgeTitle;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setCreditlevel(int creditlevel) {
        this.creditlevel = creditlevel;
    }

    public void setDan(int dan) {
        this.dan = dan;
    }

    public void setDstDan(int dstDan) {
        this.dstDan = dstDan;
    }

    public void setDstGrade(int dstGrade) {
        this.dstGrade = dstGrade;
    }

    public void setDstGradeStar(int dstGradeStar) {
        this.dstGradeStar = dstGradeStar;
    }

    public void setDt_ticket(String dt_ticket) {
        this.dt_ticket = dt_ticket;
    }

    public void setEditedPwd(boolean isEditedPwd) {
        this.isEditedPwd = isEditedPwd;
    }

    public void setFamilyBadge(String familyBadge) {
        this.familyBadge = familyBadge;
    }

    public void setFamily_module(int family_module) {
        this.family_module = family_module;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public void setFbadge(String fbadge) {
        this.fbadge = fbadge;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFirstLogin(boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    public void setFriend_count(int friend_count) {
        this.friend_count = friend_count;
    }

    public void setGapPrice(long gapPrice) {
        this.gapPrice = gapPrice;
    }

    public void setGifts(List<ZodiacGiftInfo> gifts) {
        this.gifts = gifts;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGradeStar(int gradeStar) {
        this.gradeStar = gradeStar;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public void setHasBuyOneAr(int hasBuyOneAr) {
        this.hasBuyOneAr = hasBuyOneAr;
    }

    public void setHeadframe(String headframe) {
        this.headframe = headframe;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setHeadimage120(String headimage120) {
        this.headimage120 = headimage120;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInRid(String inRid) {
        this.inRid = inRid;
    }

    public void setIsBanSpeak(int isBanSpeak) {
        this.isBanSpeak = isBanSpeak;
    }

    public void setIsCert(int isCert) {
        this.isCert = isCert;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public void setIsLove(int isLove) {
        this.isLove = isLove;
    }

    public void setIsOneBag(int isOneBag) {
        this.isOneBag = isOneBag;
    }

    public void setIsPerfectLooked(int isPerfectLooked) {
        this.isPerfectLooked = isPerfectLooked;
    }

    public void setIsShowHead(int isShowHead) {
        this.isShowHead = isShowHead;
    }

    public void setIsUpWealthLevel(int isUpWealthLevel) {
        this.isUpWealthLevel = isUpWealthLevel;
    }

    public void setIsVipSeat(int isVipSeat) {
        this.isVipSeat = isVipSeat;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public void setIs_old_user(int is_old_user) {
        this.is_old_user = is_old_user;
    }

    public void setIs_olduser(int is_olduser) {
        this.is_olduser = is_olduser;
    }

    public void setLivetime(int livetime) {
        this.livetime = livetime;
    }

    public void setLoginNum(int loginNum) {
        this.loginNum = loginNum;
    }

    public void setLoveFansPointsRank(int loveFansPointsRank) {
        this.loveFansPointsRank = loveFansPointsRank;
    }

    public void setLoveLevel(int loveLevel) {
        this.loveLevel = loveLevel;
    }

    public void setLoveRep(int loveRep) {
        this.loveRep = loveRep;
    }

    public void setLoveTagStyle(int loveTagStyle) {
        this.loveTagStyle = loveTagStyle;
    }

    public void setLoveTitle(String loveTitle) {
        this.loveTitle = loveTitle;
    }

    public void setLoverCard(int loverCard) {
        this.loverCard = loverCard;
    }

    public void setManageHost(int isManageHost) {
        this.isManageHost = isManageHost;
    }

    public void setManagerLevel(int managerLevel) {
        this.managerLevel = managerLevel;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    /**
     * Accepts null, which puts the field back into its unset state.
     */
    public void setMultiple(Double multiple) {
        this.multiple = multiple;
    }

    public void setNextScore(int nextScore) {
        this.nextScore = nextScore;
    }

    public void setNextlevelvalues(long nextlevelvalues) {
        this.nextlevelvalues = nextlevelvalues;
    }

    /**
     * Storing null or "" here makes getNickname return username instead.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPictureDueTime(String pictureDueTime) {
        this.pictureDueTime = pictureDueTime;
    }

    public void setPictureState(int pictureState) {
        this.pictureState = pictureState;
    }

    public void setPlayer(boolean isPlayer) {
        this.isPlayer = isPlayer;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRank_num(int rank_num) {
        this.rank_num = rank_num;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public void setRequest_bind(int request_bind) {
        this.request_bind = request_bind;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRobot(boolean robot) {
        this.isRobot = robot;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShow_gift_ident(int show_gift_ident) {
        this.show_gift_ident = show_gift_ident;
    }

    public void setSrcDan(int srcDan) {
        this.srcDan = srcDan;
    }

    public void setSrcGrade(int srcGrade) {
        this.srcGrade = srcGrade;
    }

    public void setSrcGradeStar(int srcGradeStar) {
        this.srcGradeStar = srcGradeStar;
    }

    public void setSrcLoveBadge(int srcLoveBadge) {
        this.srcLoveBadge = srcLoveBadge;
    }

    public void setSrcLoveLevel(int srcLoveLevel) {
        this.srcLoveLevel = srcLoveLevel;
    }

    public void setSrcLoveTitle(String srcLoveTitle) {
        this.srcLoveTitle = srcLoveTitle;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStealthCard(int stealthCard) {
        this.stealthCard = stealthCard;
    }

    public void setStealthDueTime(long stealthDueTime) {
        this.stealthDueTime = stealthDueTime;
    }

    public void setStealthState(int stealthState) {
        this.stealthState = stealthState;
    }

    public void setTaskBadge(List<TaskBadge> taskBadge) {
        this.taskBadge = taskBadge;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTask_num(int task_num) {
        this.task_num = task_num;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokencoin(long tokencoin) {
        this.tokencoin = tokencoin;
    }

    public void setTotalprice(long totalprice) {
        this.totalprice = totalprice;
    }

    /**
     * 设置用户ID
     */
    public void setUid(long uid) {
        // Stores the value as given, with no range check; 0 and negatives are kept as they are.
        this.uid = uid;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public void setUnread_looked(int unread_looked) {
        this.unread_looked = unread_looked;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    /**
     * Also changes what getNickname returns while nickname is null or empty.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public void setWealth(long wealth) {
        this.wealth = wealth;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public void setWealthlevel(int wealthlevel) {
        this.wealthlevel = wealthlevel;
    }

    public void setWealthleveltoppath(String wealthleveltoppath) {
        this.wealthleveltoppath = wealthleveltoppath;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setmLoginCoinKey(String mLoginCoinKey) {
        this.mLoginCoinKey = mLoginCoinKey;
    }

    public void setmSignDataNew(SignDataNew mSignDataNew) {
        this.mSignDataNew = mSignDataNew;
    }

    /**
     * Prints fields directly, so nickname appears as stored rather than through the username
     * fallback, and fields such as dt_ticket, userPersonInfo and the bind flags do not appear at
     * all.
     */
    @Override
    public String toString() {
        // Only token and password are masked; imei, mLoginCoinKey, openId and phone are printed as
        // stored.
        String str = "UserBase{" +
                "uid=" + uid +
                ", username='" + username + '\'' +
                ", accountid='" + accountid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", imei='" + imei + '\'' +
                ", mLoginCoinKey='" + mLoginCoinKey + '\'' +
                ", sex='" + sex + '\'' +
                ", avatarUrl120='" + avatarUrl120 + '\'' +
                ", token='" + (token == null ? null : "***") + '\'' +
                ", money=" + money +
                ", tokencoin=" + tokencoin +
                ", vipId=" + vipId +
                ", viplevel=" + viplevel +
                ", stealthCard=" + stealthCard +
                ", carId=" + carId +
                ", carName='" + carName + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", wealthlevel=" + wealthlevel +
                ", wealth=" + wealth +
                ", managerLevel=" + managerLevel +
                ", weight=" + weight +
                ", credit='" + credit + '\'' +
                ", totalprice=" + totalprice +
                ", star=" + star +
                ", os=" + os +
                ", password='" + (password == null ? null : "***") + '\'' +
                ", openId='" + openId + '\'' +
                ", third='" + third + '\'' +
                ", gifts=" + gifts +
                ", roomType=" + roomType +
                ", rid='" + rid + '\'' +
                ", nextlevelvalues=" + nextlevelvalues +
                ", stealthState=" + stealthState +
                ", stealthDueTime=" + stealthDueTime +
                ", isBanSpeak=" + isBanSpeak +
                ", fbadge='" + fbadge + '\'' +
                ", unRead=" + unRead +
                ", is_black=" + is_black +
                ", memberType=" + memberType +
                ", familyBadge='" + familyBadge + '\'' +
                ", headimage120='" + headimage120 + '\'' +
                ", phone='" + phone + '\'' +
                ", isRobot='" + isRobot + '\'' +
                ", memberTitle='" + memberTitle + '\'' +
                ", loverCard='" + loverCard + '\'' +
                ", fid='" + fid + '\'' +
                ", fansNum='" + fansNum + '\'' +
                ", followNum='" + followNum + '\'' +
                ", unread_looked='" + unread_looked + '\'' +
                ", friend_count='" + friend_count + '\'' +
                ", isAudienceVisiable=" + isAudienceVisiable;
        // A non-null list is appended through its own toString with no field name, giving ",
        // [...]", whereas a null list prints "taskBadge=null"; taskBadge always comes before
        // badge.
        if (taskBadge != null)
            str = str + ", " + taskBadge.toString();
        else
            str += ", taskBadge=null";
        if (badge != null)
            str = str + ", " + badge.toString();
        else
            str += ", badge=null";
        // The closing brace is added only after both lists, with isAudienceVisiable as the last
        // named field before them.
        str += "}";
        return str;
    }

    /**
     * These fields are declared after the methods; Java still runs their initializers before any
     * constructor body, so isCert, isPerfectLooked and nextScore get their values on both
     * constructors.
     */
    private String identity;//身份标识
    private boolean isFirstLogin;
    /**
     * Defaults to -1, so a value never assigned can be told apart from 0.
     */
    private int isCert = -1;// 是否认证
    private int isCharge;// 是否完成充值
    private int loveTagStyle = 0;

    private int pictureState;
    private int unread_looked;
    private String badgeTitle;
    /**
     * Copied by copyUserBase and printed by toString.
     */
    private String fid; // 经济公会id
    private long fansNum; // 粉丝数量
    private long followNum; // 关注数量
    private int friend_count; // 好友数量
    private boolean isAudienceVisiable;
    /**
     * memberTitle and loverCard are both copied by copyUserBase and printed by toString.
     */
    private String memberTitle;
    private int loverCard;// 是否有贴靠卡
    private int isUpWealthLevel;  // 是否提升等级权益

    private int loginNum;
    private int loveRep;
    private String loveTitle;
    /**
     * Also defaults to -1, so a value never set differs from 0.
     */
    private int isPerfectLooked = -1;// 是否完善身份证号和真实姓名
    private int loveFansPointsRank;
    /**
     * Explicitly 0, the same as Java's default for an int field.
     */
    private int show_gift_ident = 0;//是否显示赠送礼物按钮
    private int stealthState;
    /**
     * A long, printed by toString next to stealthState.
     */
    private long stealthDueTime;// 到期时间
    /**
     * Starts at 1, not 0, on both constructors.
     */
    private int nextScore = 1;
    private int srcLoveLevel;
    private int srcLoveBadge;
    private String srcLoveTitle;
}

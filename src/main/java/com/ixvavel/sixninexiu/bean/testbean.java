/*
 * Holds a nested, mutable data tree with no logic of its own. An outer holder keeps one DataDTO.
 * That DataDTO carries many scalar values, two nested counter records and several lists. One list
 * holds badge records, and each badge record holds its own list of price records. Every type is
 * filled field by field through setters and read back through getters. No type has a constructor,
 * validation step or derived value, so any field may be null until it is set. Setters store the
 * given reference as is, so lists and nested objects stay shared with whoever passed them in.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * The holder has one field and only the implicit constructor, so a fresh instance returns null
 * from getData until setData runs. For example, new testbean().getData().getUid() throws
 * NullPointerException. No equals, hashCode or toString is declared here. Two holders with equal
 * contents therefore compare unequal under equals, which falls back to identity from Object.
 */
public class testbean {

    /**
     * This is the holder's only state. setData replaces it wholesale and never merges, so calling
     * setData twice keeps only the second DataDTO.
     */
    private DataDTO data;

    /**
     * Returns the stored reference itself, so changes made through the returned DataDTO show up in
     * every later getData call on this holder.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Accepts null and stores it, which returns the holder to its empty state.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * A flat record of many independent values plus nested records and lists. Each field has a
     * getter and a setter that read or write it with no checks. No value is computed from another,
     * so fields that look related, such as the several head image strings, stay consistent only if
     * whoever sets them keeps them so. Because the class is static, new testbean.DataDTO() works
     * without an outer instance.
     */
    public static class DataDTO {
        /**
         * Numeric and flag fields use wrapper types (Integer, Boolean), not primitives, so an
         * unset field reads as null rather than zero or false. Code that unboxes, as in int a =
         * d.getAge(), throws NullPointerException when age was never set.
         */
        private String accountid;
        private Integer age;
        private Integer at_room;
        private String birthday;
        private String city;
        private String constellat;
        /**
         * This nested record stays null until setCreditLevel is called, so a chained read like
         * getCreditLevel().getLivelevel() needs a null check on the first step.
         */
        private CreditLevelDTO creditLevel;
        private String currentCity;
        private String familyBadge;
        private String fansDesc;
        private String fansImg;
        /**
         * fansNickName and the next field, fansNickname, differ only in letter case. They are two
         * separate fields with separate accessors. Java names are case-sensitive, so setting one
         * leaves the other untouched.
         */
        private String fansNickName;
        private String fansNickname;
        private Integer fansNum;
        private String fid;
        private String fm_badge;
        private Integer followNum;
        private String headframe;
        private String headimage;
        private String headimage0;
        private String headimage120;
        private String headimage200;
        private Integer headimgAuth;
        private String identity;
        private Integer isMic;
        /**
         * The only Boolean among these values. Its accessor uses the get prefix like the rest, so
         * it reads as getIsfollow() and can yield null as well as true or false.
         */
        private Boolean isfollow;
        private Integer level;
        private Integer memberType;
        private Integer name_len;
        private String nameplate_frame;
        private String nameplate_img;
        private String nameplate_suffix;
        private String nickname;
        private Integer oneself;
        private Integer online_status;
        private String province;
        private String rid;
        private Integer room_channel;
        private Integer room_channel_tag;
        private String room_type;
        private String sex;
        private Integer showStatus;
        private String signature;
        private Integer spaceKm;
        private String toRid;
        /**
         * Declared as Object, so any value can be stored. Readers must test the runtime type with
         * instanceof before casting, because a wrong cast throws ClassCastException.
         */
        private Object trade;
        private Integer trueLoveCount;
        private Integer uid;
        private Integer userlevel;
        private Integer vipLevel;
        private WealthDTO wealth;
        /**
         * This String list is stored by reference. Null and empty are distinct states, so a caller
         * that iterates it must handle null before looping.
         */
        private List<String> backimg;
        private List<BadgeListDTO> badgeList;
        /**
         * interest and label are wildcard lists. Their elements come out only as Object, and their
         * setters accept a List of any element type, so nothing here fixes what the elements are.
         */
        private List<?> interest;
        private List<?> label;
        /**
         * A list of DynamicImgDTO records, with the same null-until-set and shared-reference rules
         * as the other list fields.
         */
        private List<DynamicImgDTO> dynamicImg;

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public Integer getAt_room() {
            return at_room;
        }

        public void setAt_room(Integer at_room) {
            this.at_room = at_room;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getConstellat() {
            return constellat;
        }

        public void setConstellat(String constellat) {
            this.constellat = constellat;
        }

        public CreditLevelDTO getCreditLevel() {
            return creditLevel;
        }

        public void setCreditLevel(CreditLevelDTO creditLevel) {
            this.creditLevel = creditLevel;
        }

        public String getCurrentCity() {
            return currentCity;
        }

        public void setCurrentCity(String currentCity) {
            this.currentCity = currentCity;
        }

        public String getFamilyBadge() {
            return familyBadge;
        }

        public void setFamilyBadge(String familyBadge) {
            this.familyBadge = familyBadge;
        }

        public String getFansDesc() {
            return fansDesc;
        }

        public void setFansDesc(String fansDesc) {
            this.fansDesc = fansDesc;
        }

        public String getFansImg() {
            return fansImg;
        }

        public void setFansImg(String fansImg) {
            this.fansImg = fansImg;
        }

        /**
         * Reads only fansNickName. It never falls back to fansNickname when this field is null, so
         * the two getters can return different values for the same record.
         */
        public String getFansNickName() {
            return fansNickName;
        }

        public void setFansNickName(String fansNickName) {
            this.fansNickName = fansNickName;
        }

        /**
         * Reads only the lower-case variant, fansNickname. A value written through setFansNickName
         * is not visible here.
         */
        public String getFansNickname() {
            return fansNickname;
        }

        public void setFansNickname(String fansNickname) {
            this.fansNickname = fansNickname;
        }

        public Integer getFansNum() {
            return fansNum;
        }

        public void setFansNum(Integer fansNum) {
            this.fansNum = fansNum;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getFm_badge() {
            return fm_badge;
        }

        public void setFm_badge(String fm_badge) {
            this.fm_badge = fm_badge;
        }

        public Integer getFollowNum() {
            return followNum;
        }

        public void setFollowNum(Integer followNum) {
            this.followNum = followNum;
        }

        public String getHeadframe() {
            return headframe;
        }

        public void setHeadframe(String headframe) {
            this.headframe = headframe;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getHeadimage0() {
            return headimage0;
        }

        public void setHeadimage0(String headimage0) {
            this.headimage0 = headimage0;
        }

        public String getHeadimage120() {
            return headimage120;
        }

        public void setHeadimage120(String headimage120) {
            this.headimage120 = headimage120;
        }

        public String getHeadimage200() {
            return headimage200;
        }

        public void setHeadimage200(String headimage200) {
            this.headimage200 = headimage200;
        }

        public Integer getHeadimgAuth() {
            return headimgAuth;
        }

        public void setHeadimgAuth(Integer headimgAuth) {
            this.headimgAuth = headimgAuth;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public Integer getIsMic() {
            return isMic;
        }

        public void setIsMic(Integer isMic) {
            this.isMic = isMic;
        }

        /**
         * Returns the wrapper, so if (d.getIsfollow()) throws NullPointerException when the flag
         * was never set. Boolean.TRUE.equals(d.getIsfollow()) treats null as false instead.
         */
        public Boolean getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(Boolean isfollow) {
            this.isfollow = isfollow;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public Integer getMemberType() {
            return memberType;
        }

        public void setMemberType(Integer memberType) {
            this.memberType = memberType;
        }

        public Integer getName_len() {
            return name_len;
        }

        public void setName_len(Integer name_len) {
            this.name_len = name_len;
        }

        public String getNameplate_frame() {
            return nameplate_frame;
        }

        public void setNameplate_frame(String nameplate_frame) {
            this.nameplate_frame = nameplate_frame;
        }

        public String getNameplate_img() {
            return nameplate_img;
        }

        public void setNameplate_img(String nameplate_img) {
            this.nameplate_img = nameplate_img;
        }

        public String getNameplate_suffix() {
            return nameplate_suffix;
        }

        public void setNameplate_suffix(String nameplate_suffix) {
            this.nameplate_suffix = nameplate_suffix;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public Integer getOneself() {
            return oneself;
        }

        public void setOneself(Integer oneself) {
            this.oneself = oneself;
        }

        public Integer getOnline_status() {
            return online_status;
        }

        public void setOnline_status(Integer online_status) {
            this.online_status = online_status;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public Integer getRoom_channel() {
            return room_channel;
        }

        public void setRoom_channel(Integer room_channel) {
            this.room_channel = room_channel;
        }

        public Integer getRoom_channel_tag() {
            return room_channel_tag;
        }

        public void setRoom_channel_tag(Integer room_channel_tag) {
            this.room_channel_tag = room_channel_tag;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public Integer getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(Integer showStatus) {
            this.showStatus = showStatus;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public Integer getSpaceKm() {
            return spaceKm;
        }

        public void setSpaceKm(Integer spaceKm) {
            this.spaceKm = spaceKm;
        }

        public String getToRid() {
            return toRid;
        }

        public void setToRid(String toRid) {
            this.toRid = toRid;
        }

        /**
         * Returns the raw Object as stored, with no copy or conversion.
         */
        public Object getTrade() {
            return trade;
        }

        public void setTrade(Object trade) {
            this.trade = trade;
        }

        public Integer getTrueLoveCount() {
            return trueLoveCount;
        }

        public void setTrueLoveCount(Integer trueLoveCount) {
            this.trueLoveCount = trueLoveCount;
        }

        public Integer getUid() {
            return uid;
        }

        public void setUid(Integer uid) {
            this.uid = uid;
        }

        public Integer getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(Integer userlevel) {
            this.userlevel = userlevel;
        }

        public Integer getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(Integer vipLevel) {
            this.vipLevel = vipLevel;
        }

        public WealthDTO getWealth() {
            return wealth;
        }

        public void setWealth(WealthDTO wealth) {
            this.wealth = wealth;
        }

        public List<String> getBackimg() {
            return backimg;
        }

        /**
         * Stores the caller's list itself, not a copy. Adding to that list afterwards changes what
         * getBackimg returns. For example, set a list of two strings, then add a third to it:
         * getBackimg().size() is then 3.
         */
        public void setBackimg(List<String> backimg) {
            this.backimg = backimg;
        }

        public List<BadgeListDTO> getBadgeList() {
            return badgeList;
        }

        public void setBadgeList(List<BadgeListDTO> badgeList) {
            this.badgeList = badgeList;
        }

        public List<?> getInterest() {
            return interest;
        }

        /**
         * Accepts a list of any element type, such as List<Integer> or List<String>. The element
         * type is not kept here, so readers of getInterest see only Object elements.
         */
        public void setInterest(List<?> interest) {
            this.interest = interest;
        }

        public List<?> getLabel() {
            return label;
        }

        public void setLabel(List<?> label) {
            this.label = label;
        }

        public List<DynamicImgDTO> getDynamicImg() {
            return dynamicImg;
        }

        /**
         * Keeps the given list reference. Later edits to that list, or to the DynamicImgDTO
         * objects inside it, are seen through getDynamicImg.
         */
        public void setDynamicImg(List<DynamicImgDTO> dynamicImg) {
            this.dynamicImg = dynamicImg;
        }

        /**
         * A nested record of related counters. Every value is stored as given and nothing checks
         * how they relate. For example, diffNextCredit is not computed from nextLevelCredit and
         * getCredit, so it can disagree with them if they were set inconsistently.
         */
        public static class CreditLevelDTO {

            /**
             * Held as a String while the neighbouring counters are Integer, so numeric use needs
             * parsing. Integer.parseInt throws NumberFormatException on an empty or non-numeric
             * string.
             */
            private String credit;
            private Integer diffNextCredit;
            /**
             * A field named getCredit, separate from credit above. Its accessors are getGetCredit
             * and setGetCredit, while getCredit() returns the String field credit, so the two are
             * easy to confuse.
             */
            private Integer getCredit;
            private Integer levelNeedCredit;
            private Integer livelevel;
            private String livelevelrate;
            private Integer nextLevelCredit;
            private Integer nextLivelevel;

            /**
             * Returns the String field credit, not the Integer field named getCredit. Use
             * getGetCredit to read that one.
             */
            public String getCredit() {
                return credit;
            }

            public void setCredit(String credit) {
                this.credit = credit;
            }

            public Integer getDiffNextCredit() {
                return diffNextCredit;
            }

            public void setDiffNextCredit(Integer diffNextCredit) {
                this.diffNextCredit = diffNextCredit;
            }

            /**
             * Accessor for the Integer field getCredit. The doubled prefix comes straight from the
             * field name.
             */
            public Integer getGetCredit() {
                return getCredit;
            }

            public void setGetCredit(Integer getCredit) {
                this.getCredit = getCredit;
            }

            public Integer getLevelNeedCredit() {
                return levelNeedCredit;
            }

            public void setLevelNeedCredit(Integer levelNeedCredit) {
                this.levelNeedCredit = levelNeedCredit;
            }

            public Integer getLivelevel() {
                return livelevel;
            }

            public void setLivelevel(Integer livelevel) {
                this.livelevel = livelevel;
            }

            /**
             * The rate is kept as text with no parsing or range check, so any numeric use is up to
             * the caller.
             */
            public String getLivelevelrate() {
                return livelevelrate;
            }

            public void setLivelevelrate(String livelevelrate) {
                this.livelevelrate = livelevelrate;
            }

            public Integer getNextLevelCredit() {
                return nextLevelCredit;
            }

            public void setNextLevelCredit(Integer nextLevelCredit) {
                this.nextLevelCredit = nextLevelCredit;
            }

            public Integer getNextLivelevel() {
                return nextLivelevel;
            }

            public void setNextLivelevel(Integer nextLivelevel) {
                this.nextLivelevel = nextLivelevel;
            }
        }

        /**
         * A second counter record with the same rules as CreditLevelDTO: Integer counters that may
         * be null, one String rate, and no value derived from another. Setting wealthlevel does
         * not update nextWealthlevel or diffNextWealth.
         */
        public static class WealthDTO {

            private Integer consumeCredit;
            private Integer diffNextWealth;
            private Integer levelNeedWealth;
            private Integer nextLevelWealth;
            private Integer nextWealthlevel;
            private Integer wealthlevel;
            private String wealthlevelrate;

            public Integer getConsumeCredit() {
                return consumeCredit;
            }

            public void setConsumeCredit(Integer consumeCredit) {
                this.consumeCredit = consumeCredit;
            }

            public Integer getDiffNextWealth() {
                return diffNextWealth;
            }

            public void setDiffNextWealth(Integer diffNextWealth) {
                this.diffNextWealth = diffNextWealth;
            }

            public Integer getLevelNeedWealth() {
                return levelNeedWealth;
            }

            public void setLevelNeedWealth(Integer levelNeedWealth) {
                this.levelNeedWealth = levelNeedWealth;
            }

            public Integer getNextLevelWealth() {
                return nextLevelWealth;
            }

            public void setNextLevelWealth(Integer nextLevelWealth) {
                this.nextLevelWealth = nextLevelWealth;
            }

            public Integer getNextWealthlevel() {
                return nextWealthlevel;
            }

            public void setNextWealthlevel(Integer nextWealthlevel) {
                this.nextWealthlevel = nextWealthlevel;
            }

            public Integer getWealthlevel() {
                return wealthlevel;
            }

            public void setWealthlevel(Integer wealthlevel) {
                this.wealthlevel = wealthlevel;
            }

            /**
             * Returns the rate as the stored text, unchanged, or null if it was never set.
             */
            public String getWealthlevelrate() {
                return wealthlevelrate;
            }

            public void setWealthlevelrate(String wealthlevelrate) {
                this.wealthlevelrate = wealthlevelrate;
            }
        }

        /**
         * The element type of DataDTO.badgeList. Most of its values are held as Strings, including
         * ones that look numeric or time-like, such as price, day, sort and the start and end
         * times. Ordering them as text differs from numeric order: "10" sorts before "9" under
         * String.compareTo.
         */
        public static class BadgeListDTO {

            private String addtime;
            private String background;
            private String badge_id;
            private String day;
            private Integer deadLine;
            private String desc;
            private String end_time;
            private String equalname;
            private String id;
            private String identity;
            private Integer is_fast_expiration;
            /**
             * is_new is held as a String while isactive, isshow and is_fast_expiration are
             * Integer. Test it with equals on text, not with a numeric comparison.
             */
            private String is_new;
            private Integer isactive;
            private Integer isshow;
            private String link;
            private String name;
            /**
             * new_endtime and new_starttime are Object, so their runtime type depends on what was
             * set. Callers must check the type before casting.
             */
            private Object new_endtime;
            private Object new_starttime;
            private String price;
            private String sort;
            private String start_time;
            /**
             * state (Integer) and status (String) are distinct fields with no link between them.
             * Writing one does not update the other.
             */
            private Integer state;
            private String status;
            private String surplus;
            private String type;
            private String url;
            private Integer user_status;
            /**
             * A nested list of PriceInfoDTO. It is null until setPriceInfo is called and is stored
             * by reference like the other lists.
             */
            private List<PriceInfoDTO> priceInfo;

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public String getBadge_id() {
                return badge_id;
            }

            public void setBadge_id(String badge_id) {
                this.badge_id = badge_id;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public Integer getDeadLine() {
                return deadLine;
            }

            public void setDeadLine(Integer deadLine) {
                this.deadLine = deadLine;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getEqualname() {
                return equalname;
            }

            public void setEqualname(String equalname) {
                this.equalname = equalname;
            }

            /**
             * Returns id as a String, so compare ids with equals. == compares references and can
             * be false for equal text.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * This identity is separate from the DataDTO field of the same name. Setting one has
             * no effect on the other.
             */
            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public Integer getIs_fast_expiration() {
                return is_fast_expiration;
            }

            public void setIs_fast_expiration(Integer is_fast_expiration) {
                this.is_fast_expiration = is_fast_expiration;
            }

            public String getIs_new() {
                return is_new;
            }

            public void setIs_new(String is_new) {
                this.is_new = is_new;
            }

            public Integer getIsactive() {
                return isactive;
            }

            public void setIsactive(Integer isactive) {
                this.isactive = isactive;
            }

            public Integer getIsshow() {
                return isshow;
            }

            public void setIsshow(Integer isshow) {
                this.isshow = isshow;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getNew_endtime() {
                return new_endtime;
            }

            public void setNew_endtime(Object new_endtime) {
                this.new_endtime = new_endtime;
            }

            public Object getNew_starttime() {
                return new_starttime;
            }

            public void setNew_starttime(Object new_starttime) {
                this.new_starttime = new_starttime;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public Integer getState() {
                return state;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getSurplus() {
                return surplus;
            }

            public void setSurplus(String surplus) {
                this.surplus = surplus;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public Integer getUser_status() {
                return user_status;
            }

            public void setUser_status(Integer user_status) {
                this.user_status = user_status;
            }

            public List<PriceInfoDTO> getPriceInfo() {
                return priceInfo;
            }

            /**
             * Keeps the caller's list reference, so the badge and the caller share the same
             * PriceInfoDTO entries.
             */
            public void setPriceInfo(List<PriceInfoDTO> priceInfo) {
                this.priceInfo = priceInfo;
            }

            /**
             * The innermost record, reached as data.getBadgeList().get(i).getPriceInfo().get(j),
             * where each step may be null. All five fields are Strings with plain accessors, so
             * money and timeLimit need parsing before arithmetic.
             */
            public static class PriceInfoDTO {

                private String labelstr;
                private String message;
                private String money;
                private String timeLimit;
                /**
                 * Separate from BadgeListDTO.type. The outer badge's type is not copied into each
                 * price entry.
                 */
                private String type;

                public String getLabelstr() {
                    return labelstr;
                }

                public void setLabelstr(String labelstr) {
                    this.labelstr = labelstr;
                }

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getTimeLimit() {
                    return timeLimit;
                }

                public void setTimeLimit(String timeLimit) {
                    this.timeLimit = timeLimit;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }

        /**
         * The element type of DataDTO.dynamicImg. It pairs a text value with an Integer flag, and
         * both start as null.
         */
        public static class DynamicImgDTO {

            private String imageurl;
            /**
             * An Integer rather than a boolean, so check for null before any comparison.
             * getIsvideo() == 1 unboxes and throws NullPointerException when the flag was never
             * set.
             */
            private Integer isvideo;

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public Integer getIsvideo() {
                return isvideo;
            }

            public void setIsvideo(Integer isvideo) {
                this.isvideo = isvideo;
            }
        }
    }
}

/*
 * Describes one row of table user_profile_info for the xUtils database layer; each annotated field
 * is a column whose name comes from one of the public string constants. UserProfileDbManager
 * passes the same constants to its where-clauses and to addColumn when upgrading an older
 * database, so a constant and the column it names must stay in step. Field initialisers supply the
 * values a new object carries until its setters are called, and plain getters and setters give
 * access to every column.
 */
package com.valvavia.sly.android.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "user_profile_info")
public class UserProfile3 {

    /**
     * Names the primary key column. The user's identifier is a separate "userid" column with no
     * uniqueness declared here, so several rows may share one userid, for example one per profile
     * version when saved through saveOrUpdateByVersion.
     */
    public final static String NAME_ID = "id";

    /**
     * The column name is spelled "avater" while the field is avatar; where-clauses must use this
     * constant rather than the field name.
     */
    public final static String NAME_AVATER = "avater";     //头像

    public final static String NAME_USER_ID = "userid";     //用户ID

    public final static String NAME_DISPLAY_NAME = "displayName";//名字

    public final static String NAME_MEMBER = "member";

    public final static String NAME_AVATER_FRAME = "avatarFrame";

    public final static String NAME_SOCIETY_LEVEL = "societyLevel";

    public final static String NAME_GROWTH_LEVEL = "growthLevel";

    public final static String NAME_DRESSES = "dresses";

    /**
     * From here through DB_VERSION the constants drop the NAME_ prefix but serve the same purpose.
     * They name columns for the annotations below and for the upgrade code.
     */
    public final static String BADGE = "badge";

    public final static String MEDALS = "medals";

    public final static String FANS_CARD = "fansCard";

    public final static String FANS_LEVEL = "fansLevel";

    public final static String TS = "ts";

    public final static String AGE = "age";

    public final static String INTRO = "intro";

    public final static String REGION = "region";

    public final static String CONSTELLATION = "constellation";

    public final static String FANCS = "fancs";

    public final static String FOLLOWS = "follows";

    public final static String STARS = "stars";

    public final static String CHARMS = "charms";

    public final static String BIZ_CARD = "bizCard";

    public final static String DB_VERSION = "dbVersion";

    public final static String NAME_NAMEPLATE = "nameplate";

    public final static String NAME_SESSION_TYPE = "sessiontype";

    public final static String NAME_STATUS = "status";

    public final static String NAME_SOCIETY_NAMEPLATE = "societyNameplate";

    public final static String NAME_GENDER = "gender";

    public final static String NAME_MEMBER_FLAG = "memberFlag";

    public final static String NAME_LAST_UPDATE_TIME = "lastUpdateTime";

    public final static String NAME_PROFILE_VERSION = "profileVersion";

    public final static String NAME_VALID = "valid";

    @Column(isId = true, name = NAME_ID, property = "NOT NULL")
    private long id;

    /**
     * Declared NOT NULL like id and avatar; as a primitive long it stores 0 when never set.
     */
    @Column(name = NAME_USER_ID, property = "NOT NULL")
    private long userid;

    @Column(name = NAME_DISPLAY_NAME)
    private String displayName;

    /**
     * Declared NOT NULL, unlike the field's initial value of null; setAvatar supplies the value.
     */
    @Column(name = NAME_AVATER, property = "NOT NULL")
    private String avatar;

    @Column(name = NAME_MEMBER)
    private String member;

    @Column(name = NAME_AVATER_FRAME)
    private String avatarFrame;

    /**
     * Starts at -1 rather than 0, as does growthLevel, so a fresh object can be told apart from
     * one set to level 0.
     */
    @Column(name = NAME_SOCIETY_LEVEL)
    private int societyLevel = -1;

    @Column(name = NAME_GROWTH_LEVEL)
    private int growthLevel = -1;

    /**
     * memberFlag, sessionType and gender start at 0 explicitly. memberFlag is the column added by
     * the newest upgrade step, for databases older than version 15.
     */
    @Column(name = NAME_MEMBER_FLAG)
    private int memberFlag = 0;

    /**
     * A new profile starts as not valid.
     */
    @Column(name = NAME_VALID)
    private boolean valid = false;

    @Column(name = NAME_SESSION_TYPE)
    private int sessionType = 0;

    @Column(name = NAME_GENDER)
    private int gender = 0;

    @Column(name = AGE)
    private int age = 0;

    /**
     * This field and the other String fields through bizCard start as empty strings rather than
     * null, so a freshly built object stores "" for them.
     */
    @Column(name = NAME_DRESSES)
    private String dresses = "";

    @Column(name = BADGE)
    private String badge = "";

    @Column(name = MEDALS)
    private int medals = 0;

    @Column(name = FANS_CARD)
    private String fansCard = "";

    @Column(name = FANS_LEVEL)
    private int fansLevel = 0;

    @Column(name = INTRO)
    private String intro = "";

    @Column(name = REGION)
    private String region = "";

    @Column(name = CONSTELLATION)
    private String constellation = "";

    @Column(name = FANCS)
    private int fancs = 0;

    @Column(name = FOLLOWS)
    private int follows = 0;

    @Column(name = STARS)
    private int stars = 0;

    @Column(name = CHARMS)
    private int charms = 0;

    @Column(name = BIZ_CARD)
    private String bizCard = "";

    /**
     * ts and lastUpdateTime are plain longs stored as given; this class neither reads nor compares
     * them.
     */
    @Column(name = TS)
    private long ts = 0;

    /**
     * Has no initialiser and so starts at 0, as does status.
     */
    @Column(name = DB_VERSION)
    private int dbVersion;

    /**
     * nameplate and societyNameplate have no initialiser and so start as null, unlike the String
     * columns above.
     */
    @Column(name = NAME_NAMEPLATE)
    private String nameplate;

    @Column(name = NAME_STATUS)
    private int status;

    @Column(name = NAME_SOCIETY_NAMEPLATE)
    private String societyNameplate;

    /**
     * Starts at 0; the upgrade step for databases older than version 6 adds this column to the
     * table.
     */
    @Column(name = NAME_LAST_UPDATE_TIME)
    private long lastUpdateTime = 0;

    /**
     * A new object carries profile version 4 unless setProfileVersion changes it.
     * UserProfileDbManager matches rows on this column, so a profile saved without setting it is
     * stored and found as version 4.
     */
    @Column(name = NAME_PROFILE_VERSION)
    private int profileVersion = 4;

    public int getProfileVersion() {
        return profileVersion;
    }

    public void setProfileVersion(int profileVersion) {
        this.profileVersion = profileVersion;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSocietyNameplate() {
        return societyNameplate;
    }

    public void setSocietyNameplate(String societyNameplate) {
        this.societyNameplate = societyNameplate;
    }

    public String getNameplate() {
        return nameplate;
    }

    public void setNameplate(String nameplate) {
        this.nameplate = nameplate;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public int getSocietyLevel() {
        return societyLevel;
    }

    public void setSocietyLevel(int societyLevel) {
        this.societyLevel = societyLevel;
    }

    public int getGrowthLevel() {
        return growthLevel;
    }

    public void setGrowthLevel(int growthLevel) {
        this.growthLevel = growthLevel;
    }

    public String getDresses() {
        return dresses;
    }

    public void setDresses(String dresses) {
        this.dresses = dresses;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public int getMedals() {
        return medals;
    }

    public void setMedals(int medals) {
        this.medals = medals;
    }

    public String getFansCard() {
        return fansCard;
    }

    public void setFansCard(String fansCard) {
        this.fansCard = fansCard;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    /**
     * Reads the same field as isValid below, so either name gives the stored flag.
     */
    public boolean getValid() {
        return valid;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getFancs() {
        return fancs;
    }

    public void setFancs(int fancs) {
        this.fancs = fancs;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getCharms() {
        return charms;
    }

    public void setCharms(int charms) {
        this.charms = charms;
    }

    public String getBizCard() {
        return bizCard;
    }

    public void setBizCard(String bizCard) {
        this.bizCard = bizCard;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public int getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(int memberFlag) {
        this.memberFlag = memberFlag;
    }
}

/*
 * Maps rows of table t_account_info through xUtils column annotations and adds a static lookup of
 * supported platforms. The annotated fields are the stored columns, each named by a public NAME_
 * constant; fromType and position carry no @Column and so are not among them. getPlatformArrayMap
 * reads a comma-separated list from SharedPreferences under "support_platform" and keys each entry
 * by a number that getPlatformIndexByName chooses from its Platform name.
 */
package com.valvavia.sly.android.db;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.SPStaticUtils;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "t_account_info")
public class MyAccountDBInfo implements Serializable {

    public final static String NAME_ID = "id";
    /**
     * 账号名
     */
    public final static String NAME_ACCOUNT_NAME = "account_name";
    public final static String NAME_ACCOUNT_PASSWORD = "account_password";
    /**
     * 密码长度
     */
    public final static String NAME_PASSWORD_LENGTH = "password_length";
    /**
     * 账号备注
     */
    public final static String NAME_ACCOUNT_REMARK = "account_remark";
    public final static String NAME_ICON_URL = "icon_url";
    public final static String NAME_GAME_ID = "game_id";
    public final static String NAME_GAME_NAME = "game_name";
    public final static String NAME_STATUS = "status";
    public final static String NAME_TYPE = "type";
    public final static String NAME_RSA_VERSION = "RSA_VERSION";


    /**
     * Primary key of the table; gameId is the only other column declared NOT NULL.
     */
    @Column(name = NAME_ID, isId = true, property = "NOT NULL")
    private long id;

    @Column(name = NAME_TYPE)
    private int type;

    @Column(name = NAME_ACCOUNT_NAME)
    private String accountName;

    @Column(name = NAME_ACCOUNT_PASSWORD)
    private String accountPassword;

    @Column(name = NAME_ICON_URL)
    private String iconUrl;

    @Column(name = NAME_GAME_ID, property = "NOT NULL")
    private long gameId;

    @Column(name = NAME_GAME_NAME)
    private String gameName;

    @Column(name = NAME_ACCOUNT_REMARK)
    private String accountRemark;

    @Column(name = NAME_STATUS)
    private int status;

    @Column(name = NAME_PASSWORD_LENGTH)
    private int passwordLength;

    @Column(name = NAME_RSA_VERSION)
    private String rsaVersion;

    /**
     * Not annotated, so it exists only on the object; it starts at 0 for every new instance.
     */
    private int fromType=0;


    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getRsaVersion() {
        return rsaVersion;
    }

    public void setRsaVersion(String rsaVersion) {
        this.rsaVersion = rsaVersion;
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountPassword() {
        return accountPassword;
    }

    public void setAccountPassword(String accountPassword) {
        this.accountPassword = accountPassword;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getAccountRemark() {
        return accountRemark;
    }

    public void setAccountRemark(String accountRemark) {
        this.accountRemark = accountRemark;
    }

    /**
     * 当前账号在列表集合中的索引
     */
    private int position = -1;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public static ArrayMap<Integer, String> getPlatformArrayMap() {
        // A missing preference yields null, which TextUtils.isEmpty treats like an empty string,
        // so both give an empty map.
        String sp = SPStaticUtils.getString("support_platform", null);
        ArrayMap<Integer, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(sp)) {
            // split keeps surrounding spaces, so "STEAM, EPIC" yields " EPIC", which matches no
            // Platform name and lands on key 0.
            String[] platformArray = sp.split(",");
            for (String s : platformArray) {
                // Entries are keyed by platform number; for example "STEAM,EPIC" gives {1:
                // "STEAM", 6: "EPIC"}. Names that match nothing all share key 0, so each later one
                // replaces the earlier.
                map.put(getPlatformIndexByName(s), s);
            }
            return map;
        } else {
            return map;
        }
    }

    private static int getPlatformIndexByName(String platform) {
        // Starts at 0 and keeps that value when the name matches none of the five Platform names;
        // the match is exact and case-sensitive.
        int index = 0;
        if (TextUtils.equals(Platform.STEAM.name(), platform)) {
            index = 1;
        } else if (TextUtils.equals(Platform.UPLAY.name(), platform)) {
            index = 2;
        } else if (TextUtils.equals(Platform.ORIGIN.name(), platform)) {
            index = 4;
        } else if (TextUtils.equals(Platform.BATTLENET.name(), platform)) {
            index = 5;
        } else if (TextUtils.equals(Platform.EPIC.name(), platform)) {
            index = 6;
        }
        return index;
    }

    //0 未知，1：steam, 2:uplay,4:orgin, 5:battle.net 6:epic
    public enum Platform {


        /**
         * The numbers come from getPlatformIndexByName comparing names, not from ordinal(). So
         * ORIGIN is 4 though its ordinal is 2, and reordering these constants leaves the numbers
         * unchanged.
         */
        STEAM,
        UPLAY,
        ORIGIN,
        BATTLENET,
        EPIC;


        /**
         * Builds a fresh array on each call, so callers may modify it; it lists the constants in
         * declaration order, like values().
         */
        public static Platform[] getAll() {

            return new Platform[]{
                    STEAM,
                    UPLAY,
                    ORIGIN,
                    BATTLENET,
                    EPIC,
            };
        }
    }
}

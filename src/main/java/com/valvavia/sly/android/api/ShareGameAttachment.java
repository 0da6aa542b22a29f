/*
 * Custom attachment of type SHARE_GAME (4) describing a shared post, activity, group or game. It
 * carries an image, title, description, id and jump URL, plus two fields that default to "1".
 * packData and parseData map the nine fields to JSON keys one to one, so both need the same change
 * when a field is added.
 */
package com.valvavia.sly.android.api;

import com.alibaba.fastjson.JSONObject;

public class ShareGameAttachment extends CustomAttachment {
    /**
     * The TYPE_ values are the subtype strings listed in the KEY_SUB_TYPE comment; the default
     * subtype "game" equals TYPE_GAME.
     */
    public static final String TYPE_POST = "post";
    public static final String TYPE_ACTIVITY = "activity";
    public static final String TYPE_GROUP = "group";
    public static final String TYPE_GAME = "game";

    private final String KEY_URL_IMAGE = "url_image";
    private final String KEY_TITLE = "title";
    private final String KEY_DESC = "desc";
    private final String KEY_GAME_ID = "game_id";
    private final String KEY_GAME_ASSOCIATED_TYPE = "associated_type";
    //post，activity，group，game
    private final String KEY_SUB_TYPE = "subtype";
    //跳转url
    private final String KEY_JUMP_URL = "jump_url";
    //是否统一id映射关系，默认 "1"
    private final String KEY_USER_SYSTEM = "user_system";
    // 卡片标题
    private final String KEY_SHOW_TITLE = "show_title";
    /**
     * subtype starts as "game" and userSystem as "1"; the other fields start null.
     */
    private String url_image, title, desc, gameID, associated_type, subtype = "game", jump_url, userSystem = "1";
    /**
     * showTitle is public and has no accessor, so callers read and write it directly; it starts as
     * "1".
     */
    public String showTitle = "1";

    public ShareGameAttachment() {
        super(  CustomAttachmentType.SHARE_GAME);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_URL_IMAGE, url_image);
        data.put(KEY_TITLE, title);
        data.put(KEY_DESC, desc);
        data.put(KEY_GAME_ID, gameID);
        data.put(KEY_GAME_ASSOCIATED_TYPE, associated_type);
        data.put(KEY_SUB_TYPE, subtype);
        data.put(KEY_JUMP_URL, jump_url);
        data.put(KEY_USER_SYSTEM, userSystem);
        data.put(KEY_SHOW_TITLE, showTitle);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // Every field is overwritten with getString, which returns null for a missing key. So data
        // without "user_system" leaves userSystem null rather than "1", and data without "subtype"
        // leaves subtype null rather than "game".
        this.url_image = data.getString(KEY_URL_IMAGE);
        this.title = data.getString(KEY_TITLE);
        this.desc = data.getString(KEY_DESC);
        this.gameID = data.getString(KEY_GAME_ID);
        this.associated_type = data.getString(KEY_GAME_ASSOCIATED_TYPE);
        this.subtype = data.getString(KEY_SUB_TYPE);
        this.jump_url = data.getString(KEY_JUMP_URL);
        this.userSystem =data.getString(KEY_USER_SYSTEM);
        this.showTitle =data.getString(KEY_SHOW_TITLE);
    }

    /**
     * Parameters come in the order title, desc, url_image, id, subtype, unlike the fields. id is
     * stored as gameID, associated_type and jump_url stay null, and a null subtype replaces the
     * "game" default.
     */
    public ShareGameAttachment(String title, String desc, String url_image, String id, String subtype) {
        this();
        this.url_image = url_image;
        this.title = title;
        this.desc = desc;
        this.gameID = id;
        this.subtype = subtype;
    }

    public String getAssociated_type() {
        return associated_type;
    }

    public String getDesc() {
        return desc;
    }

    public String getGameID() {
        return gameID;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl_image() {
        return url_image;
    }

    public String getUserSystem() {
        return userSystem;
    }

    public void setAssociated_type(String associated_type) {
        this.associated_type = associated_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl_image(String url_image) {
        this.url_image = url_image;
    }

    /**
     * Replaces the "1" default that packData otherwise puts under "user_system".
     */
    public void setUserSystem(String userSystem) {
        this.userSystem = userSystem;
    }
}

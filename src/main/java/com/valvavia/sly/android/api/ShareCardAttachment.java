/*
 * Custom attachment of type SHARE_CARD (1) carrying a shared link with its image, title and
 * description, the sender and receiver ids, and gift fields. packData writes all ten fields under
 * snake_case keys into the "data" object, and parseData reads the same keys back, so any new field
 * must go into both methods.
 */
package com.valvavia.sly.android.api;

import com.alibaba.fastjson.JSONObject;

public class ShareCardAttachment extends CustomAttachment {

    /**
     * Each key constant is used by both packData and parseData, so renaming one changes the wire
     * name for sending and reading alike.
     */
    private final String KEY_LINK = "link";
    private final String KEY_URL_IMAGE = "url_image";
    private final String KEY_TITLE = "title";
    private final String KEY_DESC = "desc";
    private final String KEY_SENDER_ID = "sender_id";
    private final String KEY_RECEIVER_ID = "receiver_id";
    private final String KEY_GIFT_TYPE = "gift_type";
    private final String KEY_CARD_ID = "card_id";
    private final String KEY_GIFT_LOG_ID = "gift_log_id";
    private final String KEY_GIFT_ANIM = "gift_anim";

    /**
     * The four display fields start as null and the six id and gift fields start as "". These are
     * the values packData puts for any field never set.
     */
    private String link, url_image, title, desc, sender_id = "", receiver_id = "", gift_type = "", card_id = "", gift_log_id = "",giftAnim="";

    public ShareCardAttachment() {
        super( CustomAttachmentType.SHARE_CARD);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_LINK, link);
        data.put(KEY_URL_IMAGE, url_image);
        data.put(KEY_TITLE, title);
        data.put(KEY_DESC, desc);
        data.put(KEY_SENDER_ID, sender_id);
        data.put(KEY_RECEIVER_ID, receiver_id);
        data.put(KEY_GIFT_TYPE, gift_type);
        data.put(KEY_CARD_ID, card_id);
        data.put(KEY_GIFT_LOG_ID, gift_log_id);
        data.put(KEY_GIFT_ANIM, giftAnim);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // getString returns null for a missing key and the text of any other value. So a numeric
        // "sender_id" of 42 becomes "42", and an absent "gift_type" replaces the "" default with
        // null.
        this.link = data.getString(KEY_LINK);
        this.url_image = data.getString(KEY_URL_IMAGE);
        this.title = data.getString(KEY_TITLE);
        this.desc = data.getString(KEY_DESC);
        this.sender_id = data.getString(KEY_SENDER_ID);
        this.receiver_id = data.getString(KEY_RECEIVER_ID);
        this.gift_type = data.getString(KEY_GIFT_TYPE);
        this.card_id = data.getString(KEY_CARD_ID);
        this.gift_log_id = data.getString(KEY_GIFT_LOG_ID);
        this.giftAnim = data.getString(KEY_GIFT_ANIM);

    }

    /**
     * Builds an outgoing card: this() fixes the type, and sender_id, card_id and the gift fields
     * stay "" because no parameter sets them.
     */
    public ShareCardAttachment(String link, String url_image, String title, String desc, String receiver_id) {
        this();
        this.link = link;
        this.url_image = url_image;
        this.title = title;
        this.desc = desc;
        this.receiver_id = receiver_id;
    }

    /**
     * Getters return fields as stored, which may be null after parseData.
     */
    public String getCard_id() {
        return card_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getGiftAnim() {
        return giftAnim;
    }

    public String getGift_log_id() {
        return gift_log_id;
    }

    public String getGift_type() {
        return gift_type;
    }

    public String getLink() {
        return link;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl_image() {
        return url_image;
    }

    /**
     * Setters change only the field; packData reads the new value the next time it runs.
     */
    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGiftAnim(String giftAnim) {
        this.giftAnim = giftAnim;
    }

    public void setGift_log_id(String gift_log_id) {
        this.gift_log_id = gift_log_id;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl_image(String url_image) {
        this.url_image = url_image;
    }
}

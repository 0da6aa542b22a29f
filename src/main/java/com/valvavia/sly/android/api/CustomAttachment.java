/*
 * Base for custom attachments: each subclass fixes its type code through the constructor and
 * supplies packData and parseData, which toJson and fromJson wrap in the shared type/data
 * envelope.
 */
package com.valvavia.sly.android.api;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {
    protected int type;

    protected String shareToken = "";

    public CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * A null data object skips parseData, so the fields keep their initial values.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    public int getType() {
        return this.type;
    }

    /**
     * The send flag is ignored, so the same text is produced either way.
     */
    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    public abstract JSONObject packData();

    public abstract void parseData(JSONObject data);


    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }

}

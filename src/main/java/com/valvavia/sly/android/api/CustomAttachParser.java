/*
 * Turns the JSON text of a custom message attachment into a typed attachment object, and builds
 * that text for sending. The text is an envelope with an integer "type" and an optional "data"
 * object. parse picks a CustomAttachment subclass from the type code and hands it "data". packData
 * builds the same envelope that CustomAttachment.toJson emits, so parse reverses it.
 */
package com.valvavia.sly.android.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * Example: packData(4, {"game_id":"9"}) gives {"type":4,"data":{"game_id":"9"}}. With null
     * data only the "type" key is written, and parse then leaves the new attachment's fields at
     * their defaults.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing "type" makes getInteger return null, and unboxing that to int throws, so
            // parse returns null rather than a default attachment.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.SHARE_CARD:
                    attachment = new ShareCardAttachment();
                    break;
                case CustomAttachmentType.SHARE_ROOM:
                    attachment = new ShareRoomAttachment();
                    break;
                case CustomAttachmentType.SHARE_TEAM:
                    attachment = new ShareTeamAttachment();
                    break;
                case CustomAttachmentType.SHARE_GAME:
                    attachment = new ShareGameAttachment();
                    break;
                case CustomAttachmentType.SHARE_VB:
                    attachment = new ShareVbAttachment();
                    break;
                case CustomAttachmentType.PARTY_GAME_INVITE:
                    attachment = new PartyGameInviteAttachment();
                    break;
                case CustomAttachmentType.FRIEND_SHIP_VALUE:
                    attachment = new FriendshipValueAttachment();
                    break;
                case CustomAttachmentType.FRIEND_SHIP_INVITE:
                    attachment = new InviteFriendshipAttachment();
                    break;
                case CustomAttachmentType.PERSONAL_CARD:
                    attachment = new PersonalCardAttachment();
                    break;
                case CustomAttachmentType.PARTY_GAME_ROOM_SHARE:
                    attachment = new PartyGameRoomAttachment();
                    break;
                case CustomAttachmentType.DRAW_PICTURE_SHARE:
                    attachment = new DrawPictureShareAttachment();
                    break;
                case CustomAttachmentType.TEAM_MESSAGE:
                    attachment = new TeamCustomAttachment();
                    break;
                case CustomAttachmentType.P2P_MESSAGE:
                    attachment = new P2PCustomAttachment();
                    break;
                case CustomAttachmentType.TEAM_MESSAGE_SHOW:
                    attachment=new TeamMessageShowAttachment();
                    break;
                case CustomAttachmentType.VOICE_ROOM_INVITE:
                    attachment=new VoiceRoomInviteAttachment();
                    break;
                // Any code without a case, such as P2P_MESSAGE_SHOW (12) or the 5000 and 6000
                // status codes, falls back to DefaultCustomAttachment instead of failing.
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }
            attachment.fromJson(data);
        }catch (Exception e){

        }

        // Every exception is swallowed. Unparseable text gives null, while a failure inside
        // fromJson returns the attachment already created with its fields only partly filled.
        return attachment;
    }
}

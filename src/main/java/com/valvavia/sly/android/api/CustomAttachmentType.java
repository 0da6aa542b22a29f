/*
 * Integer codes carried in the "type" field of custom attachment JSON, plus status codes for team
 * notice messages. CustomAttachParser has a case for every code below 5000 except
 * P2P_MESSAGE_SHOW. Codes are not declared in numeric order, and 8 and 17 are not used here.
 */
package com.valvavia.sly.android.api;

public interface CustomAttachmentType {
    /**
     * 个人名片
     * {
     * "type": 1,
     * "data":
     * {
     * "link": "...",
     * "url_image": "...",
     * "title":“标题”,
     * "desc":“描述”
     * }
     * }
     */
    int SHARE_CARD = 1;

    /**
     * 分享房间
     */
    int SHARE_ROOM = 2;

    /**
     * 分享群
     */
    int SHARE_TEAM = 3;
    /**
     * 分享游戏
     */
    int SHARE_GAME = 4;

    /**
     * 分享语音房间
     */
    int SHARE_VB = 5;

    /**
     * 游戏邀请
     */
    int PARTY_GAME_INVITE = 6;

    /**
     * 个人卡片
     */
    int PERSONAL_CARD = 7;
    /**
     * 游戏分享
     */
    int PARTY_GAME_ROOM_SHARE = 15;
    /**
     * 你画我猜分享
     */
    int DRAW_PICTURE_SHARE = 16;
    /**
     * 群聊消息
     */
    int TEAM_MESSAGE = 10;

    /**
     * 单聊消息
     */
    int P2P_MESSAGE = 9;

    /**
     * 群提示消息对应的所有状态类型
     */
    int SUB_TEAM_MESSAGE_FORBIDEN = 5000;
    /**
     * The status codes fall in two ranges, 5000 to 5002 and 6000 to 6002, well above every
     * attachment code, so the two sets do not overlap.
     */
    int SUB_TEAM_KICK_OUT = 5001;
    int SUB_TEAM_DISMISS = 5002;
    int SUB_TEAM_MESSAGE_CHANGE_ROLE = 6001;
    int SUB_TEAM_CHANGE_TEAM_NAME = 6002;
    int SUB_TEAM_MESSAGE_WELCOME = 6000;

    /**
     *友谊值
     */
    int FRIEND_SHIP_VALUE=13;

    /**
     *友谊邀请
     */
    int FRIEND_SHIP_INVITE=14;

    /**
     * 群显示自消息通知（踢人等）
     */
    int TEAM_MESSAGE_SHOW = 11;

    int P2P_MESSAGE_SHOW = 12;

    /**
     * 语音房间邀请
     */
    int VOICE_ROOM_INVITE = 18;
}

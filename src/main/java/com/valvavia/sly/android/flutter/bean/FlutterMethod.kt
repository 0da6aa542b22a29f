package com.valvavia.sly.android.flutter.bean

/**
 * Flutter的方法监听类
 */
enum class FlutterMethod(var methodName: String) {

    /**
     * 历史消息
     */
    HISTORY_MESSAGE("historyMessage"),

    /**
     * 消息
     */
    MESSAGE("message"),

    /**
     * 自定义消息
     */
    CUSTOM_MESSAGE("customMessage"),

    /**
     * 踢出房间
     */
    KICK_OUT("kickOut"),

    /**
     * 语音房配置
     */
    VOICE_ROOM_SETUP("voiceRoomSetup"),

    /**
     * 礼物目录配置
     */
    GIFT_CATALOG_SETUP("giftCatalogSetup"),

    /**
     * 音频质量反馈
     */
    RTC_REMOTE_AUDIO_STATS("rtc_remoteAudioStats"),

    /**
     * 加入语音房完成回调
     */
    RTC_JOIN_CHANNEL_SUCCESS("rtc_joinSwChannelSuccess"),

    /**
     * 游戏加载结束（包括成功和失败），Native可以移除loading
     */
    SUD_GAME_LOAD_FINISH("sud_gameLoadFinished"),

    /**
     * 游戏点击头像，通知Native显示成员信息
     */
    SUD_AVATAR_CLICK("sud_userIconClick"),

    /**
     * 游戏关闭回调
     */
    SUD_GAME_CLOSE("sud_gameClose"),

    /**
     * 游戏正在进行时回调
     */
    SUD_GAME_PLAYING("sud_gamePlaying");

}

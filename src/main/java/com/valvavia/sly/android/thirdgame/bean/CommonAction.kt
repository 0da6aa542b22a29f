package com.valvavia.sly.android.thirdgame.bean

/**
 * 发给游戏的通用事件，actionName 是游戏侧的事件名
 */
enum class CommonAction(val actionName: String) {
    LOGIN_USER_INFO("loginUserInfo"),
    RES_COMPLETE("resComplete"),
    KEYBOARD_HEIGHT("keyboardHeight"),
    MUSIC_STATE("musicState"),
    VOICE_STATE("voiceState"),
    MIC_STATE("micState"),
    SOUND_WAVE_STATE("soundWaveState"),
    UPDATE_BALANCE("updateBalance"),
    GAME_NOTIFY("gameNotify");
}

/*
 * Defines the method-name strings for native method calls, with nested enums for the chat room,
 * Agora, open and statistics sub-methods. Each enum turns an incoming name string into its
 * constant through findByName, which returns null for an unknown or null name. The top-level and
 * statistics lookups read a map built once when the companion is initialized. The other nested
 * lookups scan values() on every call.
 */
package com.valvavia.sly.android.flutter.bean

/**
 *
 * Native的方法监听类
 */
enum class NativeMethod(var methodName: String) {

    /**
     * 返回
     */
    BACK("back"),

    /**
     * 聊天室处理类
     */
    CHAT_ROOM_HANDLER("chatRoomHandler"),

    /**
     * 开关声音变化
     */
    VOICE_STATUS_CHANGE("voiceStatusChange"),

    /**
     * 打开Native页面
     */
    OPEN_NATIVE_ROUTE("openNativeRoute"),

    /**
     * 发送统计数据
     */
    SEND_STATISTICS_DATA("sendStatisticsData"),

    /**
     * 脸色牌网页地址
     */
    SHARK_URL("sharkUrl"),

    /**
     * 炸弹🦆网页地址
     */
    DUCK_URL("duckUrl"),

    /**
     * 你画我猜网页地址
     */
    DRAW_AND_GUESS_URL("drawAndGuessUrl"),

    /**
     * 画我所想网页地址
     */
    SECRET_PAINTER_URL("secretPainterUrl"),

    /**
     * 骗子酒馆网页地址
     */
    LIARS_BAR_URL("liarsBarUrl"),

    /**
     * 同步小球数据
     */
    FLOAT_BALL_DATA("floatBallData"),

    /**
     * 退出正在进行的游戏
     */
    EXIT_RUNNING_GAME("exitRunningGame"),

    /**
     * 打开原生的webview
     */
    OPEN_NATIVE_WEB_VIEW("openNativeWebView"),

    /**
     * 销毁PlatformView
     */
    DISPOSE_PLATFORM_VIEW("disposePlatformView"),

    NOTIFY_SHOW_GIFT_ANIMATION("notifyShowGiftAnimation"),

    PRELOAD_SUD_GAME("preloadSudGame"),

    DESTROY_SUD_GAME("destroySudGameView"),

    OPEN_SUD_GAME_SOUND("openSudGameSound"),

    /**
     * The semicolon ends the constant list so the companion object and nested enums can follow.
     */
    SAVE_LOG("saveLog");

    companion object {

        /**
         * Built once from the current names. methodName is a var, so a name changed later leaves
         * this map keyed by the old string.
         */
        val methodsByName: Map<String, NativeMethod> = values().associateBy { it.methodName }

        /**
         * A null or unknown name finds no key and yields null. For example, "back" returns BACK
         * and "BACK" returns null.
         */
        fun findByName(methodName: String?): NativeMethod? {
            return methodsByName[methodName]
        }
    }

    /**
     * 聊天室方法定义类
     */
    enum class ChatRoomMethod(var methodName: String) {

        /**
         * 登录聊天室
         */
        LOGIN_CHAT_ROOM("loginChatRoom"),

        /**
         * 退出聊天室
         */
        LOGOUT_CHAT_ROOM("logoutChatRoom"),

        /**
         * 拉取历史消息
         */
        FETCH_HISTORY_MESSAGE("fetchHistoryMessage"),

        /**
         * 发送消息
         */
        SEND_MESSAGE("sendMessage");

        companion object {

            /**
             * Scans in declaration order and returns the first match. For example, "sendMessage"
             * matches on the fourth pass. A null argument never equals a constant's name, so it
             * falls through to null. Each values() call returns a fresh array, and this loop calls
             * it several times per pass.
             */
            fun findByName(methodName: String?): ChatRoomMethod? {
                for (i in 0 until values().size) {
                    if (values()[i].methodName == methodName) return values()[i]
                }
                return null
            }
        }

    }

    /**
     * Agora的方法定义类
     */
    enum class AgoraMethod(var methodName: String) {

        /**
         * 麦克风状态改变
         */
        MIC_STATUS_CHANGE("micStatusChange"),

        /**
         * 音频状态改变
         */
        AUDIO_STATUS_CHANGE("audioStatusChange");

        companion object {

            /**
             * This is the same scan as ChatRoomMethod.findByName. "audioStatusChange" matches on
             * the second pass, and any other input returns null.
             */
            fun findByName(methodName: String?): AgoraMethod? {
                for (i in 0 until values().size) {
                    if (values()[i].methodName == methodName) return values()[i]
                }
                return null
            }

        }

    }

    /**
     * 打开Native的方法定义类
     */
    enum class OpenMethod(var methodName: String) {

        /**
         * 打开个人中心
         */
        OPEN_PERSONAL_PAGE("gotoNativePersonCenterVc"),

        /**
         * 打开会话页
         */
        OPEN_CHAT("gotoNativeChatVc"),

        /**
         * 打开举报页
         */
        OPEN_REPORT("openNativeReportVc"),

        /**
         * 打开分享弹框
         */
        OPEN_SHARE("openNativeShareVc"),

        /**
         * 打开认证弹框
         */
        OPEN_REAL_NAME_ALERT("openNativeRealNameAlert"),

        /**
         * 打开年龄限制提示弹框
         */
        YOUNG_LIMIT_ALERT("openNativeYoungLimitAlert"),

        /**
         * 打开邀请弹框
         */
        OPEN_INVITE_ALERT("openNativeInviteAlert"),

        /**
         * 打开礼物
         */
        OPEN_GIFT("openNativeGiftVc"),

        /**
         * 更新礼物
         */
        UPDATE_GIFT_PARAMS("updateNativeGiftParams");

        companion object {

            /**
             * Matches the sent string, not the constant name. "gotoNativeChatVc" gives OPEN_CHAT,
             * while "OPEN_CHAT" gives null.
             */
            fun findByName(methodName: String?): OpenMethod? {
                for (i in 0 until values().size) {
                    if (values()[i].methodName == methodName) return values()[i]
                }
                return null
            }

        }

    }

    /**
     * 统计的方法定义类
     */
    enum class StatisticsMethod(var methodName: String) {

        /**
         * 发送事件
         */
        EVENT("event"),

        /**
         * 发送自定义事件
         */
        EVENT_CUSTOM("customEvent");

        companion object {

            /**
             * Unlike the public top-level map, this one is private, so lookups go only through
             * findByName. For example, "customEvent" gives EVENT_CUSTOM.
             */
            private val methodsByName: Map<String, StatisticsMethod> = values().associateBy { it.methodName }
            fun findByName(methodName: String?): StatisticsMethod? {
                return methodsByName[methodName]
            }
        }

    }

}

package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

/**
 * 在线游戏相关bean
 * */
class GameFloatBean {
    //总共返回时间 (后台时间戳)
    var responseTime: Long = 0

    //在线对局
    @SerializedName("onlineGame")
    var onlineGame: OnlineGameBean? = null

    //在线房间
    @SerializedName("onlineRoom")
    var onlineRoom: OnlineRoomBean? = null

    /**
     * Gson builds this through the no-arg constructor, so a key missing from the response leaves
     * the default 0 or null. Fields without SerializedName, such as responseTime,
     * partyGameMatchStatus and partyGame, are matched by their property name as written.
     */
    @SerializedName("roomBallStatus")
    var roomBallStatus: Int = 0

    //是否显示气泡 0 不显示 1 显示
    @SerializedName("ballStatus")
    var ballStatus: Int = 0

    //打球助手游戏状态
    var partyGameMatchStatus: PartyGameMatchStatus? = null

    //早听比分
    var partyGame: OnlineGameBean? = null

    /**
     * Also used for partyGame. Most fields are nullable because the server sends them only in
     * certain statuses, so check status before reading token, serial or connectCountdown. Status
     * runs from 0 to 6.
     */
    class OnlineGameBean {
        /**
         * 在线游戏id  对局id
         */
        @SerializedName("id")
        var id: Long? = null

        /**
         * 游戏名称
         */
        @SerializedName("gameName")
        var gameName: String? = null

        /**
         * 	游戏logo
         */
        @SerializedName("gameLogo")
        var gameLogo: String? = null

        /**
         * 在线游戏 0 未排队  1  游戏结束  2 撮合中 3 撮合失败 4 已连接  5 游戏中  6 取消排队
         */
        @SerializedName("status")
        var status: Int? = null

        /**
         * token 已连接 状态下携带
         */
        @SerializedName("token")
        var token: String? = null

        /**
         * 标识
         */
        @SerializedName("hook")
        var hook: Int = 0

        /**
         * 是否同端 1 是  2 否
         */
        @SerializedName("isSameClient")
        var isSameClient: Int = 0

        /**
         * ddrid 已连接 和 游戏中 状态下携带
         */
        @SerializedName("serial")
        var serial: String? = null

        /**
         * 在线游戏 连接匹配时间  单位 S
         *   已连接状态下携带
         */
        @SerializedName("connectCountdown")
        var connectCountdown: Int? = null

        /**
         * 在线游戏 是否要弹气泡 0 不弹 1 弹
         */
        @SerializedName("authStatus")
        var authStatus: Int = 0

        /**
         * 在线游戏 排队时 对局类型 0 休闲练 1 巅峰赛 2 冠军赛
         * 已连接 和 游戏中状态下携带
         */
        @SerializedName("gameMode")
        var gameMode: Int? = null

        /**
         * 客户端类型  android  ios 客户端 android-pc
         * 已链接 和 游戏中状态下携带
         */
        @SerializedName("clientType")
        var clientType: String? = null

        /**
         * 预估等待时长 （撮合中状态下显示），为0，那就不显示
         *  撮合中状态下携带
         */
        var expectWaitDuration: Int? = null

        /**
         * 是否是急速 0 否 1 是
         *  排队 游戏中状态携带
         */
        @SerializedName("isFast")
        var isFast: Int? = null

        /**
         * 游戏中 在线时长 单位 s
         */
        @SerializedName("onlineDuration")
        var onlineDuration: Int? = null

        /**
         * 是否是急速 0 否 1 是 || 是否在预排列表中 || 是否在优先在线列表中
         */
        @SerializedName("fastPreSort")
        var fastPreSort: Int = 0

        /**
         * 统一 优先队列 sort
         */
        @SerializedName("sort")
        var sort: Int? = null

        @SerializedName("acid")
        var acid: String? = null
        /**
         * No SerializedName here or on queDuration, so Gson matches the JSON keys "modId" and
         * "queDuration" exactly. Renaming either property breaks parsing.
         */
        var modId: Long? = null

        /**
         * 缓存字段 主要针对 排队和匹配成功后的游戏状态
         * 三件套开始后 需要根据业务需求清除字段
         */
        var queDuration: Int? = null

        /**
         * This is separate from id, which holds the match id.
         */
        @SerializedName("gameId")
        var gameId: Long? = null

        //探测端口是否开启  true  未开启 已开启
        @SerializedName("hasGameOnline")
        var isHasGameOnline: Boolean = false
    }

    /**
     * 打球助手游戏状态
     */
    class PartyGameMatchStatus {
        /**
         * 游戏ID
         */
        @SerializedName("gameId")
        var gameId: Long? = null

        /**
         * 游戏状态 0未开始 1已完成 2 正在进行 3 错过进入打球助手 4 到达开始条件 5 房间结束 6 已取消 7 匹配中 8 抽完一波，继续抽下一波 9 未抽中，打球助手游戏结束 10 在线游戏桌被预定
         */
        @SerializedName("gameStatus")
        var gameStatus: Int? = null

        //名称
        @SerializedName("gameName")
        var gameName: String? = null

        //游戏Logo
        @SerializedName("gameLogo")
        var gameLogo: String? = null

        //类型 1 在线游戏 2 早停率 3 早听比分 4 砸金蛋  5 会员专享 6 水煮蛋 7 拓球助手
        @SerializedName("associatedType")
        var associatedType: Int? = null
    }

    /**
     * gameStatus is nullable. Both helpers below compare with ==, so a null or unlisted status
     * makes them return false rather than throw.
     */
    class OnlineRoomBean {
        /**
         * 0在线房间 1 在线对局 2 在线巅峰聚 3 在线冠军聚
         */
        @SerializedName("gameType")
        var gameType: Int = 0

        /**
         * 在线房间 等待中 3 已准备 4 准备中  5 游戏中
         * 早听比分
         */
        @SerializedName("gameStatus")
        var gameStatus: Int? = null

        /**
         * 是否同端 1 是  2 否
         */
        @SerializedName("isSameClient")
        var isSameClient: Int = 0

        /**
         * ddrid 已连接 和 游戏中 状态下携带
         */
        @SerializedName("ddRid")
        var ddRid: String? = null

        /**
         * 早听比分
         */
        @SerializedName("avatar")
        var avatar: String? = null

        /**
         * 早听比分
         */
        @SerializedName("nickname")
        var nickname: String? = null

        /**
         * This stays 0 when the key is absent, so 0 can mean either no rooms or no data.
         */
        @SerializedName("roomCount")
        var roomCount: Int = 0

        /**
         * 0 在线房间  2 早停率  3 早听比分
         */
        @SerializedName("associatedType")
        var associatedType: Int? = null

        /**
         *游戏名称
         */
        @SerializedName("gameName")
        var gameName: String? = null

        /**
         * 早听比分
         */
        @SerializedName("gameLogo")
        var gameLogo: String? = null

        /**
         * 	0 独乐 1 经典玩法
         */
        @SerializedName("gameMode")
        var gameMode: Int? = null


        /**
         * 客户端类型  android  ios 客户端 android-pc
         * 已链接 和 游戏中状态下携带
         */
        @SerializedName("clientType")
        var clientType: String? = null

        /**
         * 在线游戏id  对局id
         */
        @SerializedName("gameId")
        var gameId: Long? = null

        @SerializedName("type")
        var type: Int? = null

        /**
         * 是否在连接中
         *  在线房间 等待中 3 已准备 4 准备中  5 游戏中
         */
        fun isConnecting() = gameStatus == 4

        /**
         * This is true only for status 5. Status 3 and 4 count as not playing, and isConnecting
         * covers 4.
         */
        fun isGamePlaying() = gameStatus == 5
    }
}

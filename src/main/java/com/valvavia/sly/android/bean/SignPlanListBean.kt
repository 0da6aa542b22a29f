/*
 * Models a task plan as mutable objects: a named group with total and finish counters and a list
 * of Tasks. Each task holds progress counters, an optional GrowthConfig and PlayConfig, and a list
 * of Rewards. The companion object collects compile-time string constants under the prefixes
 * TASK_TYPE_, PLAN_ and CUSTOM_; nothing here ties them to a field.
 */
package com.valvavia.sly.android.bean

class SignPlanListBean {

    var name: String? = null
    var tasks: List<Tasks>? = null
    /**
     * Both counters default to 0 rather than null, so an instance built with no data reads as zero
     * of zero finished.
     */
    var total: Int = 0
    var finish: Int = 0
    /**
     * Each Tasks entry also has a taskClass property; the two are separate values and nothing
     * keeps them in step.
     */
    var taskClass: String? = null

    /**
     * All properties are mutable with defaults, so the empty constructor yields an entry whose
     * text fields are null and whose counters are 0.
     */
    class Tasks() {
        var desc: String? = null
        var growthConfig: GrowthConfig? = null
        var name: String? = null
        var playConfig: PlayConfig? = null
        var rewards: List<Rewards>? = null
        var shipUserId: String? = null
        var taskCode: String? = null
        var taskClass: String? = null
        var taskType: String? = null
        var icon: String? = null
        var targetType: String? = null
        var targetValue: String? = null
        var finishProgress: Int = 0
        var progress: Int = 0
        var reachLimit: Int = 0
        var status: Int = 0
        var notice: String? = null
        var postFlags: List<Int>? = null
    }

    /**
     * Unlike its sibling classes, this is an immutable data class, so two instances with the same
     * gameId and playIdent compare equal.
     */
    data class PlayConfig(val gameId: Long?, val playIdent: String?)

    class GrowthConfig() {
        var speed: Int = 0
        var value: Int = 0
        var valueTxt: String? = null
    }

    class Rewards() {
        var faceValue: Int = 0
        var icon: String? = null
        var id: Int = 0
        var type: Int = 0
    }

    /**
     * Each constant is a compile-time String, so its value is inlined wherever it is used.
     */
    companion object {
        const val TASK_TYPE_answerQuestion = "answerQuestion"
        const val TASK_TYPE_drawGuessGame = "drawGuessGame"
        const val TASK_TYPE_playPartyGame = "playPartyGame"
        const val TASK_TYPE_followUser = "followUser"
        const val TASK_TYPE_addFan = "addFan"
        const val TASK_TYPE_shareTopic = "shareTopic"
        const val TASK_TYPE_privateChat = "privateChat"
        const val TASK_TYPE_getFriend = "getFriend"
        const val TASK_TYPE_goodFriends = "goodFriends"

        //plantype
        //gamePlay：在线游戏——试玩
        const val PLAN_roomLive = "gameLive"
        const val PLAN_gamePlay = "gamePlay"
        const val PLAN_gameStart = "gameStart"
        //gameRelay：在线游戏——接力其它玩家操作
        const val PLAN_gameRelay = "gameRelay"
        //userStars：分享成功获得之星
        const val PLAN_userStars = "userStars"
        const val PLAN_orderSuccess = "orderSuccess"
        const val PLAN_relayControl = "relayControl"

        //signIn 每日签到
        const val PLAN_signIn = "signIn"
        const val PLAN_order = "order"
        //pay： 首次充值
        const val PLAN_pay = "pay"
        const val PLAN_upAvatar = "upAvatar"
        const val PLAN_upNickname = "upNickname"
        const val PLAN_bindWx = "bindWx"
        const val PLAN_bindQq = "bindQq"
        const val PLAN_userIdAuthed = "userIdAuthed"
        const val PLAN_giveGift = "giveGift"
        const val PLAN_givePaidGift = "givePaidGift"
        const val PLAN_giveFlower = "giveFlower"
        const val PLAN_collectGame = "collectGame"
        const val PLAN_comment = "comment"
        //discuss 发送弹幕——聊天室文字弹幕聊天
        const val PLAN_discuss = "discuss"
        const val PLAN_share = "share"

        const val PLAN_BROWSE_POST = "browsePost"
        const val PLAN_post = "post"

        //barrageInteractive 弹幕互动——与房间内他人发送的弹幕互动
        const val PLAN_barrageInteractive = "barrageInteractive"
        //relayInteractive 接力互动——与接力玩家互动
        const val PLAN_relayInteractive = "relayInteractive"

        const val CUSTOM_open_charm_sort = "customOpenCharmSort"
        const val CUSTOM_exit_fan_team = "customExitFanTeam"
    }

}

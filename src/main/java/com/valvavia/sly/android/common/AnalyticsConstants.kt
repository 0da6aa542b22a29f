package com.valvavia.sly.android.common

/**
 * 数据埋点常量
 */
object AnalyticsConstants {
    /**
     * 超市
     */
    const val SUPERMARKET = "超市"

    /**
     * 超市页面异常上报
     */
    const val SUPERMARKET_PAGE_ERROR_REPORT = "超市页面异常上报"

    /**
     * 启动游戏
     */
    const val START_GAME = "启动游戏"

    /**
     * 查看更多
     */
    const val VIEW_MORE = "查看更多"

    /**
     * 游戏
     */
    const val GAME = "游戏"

    /**
     * 战争之王
     */
    const val WAR_KING = "战争之王"

    /**
     * 首页
     */
    const val HOME = "home"

    /**
     * 派对主页
     */
    const val PARTY_HOME = "派对主页"

    /**
     * 派对游戏详情
     */
    const val PARTY_GAME_DETAIL = "派对游戏详情"

    /**
     * 派对房间
     */
    const val PARTY_ROOM = "派对房间"

    /**
     * 房间
     */
    const val ROOM = "room"

    /**
     * Play together
     */
    const val PLAY_TOGETHER = "Play together"

    /**
     * Community
     */
    const val COMMUNITY = "Community"

    /**
     * 头条
     */
    const val HEADLINE = "头条"

    /**
     * banner
     */
    const val BANNER = "banner"

    /**
     * push_message_click
     */
    const val PUSH_MESSAGE_CLICK = "push_message_click"

    /**
     * offline
     */
    const val OFFLINE = "offline"

    /**
     * online
     */
    const val ONLINE = "online"

    /**
     * float
     */
    const val FLOAT = "float"

    /**
     * 游戏内-签到
     */
    const val IN_GAME_SIGN_IN = "游戏内-签到"

    /**
     * 游戏内-按键推荐
     */
    const val IN_GAME_KEY_RECOMMEND = "游戏内-按键推荐"

    /**
     * 游戏内-攻略推荐
     */
    const val IN_GAME_GUIDE_RECOMMEND = "游戏内-攻略推荐"

    /**
     * 时长不足
     */
    const val DURATION_INSUFFICIENT = "时长不足"

    /**
     * 排队弹窗
     */
    const val QUEUE_POPUP = "排队弹窗"

    /**
     * 游戏退出推荐
     */
    const val GAME_EXIT_RECOMMEND = "游戏退出推荐"

    /**
     * 热门话题
     */
    const val HOT_TOPIC = "热门话题"

    /**
     * dssp上报分类
     */
    const val DSSP_REPORT_CATEGORY = "dssp_report_category"

    /**
     * log
     */
    const val LOG = "log"

    /**
     * 派对约玩
     */
    const val PARTY_DATING = "派对约玩"

    /**
     * 点击
     */
    const val CLICK= "click"

    /**
     * 结算页
     */
    const val SETTLEMENT_PAGE = "结算页"

    /**
     * 显示
     */
    const val SHOW = "show"

    /**
     * 游戏挽留页
     */
    const val GAME_RETAIN_PAGE = "游戏挽留页"

    /**
     * 世界频道
     */
    const val WORLD_CHANNEL = "世界频道"

    /**
     * 主页层
     */
    const val HOME_LAYER = "主页层"

    /**
     * 我的
     */
    const val MINE = "我的"

    /**
     * 商城
     */
    const val STORE = "商城"

    /**
     * 接力房
     */
    const val RELAY_ROOM = "接力房"

    /**
     * 游戏详情页
     */
    const val GAME_DETAIL_PAGE = "游戏详情页"

    /**
     * 社区
     */
    const val COMMUNITY_TAB = "社区"

    /**
     * 社团
     */
    const val SOCIETY = "社团"

    /**
     * 付费
     */
    const val PAID = "付费"

    /**
     * 搜索
     */
    const val SEARCH = "搜索"

    /**
     * 一起玩
     */
    const val PLAY_TOGETHER_CN = "一起玩"

    /**
     * 消息通知
     */
    const val MESSAGE_NOTICE = "消息通知"

    /**
     * 亲密关系
     */
    const val INTIMATE_RELATION = "亲密关系"

    /**
     * 分享
     */
    const val SHARE = "分享"

    /**
     * 按键分享
     */
    const val KEY_SHARE = "按键分享"

    /**
     * sdk_app_02
     */
    const val SDK_APP_02 = "sdk_app_02"

    /**
     * "【前端】游戏悬浮球-攻略"
     */
    const val GAME_FLOAT_BALL_GUIDE = "【前端】游戏悬浮球-攻略"

    /**
     * 【前端】游戏悬浮球-按键
     */
    const val GAME_FLOAT_BALL_KEY = "【前端】游戏悬浮球-按键"

    /**
     * 社团商城
     */
    const val SOCIETY_SHOP = "社团商城"

    /**
     * 社团活动
     */
    const val SOCIETY_ACTIVITY = "社团活动"

    /**
     * 登录
     */
    const val LOGIN = "登录"

    /**
     * 房间位置
     */
    const val ROOM_POSITION = "房间位置"

    /**
     * 微信
     */
    const val WECHAT = "微信"


}

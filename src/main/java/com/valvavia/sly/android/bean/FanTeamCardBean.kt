package com.valvavia.sly.android.bean

/**
 * 粉丝团 - 粉丝牌,小卡片 结构实体类
 *
 */
class FanTeamCardBean {

    // 当前用户
    var currentUser: NamePlateBean? = null
    // 粉丝牌小卡片
    var fansCards: FansCardsBean? = null

    /**
     * 粉丝牌小卡片
     */
    class FansCardsBean {
        /**
         * May be null, and totalRows is a separate field never derived from rows.size.
         */
        var rows: MutableList<NamePlateBean>? = null
        var totalRows = 0
    }

    /**
     * 粉丝牌
     */
    class NamePlateBean {
        // 是否加入
        var isFans = 0
            /**
             * The setter is private, so code outside this class can only read this flag.
             */
            private set
        // 粉丝牌等级
        var level = 0
        // 主播uid
        var ownerId = 0L
        // 粉丝牌
        var fansCard = ""
        // 主播头像
        var ownerAvatar = ""
        // 粉丝牌升级描述
        var desc = ""
        // 是否佩戴
        var isWear = 0
        // 是否当前房间
        var isCurrentRoom = 0
    }
}

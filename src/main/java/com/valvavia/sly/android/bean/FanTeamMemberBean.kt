package com.valvavia.sly.android.bean

/**
 * 粉丝团 - 成员列表 结构实体类
 *
 */
class FanTeamMemberBean {
    // 当前用户排名
    var currentUser: MemberBean? = null
    // 成员数据
    var fans: FanListBean? = null

    /**
     * 粉丝列表
     */
    class FanListBean {
        /**
         * May be null; totalRows is stored separately, not computed from rows.
         */
        var rows: MutableList<MemberBean>? = null
        var totalRows = 0
    }

    /**
     * 成员数据
     */
    class MemberBean {
        // 粉丝团等级
        var level = 0
        // 最低等级的差值
        var diffValue = 0
        // 排名
        var ranking = 0
            /**
             * The setter is private, so code outside this class can only read the ranking.
             */
            private set
        // 亲密度
        var value = 0
        // 粉丝id
        var fansId = 0L
        // 粉丝牌
        var fansCard = ""
        // 用户基本信息
        var userProfile: UserProfile? = null
    }
}

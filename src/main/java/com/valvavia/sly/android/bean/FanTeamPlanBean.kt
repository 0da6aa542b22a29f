package com.valvavia.sly.android.bean

/**
 * 粉丝团 - 加入方案 结构实体类
 *
 */
class FanTeamPlanBean {
    // 粉丝等级
    var level = 0
    // 对应等级的差值
    var diffValue = 0
    // 是否佩戴
    var isWear = 0
    //粉丝牌
    var fansCard = ""
    // 任务数据
    var tasks: MutableList<SignPlanListBean.Tasks>? = null
    // 用户基本信息
    var userProfile: UserProfile? = null
}

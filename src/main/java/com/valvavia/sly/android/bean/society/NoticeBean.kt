/*
 * Holds one society notice as a serializable data object: its text, image, creator, last update,
 * view count and the users who have or have not confirmed it. Most yes/no settings are stored as
 * Int codes, and the Boolean methods below turn each one into a flag by testing for exactly 1.
 */
package com.valvavia.sly.android.bean.society

import java.io.Serializable

/**
 * Every field is a var with a default, so an instance can be built empty and filled in field by
 * field. The two user lists and createUser start as null, while image starts as an empty string
 * but may be set to null. isConfirmed is the only flag held as a real Boolean.
 */
data class NoticeBean(
    /*
     * 公告ID
     */
    var id: Int = 0,

    /*
     * 已确认人数
     */
    var confirmedNum: Int = 0,

    /*
     * 确认用户列表
     */
    var confirmedUsers: MutableList<NoticeConfirmUser>? = null,

    /*
     * 未确认用户列表
     */
    var unconfirmedUsers: MutableList<NoticeConfirmUser>? = null,

    /*
     * 公告内容
     */
    var content: String = "",

    /*
     * 创建人
     */
    var createUser: NoticeConfirmUser? = null,

    /*
     * 公告配图
     */
    var image: String? = "",

    /*
     * 当前用户是否已确认
     */
    var isConfirmed: Boolean = false,

    /*
     * 是否需要确认
     */
    var needConfirm: Int = 0,

    /*
     * 是否发送弹窗提醒
     */
    var popup: Int = 0,

    /*
     * 是否新成员入会后看到
     */
    var sendNewcomer: Int = 0,

    /*
     * 是否置顶
     */
    var top: Int = 0,

    /*
     * 帮会号
     */
    var societyNo: String = "",

    /*
     * 最后更新时间
     */
    var updateTime: Long = 0,

    /*
     * 最后更新人
     */
    var updateUserName: String = "",

    /*
     * 总浏览数
     */
    var viewNum: Int = 0,

    /**
     * 是否可以修改
     */
    var modifiable: Int = 0,

    /**
     * 是否全部已确认 1：是
     */
    var allConfirmed: Int = 0,

    /**
     * 审核结果 1：通过
     */
    var reviewStatus: Int = 0,

    /**
     * 是否新成员可见 1：可见
     */
    var isNewcomer: Int = 0,

    /**
     * 是否已阅读 1：是
     */
    var isRead: Int = 0
) : Serializable {
    /**
     * Only the value 1 counts as true. The default 0 and any other code, such as 2, give false,
     * and the same rule holds for every check below.
     */
    fun isNewcomer(): Boolean {
        return isNewcomer == 1
    }

    fun isRead(): Boolean {
        return isRead == 1
    }

    fun allConfirmed(): Boolean {
        return allConfirmed == 1
    }

    fun canModify(): Boolean {
        return modifiable == 1
    }

    fun isSendNewcomer(): Boolean {
        return sendNewcomer == 1
    }

    fun isTop(): Boolean {
        return top == 1
    }

    fun needConfirm(): Boolean {
        return needConfirm == 1
    }

    fun needPopup(): Boolean {
        return popup == 1
    }

    fun reviewPass(): Boolean {
        return reviewStatus == 1
    }
}

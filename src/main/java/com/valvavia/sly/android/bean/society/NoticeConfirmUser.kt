/*
 * Describes one user shown with a notice, as its creator or in its confirmed and unconfirmed
 * lists. It is Serializable so that a NoticeBean holding it can be serialized whole.
 */
package com.valvavia.sly.android.bean.society

import java.io.Serializable

/**
 * valid defaults to true, unlike the zero and empty defaults of the other fields.
 */
data class NoticeConfirmUser(
    /*
     * 用户ID
     */
    var id: Int = 0,

    /*
     * 头像
     */
    var avatar: String = "",

    /*
     * 头像框
     */
    var avatarFrame: String = "",

    /*
     * 昵称
     */
    var displayName: String = "",

    /*
     * 等级
     */
    var level: Int = 0,

    /*
     * 等级名称
     */
    var levelName: String = "",

    /*
     * 用户类型
     */
    var type: Int = 0,

    /*
     * 是否有效用户
     */
    var valid: Boolean = true
) : Serializable

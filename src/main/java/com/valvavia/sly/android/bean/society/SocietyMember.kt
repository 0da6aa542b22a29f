/*
 * Holds one society member's record: join and online day counts, total, daily and weekly activity,
 * mute flag and profile. It extends AdapterItem so it can be used as a list item, and is
 * Serializable.
 */
package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.adapter.StBaseAdapter.AdapterItem
import com.valvavia.sly.android.bean.UserProfile

import java.io.Serializable

data class SocietyMember(
        var joinDays :Int = -1,//加入天数
        val createTime: String,
        val id: Int,
        val societyNo: String,
        val totalActiveVal: Long,                                   // 总分
        val todayActiveVal: Long,                                   // 日活
        val type: Int,
        val updateTime: String,
        val userId: Long,
        val userProfile: UserProfile,
        val weekActiveVal: Int,                                   // 周活
        val isMute: Int,    //是否被禁言
        val lastOnlineDay: Int = -1     //上次登录距今天数
): AdapterItem(), Serializable

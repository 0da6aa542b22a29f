package com.valvavia.sly.android.bean.society

import java.io.Serializable

data class SocietyInfoBean(
    var society: Society = Society(),
    var societyMember: SocietyMember? = null,
    var memberType: Int = 0,
    var archiveCount: Int = 0,
    var weekRanking: Int? = null,
    var gameCount: Int = 0,
    var medalRecords: List<Medal>? = null,
    var eventMedals: MutableList<EventMedal>? = null,
    var lastUnreadAnnouncement: String = "",
    var lastAnnouncement: String? = null,
    var announcementPopupRemain: Int = 0,
    var announcementPopupLevel: Int = 0,
    var hasAnnouncementPermission: Int = 0,
    var banTime: Long = 0L
) : Serializable

package com.valvavia.sly.android.bean.society

data class SocietyInfoBean(
    var society: Society? = null,
    var societyMember: SocietyMember? = null,
    var memberType: Int = 0,
    var archiveCount: Int = 0,
    var weekRanking: String = "",
    var gameCount: Int = 0,
    var medalRecords: List<Any> = emptyList(),
    var eventMedals: String = "",
    var lastUnreadAnnouncement: String = "",
    var announcementPopupRemain: Int = 0,
    var announcementPopupLevel: Int = 0
)

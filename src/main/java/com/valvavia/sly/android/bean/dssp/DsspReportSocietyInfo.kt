package com.valvavia.sly.android.bean.dssp

/** The society fields of a tracking event; sent as JSON, filled through the setters. */
class DsspReportSocietyInfo {
    private var society_no: Long = 0L
    private var level: Int = 0
    private var member_count: Int = 0
    private var member_limit: String? = null

    fun setSociety_no(value: Long) { society_no = value }
    fun setLevel(value: Int) { level = value }
    fun setMember_count(value: Int) { member_count = value }
    fun setMember_limit(value: String?) { member_limit = value }
}

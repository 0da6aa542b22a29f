package com.valvavia.sly.android.bean.society

class SocietyNoticeListBean {
    var totalRows: Int = 0
    var rows: MutableList<NoticeBean>? = null
}

/*
 * Carries a page of visit records with visitor count and paging flags.
 */
package com.valvavia.sly.android.bean

class VisitRecordListBean{
    //访客数
    var visitorNum = 0
    var isFirst = false
    var hasNext = false
    var records:List<VisitRecordBean>? = null
}

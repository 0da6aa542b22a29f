/*
 * Holds only a visitor count, which stays zero until it is set.
 */
package com.valvavia.sly.android.bean

class VisitRecordNumBean {
    var visitorNum = 0//访客数
}

/*
 * Mutable holder for a single integer status code, which stays zero until assigned.
 */
package com.valvavia.sly.android.bean

class MaintainStatusBean {
    var status = 0
}

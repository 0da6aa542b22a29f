/*
 * Pairs a numeric tag id, default 0, with a nullable name.
 */
package com.valvavia.sly.android.bean.home

class PartyGameTagBean {
    var id = 0
    var name: String? = null
}

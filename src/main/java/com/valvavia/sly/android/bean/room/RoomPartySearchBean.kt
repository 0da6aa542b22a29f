package com.valvavia.sly.android.bean.room

/** The party room a search found. */
class RoomPartySearchBean {
    var ddRid: String? = null
}

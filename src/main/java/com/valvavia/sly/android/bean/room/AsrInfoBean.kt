package com.valvavia.sly.android.bean.room

/** The online speech recogniser of a party game: its websocket url. */
class AsrInfoBean {
    var asrUrl: String? = null
}

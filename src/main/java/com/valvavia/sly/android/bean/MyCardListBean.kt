package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

data class MyCardListBean(
    var total: Int = 0,
    var data: MutableList<CardList> = mutableListOf(),
    /** The server time of the answer in ms, set by the screens from ResponseItem.ts. */
    var localTs: Long? = null,
    var url: String = "",
    var title: String = "",
    var description: String = "",
    var goods_title: String = "",
    var target_user_id: String = ""
) {
    /** One card of the user's list, as the card screens and the fast-in popup show it. */
    data class CardList(
        var id: Int = 0,
        var goods_title: String? = null,
        var goods_description: String? = null,
        var goods_image: String? = null,
        var goods_type: Int = 0,
        var card_type: Int = 1,
        var attr: Int = 0,
        var face_value: Int = 0,
        var status: Int = 0,
        var auto_activate: Int = 0,
        var remain_give_times: Int = 0,
        var expires_at: String? = null,
        var source_type_txt: String? = null,
        var from_user: FromUser? = null,
        var extension: Extension? = null
    ) : StBaseAdapter.AdapterItem()

    data class FromUser(var phone: String? = null)

    data class Extension(var playtime_type: Int = 0, var game_category_id: Long? = null)
}

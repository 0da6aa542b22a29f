package com.valvavia.sly.android.bean

/** The answer to a card's phone check: the card's goods title and the user the phone belongs to. */
class PhoneVerifyBean {
    var goods_title: String? = null
    var target_user_id: String? = null
}

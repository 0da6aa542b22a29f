/*
 * Numeric subtype codes for peer-to-peer messages: the two block states, sharing and rejection.
 */
package com.valvavia.sly.android.enum_

enum class P2PMessageSubtype(val value: Int) {
    //我拉黑对方
    I_BLACK_HIM(101),

    //对方拉黑我
    HE_BLACK_ME(102),

    //分享
    SHARE(103),

    //对方拒绝接受我的消息
    HE_REJECT_ME(104),
}

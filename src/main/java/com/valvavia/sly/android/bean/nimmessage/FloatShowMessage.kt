/*
 * Mutable holder of message fields; an unset session type reads as P2P from the NIM SDK enum, and
 * an unset time reads as 0.
 */
package com.valvavia.sly.android.bean.nimmessage

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class FloatShowMessage {

    var f_sessionId: String? = null

    var f_fromAccount: String? = null

    var f_sessionType : SessionTypeEnum = SessionTypeEnum.P2P

    var f_time: Long = 0

    var f_content: String? = null

    var f_remoteExtension:Map<String,Any>? = null

}

/*
 * Wraps a byte array so the socket client sends it as is.
 */
package com.valvavia.sly.android.sdk.bean

import com.xuhao.didi.core.iocore.interfaces.ISendable

class MsgDataBean(val msg: ByteArray?) : ISendable {
    override fun parse(): ByteArray? {
        return msg
    }
}

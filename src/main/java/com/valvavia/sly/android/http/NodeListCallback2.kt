/*
 * Gives a node list response to the game manager with the id and type stored at construction, and
 * type also serves as the parent's request id.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.NodeBean
import com.valvavia.sly.android.common.GameManager

class NodeListCallback2(
    target: CallbackTarget,
    private val type: Int,
    private val id: Long,
) : ErrorAwareCallback<ResponseItem<List<NodeBean?>?>?>(
    target,
    type
) {

    /**
     * The cast is unchecked, so a null target or any other type throws.
     */
    override fun onSuccess(item: ResponseItem<List<NodeBean?>?>?, callbackTarget: CallbackTarget?) {
        (callbackTarget as GameManager).updateSelectNode(item, id, type)
    }
}

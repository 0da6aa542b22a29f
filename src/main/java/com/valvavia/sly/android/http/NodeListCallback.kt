/*
 * Delivers the node list response to the target's onSelectNodeList. The target must be a
 * GameManager, or the cast throws.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.NodeBean
import com.valvavia.sly.android.common.GameManager

class NodeListCallback(target: CallbackTarget?, code: Int) :
        BaseHttpCallback<ResponseItem<List<NodeBean>>>(target, code) {
    override fun onSuccess(data: ResponseItem<List<NodeBean>>?, target: CallbackTarget?) {
        (target as GameManager).onSelectNodeList(data)
    }
}

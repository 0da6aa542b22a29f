/*
 * Reports an archive operation's result to the game manager, echoing back the id and the type;
 * type also goes to the parent as its request id.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.common.GameManager

class GameOperationCallback(
    target: CallbackTarget,
    private val type: Int,
    private val id: Long,
) : ErrorAwareCallback<ResponseItem<Any?>?>(
    target,
    type
) {

    /**
     * The cast is unchecked, so a null target or one that is not a GameManager throws.
     */
    override fun onSuccess(item: ResponseItem<Any?>?, callbackTarget: CallbackTarget?) {
        (callbackTarget as GameManager).onArchiveResult(item, id, type)
    }
}

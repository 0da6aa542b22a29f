/*
 * Decides how a room entry proceeds: a forced entry fires the listener at once, otherwise
 * GameManager's exit-tip check receives the listener first.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.common.GameManager

class EnterRoomCheckAction(
    private val isForceEnter: Boolean,
    private val clickFastListener2: EnterRoomHttpCallback
): () -> Unit {
    override fun invoke() {
        if (isForceEnter) {
            clickFastListener2.onClick(null)
        } else {
            //检查未通过时直接执行点击回调
            val pair = GameManager.getInstance().checkExitTip(
                4,
                listener = clickFastListener2
            )
            // When first is true, nothing more happens here.
            if (!pair.first) {
                clickFastListener2.onClick(null)
            }
        }
    }

}

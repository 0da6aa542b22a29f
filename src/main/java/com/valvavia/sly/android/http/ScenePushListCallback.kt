/*
 * Routes scene push lists either to the game manager, with the time, or to the scene push helper,
 * with the cast list, the scene and the time.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.ScenePushBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.helper.ScenePushHelper

class ScenePushListCallback(
    target: CallbackTarget,
    requestId: Int,
    private val time: Long?,
    private val scene: String?,
) : JsonResponseCallback<ResponseItem<List<ScenePushBean>?>?>(
    target,
    requestId
) {

    override fun onSuccess(item: ResponseItem<List<ScenePushBean>?>?, callbackTarget: CallbackTarget?) {
        // The game manager branch is checked first, and targets of neither type are ignored.
        if (callbackTarget is GameManager) {
            callbackTarget.showScenePushes(item, time)
        } else if (callbackTarget is ScenePushHelper) {
            // A null scene is replaced by an empty string before it is passed on, while time is
            // passed through even when it is null.
            callbackTarget.dispatchScenePush(item.cast(), scene ?: "", time)
        }
    }
}

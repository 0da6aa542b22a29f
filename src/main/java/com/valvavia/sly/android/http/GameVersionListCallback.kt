/*
 * Forwards a list of game version categories to the game manager with the id and type kept at
 * construction, and type doubles as the parent's request id.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.Category
import com.valvavia.sly.android.common.GameManager

class GameVersionListCallback(
    target: CallbackTarget,
    private val type: Int,
    private val id: Long,
) : JsonResponseCallback<ResponseItem<List<Category?>>?>(target, type) {

    override fun onSuccess(item: ResponseItem<List<Category?>>?, callbackTarget: CallbackTarget?) {
        // Checked with is, so other targets, including null, are skipped instead of throwing.
        if (callbackTarget is GameManager) {
            callbackTarget.onGameVersionList(item, id, type)
        }
    }
}

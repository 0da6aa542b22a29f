/*
 * Sends a game library search result to either search activity: the first one gets it through
 * handleResult and the V2 one through updateList.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.IndexOperationSearchActivity
import com.valvavia.sly.android.activity.IndexOperationSearchActivityV2
import com.valvavia.sly.android.bean.GameLibraryBean

class GameLibrarySearchHandler(callbackTarget: CallbackTarget?, tag: Int) :
    JsonResponseCallback<ResponseItem<GameLibraryBean>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<GameLibraryBean>?,
        callbackTarget: CallbackTarget?
    ) {
        // Targets of any other type, or null, receive nothing.
        when (callbackTarget) {
            is IndexOperationSearchActivity -> callbackTarget.handleResult(response)
            is IndexOperationSearchActivityV2 -> callbackTarget.updateList(response)
        }
    }
}

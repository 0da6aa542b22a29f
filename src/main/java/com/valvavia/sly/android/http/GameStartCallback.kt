/*
 * Hands a successful game-start or share-info response to the component that asked for it. Five
 * target types are handled, each through its own method, and anything else is ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.fragment.VbBaseFragment

/**
 * Unlike most callbacks here, the target may be null; a null target matches no branch below and
 * nothing happens.
 */
class GameStartCallback(view: CallbackTarget?, private val requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, view: CallbackTarget?) {
        // Only the fragment branch forwards the stored request code; the activity, web view and
        // helper branches pass 0 instead, and the detail activity gets the item alone.
        when (view) {
            // the last parameter keeps its default value
            is BaseStartGameActivity -> view.handleStartResult(item, 0)
            is VbBaseFragment<*> -> view.updateData(item, requestCode)
            is WebViewActivity -> view.updateGameShareInfo(item, 0)
            is GameHelp -> view.handleGameResponse(item, 0)
            is GameDetailActivity -> view.onShareInfoLoaded(item)
        }
    }
}

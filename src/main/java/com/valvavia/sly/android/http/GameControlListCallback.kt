/*
 * Hands a loaded list of game controls to the start-game activity that asked for it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.GameControl

class GameControlListCallback(view: BaseView?,  reqId:Int) : JsonResponseCallback<ResponseItem<List<GameControl>>>(view, reqId) {

    override fun onSuccess(response: ResponseItem<List<GameControl>>, view: BaseView?) {
        // The safe cast gives null for any other view, and the call is then skipped.
        val activity = view as? BaseStartGameActivity
        activity?.onGameControlsLoaded(response)
    }

}

/*
 * Sends the reply to a key naming or mapping request to one of two receivers, carrying the
 * request's own values back with it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.SelectVkActivity
import com.valvavia.sly.android.common.game.GameHelp

class SelectVkCallback(
    view: BaseView?,
    requestId: Int,
    private val name: String,
    private val index: Int,
    private val keyCode: Int,
    private val keyLabel: String,
    private val keyId: Long?
) : JsonResponseCallback<ResponseItem<JsonObject>>(view, requestId) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        // SelectVkActivity gets only the name and index. GameHelp gets the key code, label, id
        // (which may be null) and name, so the stored fields are used only to be handed back.
        if (view is SelectVkActivity) {
            view.onSetNameResult(response, name, index)
        } else if (view is GameHelp) {
            view.saveKeyMapping(response, keyCode, keyLabel, keyId, name)
        }
    }
}

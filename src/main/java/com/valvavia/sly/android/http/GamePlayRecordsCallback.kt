/*
 * After a successful request, makes a GamePlayRecordsFragment reload its game records; the
 * response itself is not read and any other target is ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.google.gson.JsonObject
import com.valvavia.sly.android.fragment.GamePlayRecordsFragment

class GamePlayRecordsCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is GamePlayRecordsFragment) {
            target.reloadGameRecords()
        }
    }
}

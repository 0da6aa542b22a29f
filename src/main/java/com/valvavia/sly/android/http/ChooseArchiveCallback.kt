/*
 * On success, opens the club archive in ChooseArchiveActivity without reading the response; any
 * other target type is left alone.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.ChooseArchiveActivity

class ChooseArchiveCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is ChooseArchiveActivity) {
            target.openClubArchive()
        }
    }
}

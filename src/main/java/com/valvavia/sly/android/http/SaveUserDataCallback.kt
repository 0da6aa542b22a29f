/*
 * Saves part of the server reply into shared preferences and never touches the target view.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.util.SharedPreferenceUtil

class SaveUserDataCallback(view: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, view: CallbackTarget?) {
        // A null item or a null data field stores nothing. Otherwise the JSON object's text form
        // is saved as given.
        val data = item?.data
        if (data != null) {
            SharedPreferenceUtil.setJoinQqGroup(data.toString())
        }
    }
}

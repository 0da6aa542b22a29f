/*
 * When the refresh request succeeds, makes the archive fragment load its archives again. The
 * response body is never read, because only the success matters.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.fragment.MyArchiveFragment

class MyArchiveRefreshCallback(callbackTarget: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, callbackTarget: CallbackTarget?) {
        if (callbackTarget is MyArchiveFragment) {
            callbackTarget.loadArchives()
        }
    }

}

/*
 * Hands a loaded archive list to the archive fragment through cast(), and other targets are
 * ignored. The response is not null-checked before cast() is called on it.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.society.MyArchiveBean
import com.valvavia.sly.android.fragment.MyArchiveFragment

class MyArchiveListCallback(callbackTarget: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<MyArchiveBean>>>(callbackTarget, requestCode) {

    override fun onSuccess(
        response: ResponseItem<List<MyArchiveBean>>?,
        callbackTarget: CallbackTarget?
    ) {
        if (callbackTarget is MyArchiveFragment) {
            val target: MyArchiveFragment = callbackTarget
            target.onArchivesLoaded(response.cast())
        }
    }

}

/*
 * Forwards a loaded dress list to one of four targets, each with the id and request code given at
 * construction. A failure goes down the same routing with a null response, so each target handles
 * both outcomes in one method.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.adapter.nimmessage.P2PMessageAdapter
import com.valvavia.sly.android.adapter.nimmessage.TeamMessageAdapter
import com.valvavia.sly.android.bean.outfit.Dress
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * The target is kept as a property because onFailure has no target parameter. In onSuccess, the
 * parameter of the same name shadows this property.
 */
class DressListCallback(
    private val callbackTarget: CallbackTarget,
    private val requestCode: Int,
    private val targetId: Long
) : JsonResponseCallback<ResponseItem<List<Dress>>>(callbackTarget, requestCode) {

    override fun onSuccess(response: ResponseItem<List<Dress>>?, callbackTarget: CallbackTarget?) {
        if (callbackTarget is BaseStartGameActivity) {
            callbackTarget.onDressListLoaded(response, targetId, requestCode)
        } else if (callbackTarget is TeamMessageAdapter) {
            callbackTarget.onDressesLoaded(response, targetId, requestCode)
        } else if (callbackTarget is P2PMessageAdapter) {
            callbackTarget.onDressesLoaded(response, targetId, requestCode)
        } else if (callbackTarget is PersonalPageActivity) {
            callbackTarget.updateDressList(response, requestCode)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // The base failure handling runs first, and only then does the target receive the null
        // result.
        super.onFailure(call, t)
        if (callbackTarget is BaseStartGameActivity) {
            callbackTarget.onDressListLoaded(null, targetId, requestCode)
        } else if (callbackTarget is TeamMessageAdapter) {
            callbackTarget.onDressesLoaded(null, targetId, requestCode)
        } else if (callbackTarget is P2PMessageAdapter) {
            callbackTarget.onDressesLoaded(null, targetId, requestCode)
        } else if (callbackTarget is PersonalPageActivity) {
            callbackTarget.updateDressList(null, requestCode)
        }
    }

}

/*
 * Delivers a community group detail to one of four screens, chosen by the runtime type of the
 * target, and on failure gives two of them a null result. The index fixed at construction goes
 * only to SelectVkActivity, and type only to PublishDiscussActivity.
 */
package com.valvavia.sly.android.http

import android.util.Log

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.SelectVkActivity
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.bean.community.group.CommunityGroup

import okhttp3.ResponseBody
import retrofit2.Call

class CommunityGroupDetailCallback(private val target: CallbackTarget?, private val type: Int, val index: Int) : JsonResponseCallback<ResponseItem<CommunityGroup?>>(target, type) {

    override fun onSuccess(item: ResponseItem<CommunityGroup?>?, callbackTarget: CallbackTarget?) {
        // The first matching branch wins. PublishDiscussActivity gets the uncast item plus type,
        // the other screens get the cast item, and an unlisted target is only logged.
        when (callbackTarget) {
            is CommunityGroupActivity -> callbackTarget.onGroupLoaded(item.cast())
            is PublishDiscussActivity -> callbackTarget.onGroupDetailLoaded(item, type)
            is SelectVkActivity -> callbackTarget.onGroupShareResult(item.cast(), index)
            is GameDetailActivity -> callbackTarget.openPublishDiscuss(item.cast())
            else -> Log.e("HttpUtil", "unknown baseView=$callbackTarget on requestGroupDetail")
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        super.onFailure(call, e)
        // Matches the stored target rather than a parameter. SelectVkActivity and
        // GameDetailActivity get no null result here and fall into the log branch.
        when (target) {
            is CommunityGroupActivity -> target.onGroupLoaded(null)
            is PublishDiscussActivity -> target.onGroupDetailLoaded(null, type)
            else -> Log.e("HttpUtil", "onFailure unknown baseView=$target on requestGroupDetail")
        }
    }

}

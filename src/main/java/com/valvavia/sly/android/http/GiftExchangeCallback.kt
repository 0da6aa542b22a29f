/*
 * Delivers a gift exchange result to a web view screen or the outfit setting screen, then asks
 * over EventBus for user info to be requested again.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.outfit.MineOutfitSettingActivity
import com.valvavia.sly.android.bean.GiftExchangeBean
import com.valvavia.sly.android.event.UserInfoRequestEvent
import org.greenrobot.eventbus.EventBus

class GiftExchangeCallback(
    target: CallbackTarget?,
    requestCode: Int
) : JsonResponseCallback<ResponseItem<GiftExchangeBean>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<GiftExchangeBean>?, target: CallbackTarget?) {
        // WebViewActivity receives the item in cast form plus the request code; other target types
        // skip straight to the event.
        when (target) {
            is WebViewActivity -> target.onGiftExchangeResult(item.cast(), requestCode)
            is MineOutfitSettingActivity -> target.onGiftExchangeResponse(item)
        }
        // Posted on every success, after dispatch and even when no branch matched, with
        // MainActivity as the event's class argument.
        EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
    }
}

/*
 * This code passes a PhoneVerifyBean response, plus two texts given at construction, to
 * showShareCardConfirm on a WebViewActivity or a CardSettingFragment. A missing text becomes an
 * empty string. Any other target is ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.bean.PhoneVerifyBean
import com.valvavia.sly.android.fragment.outfit.bag.CardSettingFragment

/**
 * firstText and secondText are fixed when the callback is created. The same two values go to
 * whichever target answers.
 */
class WebViewPhoneVerifyCallback(target: CallbackTarget?, type: Int, private val firstText: String?, private val secondText: String?) : JsonResponseCallback<ResponseItem<PhoneVerifyBean?>?>(target, type) {
    override fun onSuccess(item: ResponseItem<PhoneVerifyBean?>?, target: CallbackTarget?) {
        when (target) {
            is WebViewActivity -> {
                // The activity takes the item as is, while the fragment below takes item.cast().
                // Null texts become "" in both branches.
                target.showShareCardConfirm(item, firstText ?: "", secondText ?: "")
            }
            is CardSettingFragment -> {
                target.showShareCardConfirm(item.cast(), firstText ?: "", secondText ?: "")
            }
        }
    }
}

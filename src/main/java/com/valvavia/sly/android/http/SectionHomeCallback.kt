/*
 * Hands home sections to RecommendFragmentV2 as a cast item, or to PartyGameFragment as the raw
 * response item. Other targets and failures cause no call here.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.SectionHome
import com.valvavia.sly.android.fragment.PartyGameFragment
import com.valvavia.sly.android.fragment.RecommendFragmentV2

class SectionHomeCallback(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<List<SectionHome>>>(target, type) {

    override fun onSuccess(item: ResponseItem<List<SectionHome>>?, callbackTarget: CallbackTarget?) {
        when (callbackTarget) {
            is RecommendFragmentV2 -> callbackTarget.handleHomeResponse(item.cast())
            is PartyGameFragment -> callbackTarget.onSectionsLoaded(item)
        }
    }

}

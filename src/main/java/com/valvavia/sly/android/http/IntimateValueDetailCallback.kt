/*
 * Gives intimate value detail to a VbBaseFragment target through updateData with the type kept as
 * a field; any other target and any failed request get no call here.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.IntimateValueDetailBean
import com.valvavia.sly.android.fragment.VbBaseFragment

class IntimateValueDetailCallback(target: CallbackTarget?, private val type: Int) : JsonResponseCallback<ResponseItem<IntimateValueDetailBean>>(target, type) {

    override fun onSuccess(item: ResponseItem<IntimateValueDetailBean>?, callbackTarget: CallbackTarget?) {
        when (callbackTarget) {
            is VbBaseFragment<*> -> callbackTarget.updateData(item,type)
        }
    }

}

/*
 * Typed callback for a world channel list request. Its success override takes no action, so the
 * returned list is not used.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.WorldChannelBean

class WorldChannelListCallback(target: CallbackTarget?, code: Int) :
        BaseHttpCallback<ResponseItem<List<WorldChannelBean>>>(target, code) {
    override fun onSuccess(data: ResponseItem<List<WorldChannelBean>>?, target: CallbackTarget?) {

    }
}

/*
 * Delivers a virtual key list to one of three screens that show or use key layouts.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.SelectVkActivity
import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.fragment.MyVirtualKeyFragment
import com.valvavia.sly.android.sdk.bean.VbBean

/**
 * Virtual Key List
 */
class VirtualKeyListCallback(view: BaseView?, val requestId: Int) :
    JsonResponseCallback<ResponseItem<List<VbBean>>>(view, requestId) {

    /**
     * The checks run in the order SelectVkActivity, MyVirtualKeyFragment, GameHelp, and only the
     * fragment receives the response through cast().
     */
    override fun onSuccess(response: ResponseItem<List<VbBean>>?, view: BaseView?) {
        if (view is SelectVkActivity) {
            (view as SelectVkActivity).onVkListLoaded(response)
        } else if (view is MyVirtualKeyFragment) {
            (view as MyVirtualKeyFragment).showKeyList(response.cast())
        } else if (view is GameHelp) {
            // GameHelp also gets the request id kept as a property, so it can tell which request
            // the list belongs to.
            view.handleVbList(response, requestId)
        }
    }
}

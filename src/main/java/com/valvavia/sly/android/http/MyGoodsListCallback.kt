/*
 * Delivers the user's goods sections to the profile fragment, forwarding the stored request code
 * so it knows which load finished.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.fragment.MyFragment

class MyGoodsListCallback(view: CallbackTarget, private val requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<SectionGoodBean>>>(view, requestCode) {

    override fun onSuccess(
        item: ResponseItem<List<SectionGoodBean>>?,
        view: CallbackTarget?
    ) {
        if (view is MyFragment) {
            view.onSectionListLoaded(item.cast(), requestCode)
        }
    }
}

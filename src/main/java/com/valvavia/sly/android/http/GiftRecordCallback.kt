/*
 * Delivers one page of gift records to the gift record fragment.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.UserGiftBean
import com.valvavia.sly.android.fragment.GiftRecordFragment

/**
 * The page is fixed when the request is made, so the fragment knows which page the response
 * belongs to. The view is cast without a check, so it must be a GiftRecordFragment.
 */
class GiftRecordCallback(
    view: BaseView?,
    requestId: Int,
    private val page: Int
) :
    JsonResponseCallback<ResponseItem<UserGiftBean?>>(view, requestId) {

    override fun onSuccess(response: ResponseItem<UserGiftBean?>?, view: BaseView?) {
        (view as GiftRecordFragment).updateData(response, page)
    }

}

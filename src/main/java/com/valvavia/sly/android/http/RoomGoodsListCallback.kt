/*
 * Passes a goods section list to the room activity to apply as its red packets section; other
 * targets are ignored.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.SectionGoodBean

class RoomGoodsListCallback(target: BaseView, requestType: Int) :
    JsonResponseCallback<ResponseItem<List<SectionGoodBean>>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<List<SectionGoodBean>>?, target: BaseView?) {
        if (target is BaseRoomActivity) {
            target.applyRedPacketsSection(response)
        }
    }
}

/*
 * Delivers new game reservation data to the reservation activity or the home recommendation view;
 * other views ignore it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.IndexNewGameReserveActivity
import com.valvavia.sly.android.bean.NewGameReserveBean
import com.valvavia.sly.android.view.homerecommend.NewGameAppointmentView

/**
 * 新游预约回调
 */
class NewGameReserveCallback(
    target: BaseView,
    requestCode: Int
) : BaseHttpCallback<ResponseItem<NewGameReserveBean?>>(target, requestCode) {
    override fun onSuccess(
        response: ResponseItem<NewGameReserveBean?>?,
        target: BaseView?
    ) {
        when (target) {
            is IndexNewGameReserveActivity -> {
                // Only the activity receives requestCode, which is the inherited one because the
                // constructor parameter is not a property; the view gets just the cast response.
                target.onReserveDataLoaded(response.cast(), requestCode)
            }
            is NewGameAppointmentView -> {
                target.bindReserves(response.cast())
            }
            else -> {
            }
        }
    }
}

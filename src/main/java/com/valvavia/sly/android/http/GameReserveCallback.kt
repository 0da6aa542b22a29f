/*
 * After a successful reservation, notifies event subscribers and then the requesting screen. The
 * response body is never read, and a view of any other type triggers only the event.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.IndexNewGameReserveActivity
import com.valvavia.sly.android.event.GameReserveStatusEvent
import com.valvavia.sly.android.view.homerecommend.NewGameAppointmentView
import org.greenrobot.eventbus.EventBus

/**
 * 游戏预约回调：成功后先发 [GameReserveStatusEvent]，再按视图类型调用各自的刷新方法。
 */
class GameReserveCallback(view: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        // Posted for every view type, null included, before the view-specific branch runs.
        EventBus.getDefault().post(GameReserveStatusEvent())
        when (view) {
            is IndexNewGameReserveActivity -> view.showBookedSuccessPopup()
            is GameDetailActivity -> view.showReserveSuccess()
            is NewGameAppointmentView -> view.refresh()
        }
    }
}

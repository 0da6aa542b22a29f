/*
 * Gives fan-team card data, converted with cast(), to RoomInputMessagePopup.updateFanCards. Views
 * of other types and a null view are ignored, and the response itself may be null.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.FanTeamCardBean
import com.valvavia.sly.android.dialog.room.RoomInputMessagePopup

class FanTeamCardCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<FanTeamCardBean?>?>(target, requestCode) {
    override fun onSuccess(t: ResponseItem<FanTeamCardBean?>?, retainedObj: BaseView?) {
        if (retainedObj is RoomInputMessagePopup) {
            retainedObj.updateFanCards(t.cast())
        }
    }
}

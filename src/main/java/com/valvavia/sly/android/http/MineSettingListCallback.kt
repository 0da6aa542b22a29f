/*
 * Forwards a JSON settings response to MineSettingListActivity.handleDdRidResponse. The cast is
 * unchecked, so the view must be that activity and must not be null.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MineSettingListActivity

class MineSettingListCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(
        target,
        requestCode
    ) {
    override fun onSuccess(t: ResponseItem<JsonObject>?, retainedObj: BaseView?) {
        (retainedObj as MineSettingListActivity).handleDdRidResponse(t)
    }
}

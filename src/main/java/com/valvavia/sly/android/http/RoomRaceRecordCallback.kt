/*
 * Feeds a page of race records to any view implementing DataListener, and sends null for the same
 * page after the base failure handling, so the listener hears back on both outcomes. page doubles
 * as the request code given to FailureAwareCallback.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.room.RoomRaceRecordBean
import app.base.BaseView
import app.base.FailureAwareCallback
import app.listener2.DataListener
import okhttp3.ResponseBody
import retrofit2.Call

class RoomRaceRecordCallback(private val target: BaseView, private val page: Int) :
    FailureAwareCallback<ResponseItem<RoomRaceRecordBean>>(target, page) {
    override fun onSuccess(item: ResponseItem<RoomRaceRecordBean>?, baseView: BaseView?) {
        if (baseView is DataListener) {
            baseView.updateData(item, page)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, throwable: Throwable?) {
        super.onFailure(call, throwable)
        val p = target
        if (p is DataListener) {
            p.updateData<RoomRaceRecordBean>(null, page)
        }
    }
}

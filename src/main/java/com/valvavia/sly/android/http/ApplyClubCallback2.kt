/*
 * Carries the outcome of a club application request back to its screen. On success it sets the row
 * at index to status on one of two screens and then broadcasts SocietyInfoEvent. On failure it may
 * first pass selected server error codes to the message-center screen before the usual base
 * handling.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MessageCenterSocietyActivity
import com.valvavia.sly.android.activity.society.ApplyClubActivity
import com.valvavia.sly.android.event.SocietyInfoEvent
import com.valvavia.sly.android.exception.ApiException
import app.base.BaseView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

class ApplyClubCallback2(
    private val target: BaseView,
    requestCode: Int,
    private val index: Int,
    private val status: Int,
    private val rowIndex: Int
) : BaseHttpCallback<ResponseItem<JsonObject?>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject?>?, baseView: BaseView?) {
        if (baseView is ApplyClubActivity) {
            baseView.updateStatus(index, status)
        } else if (baseView is MessageCenterSocietyActivity) {
            baseView.updateApplyStatus(index, status)
        }
        // Posted after every success, whether or not the view matched either type above.
        EventBus.getDefault().post(SocietyInfoEvent())
    }

    override fun onFailure(call: Call<ResponseBody>?, throwable: Throwable?) {
        if (target is MessageCenterSocietyActivity) {
            if (throwable is ApiException) {
                // Only these five error codes reach onApplyResult, keyed by rowIndex rather than
                // index; any other code, or a non-ApiException, falls through to plain base
                // handling, and super.onFailure runs once on every path.
                if (throwable.errorCode == 140015 || throwable.errorCode == 140023 || throwable.errorCode == 140033 || throwable.errorCode == 140034
                    || throwable.errorCode == 140035
                ) {
                    target.onApplyResult(rowIndex, throwable.errorCode, throwable.message)
                    super.onFailure(call, throwable)
                    return
                }
            }
            super.onFailure(call, throwable)
        } else {
            super.onFailure(call, throwable)
        }
    }
}

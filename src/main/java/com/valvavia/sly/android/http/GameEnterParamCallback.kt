package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.PartyGameEnterParam
import contract.RoomPageContract
import okhttp3.ResponseBody
import retrofit2.Call

/** The parameters a party game starts with; a failure reaches the screen as well. */
class GameEnterParamCallback(private val view: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<PartyGameEnterParam>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<PartyGameEnterParam>?, target: BaseView?) {
        if (target is RoomPageContract) target.onGameEnterParamResponse(response)
    }

    override fun onFailure(call: Call<ResponseBody>?, throwable: Throwable?) {
        super.onFailure(call, throwable)
        if (view is RoomPageContract) view.onGameEnterParamError(throwable)
    }
}

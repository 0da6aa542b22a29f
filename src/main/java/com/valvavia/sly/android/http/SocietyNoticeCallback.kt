/*
 * On success, tells SocietyNoticeDetailActivity to run notifyListAndFinish without reading the
 * reply; other views and failed requests get only the base handling.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.SocietyNoticeDetailActivity
import app.base.BaseView

class SocietyNoticeCallback(view: BaseView, requestCode: Int) :
    BaseHttpCallback<ResponseItem<JsonObject?>>(view, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject?>?, baseView: BaseView?) {
        if (baseView is SocietyNoticeDetailActivity) {
            baseView.notifyListAndFinish()
        }
    }
}

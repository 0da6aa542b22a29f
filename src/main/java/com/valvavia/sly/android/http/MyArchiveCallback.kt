/*
 * After a successful request, tells MyArchiveFragment to reload its archives; the reply body
 * itself is never read, and any other view is ignored.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.fragment.MyArchiveFragment
import app.base.BaseView

class MyArchiveCallback(view: BaseView, requestCode: Int) :
    BaseHttpCallback<ResponseItem<JsonObject?>>(view, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject?>?, baseView: BaseView?) {
        if (baseView is MyArchiveFragment) {
            baseView.loadArchives()
        }
    }
}

/*
 * Tells an archive fragment to refresh once onSuccess runs; the response body itself is never
 * read.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.fragment.MyArchiveFragment

class ArchiveRefreshCallback(target: BaseView, requestType: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // Any other target type is silently ignored.
        if (target is MyArchiveFragment) {
            target.refreshData()
        }
    }
}

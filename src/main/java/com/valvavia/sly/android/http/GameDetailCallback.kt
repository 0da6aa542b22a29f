/*
 * Routes a successful JSON response to the screen that made the request: the game detail activity
 * shows it as notice data, the changelog popup as a changelog, and any other target gets nothing.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.dialog.GameChangelogPopup

class GameDetailCallback(view: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, view: CallbackTarget?) {
        when (view) {
            is GameDetailActivity -> view.showNoticeData(item)
            is GameChangelogPopup -> view.showChangelog(item)
        }
    }
}

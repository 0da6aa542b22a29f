/*
 * Passes a LastArchiveBean response to GameDetailActivity.updateLastArchive.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.bean.game.LastArchiveBean

class LastArchiveCallback(view: CallbackTarget?, requestCode: Int) : JsonResponseCallback<ResponseItem<LastArchiveBean>>(view, requestCode) {
    /**
     * This unchecked cast throws if the target is null or not a GameDetailActivity.
     */
    override fun onSuccess(response: ResponseItem<LastArchiveBean>?, target: CallbackTarget?) {
        (target as GameDetailActivity).updateLastArchive(response)
    }
}

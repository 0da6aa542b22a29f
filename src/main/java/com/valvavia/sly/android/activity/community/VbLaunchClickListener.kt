/*
 * On the OK button, starts the game of the vb held in a server response; nothing happens when the
 * response or its data is null.
 */
package com.valvavia.sly.android.activity.community

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.bean.VbBean

class VbLaunchClickListener (private val item: ResponseItem<VbBean>?): ViewClickListener() {
    override fun onViewClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.btn_ok -> {
                item?.data?.let { vb ->
                    GameManager.getInstance()
                        .startGame(
                            vb.gameId,
                            vkName = java.lang.String.format(
                                "%s_%s_%s_%s",
                                "personal",
                                vb.mode,
                                vb.configId,
                                vb.version
                            )
                        )
                }
            }
        }
    }
}

/*
 * Handles the popup shown when shop time runs out: btn_ok opens a fast-pay H5 page for the current
 * room and closes the popup, and btn_cancel leaves the game.
 */
package com.valvavia.sly.android.common.game

import android.view.View

import app.listener.ViewClickListener

import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.http.HttpUtil

class ShopPayClickListener(
    private val help: GameHelp,
    private val popup: CommonPopupV2
) : ViewClickListener() {

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.btn_ok -> {
                // The room id is sent as the gameId query parameter.
                val url = HttpUtil.toCommonH5Url("/fastPay?key=shop_time_useup_yoodo&gameId=${help.roomId}&isPage=1")
                WebViewActivity.start(help.activity, url, type = 1)
                popup.dismiss()
            }

            R.id.btn_cancel -> help.leaveGame()
        }
    }

}

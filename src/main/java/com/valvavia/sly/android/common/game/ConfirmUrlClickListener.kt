/*
 * On confirm, loads the archive at the given URL into the cloud game view, then closes the float
 * settings popup; a missing game view skips only the load.
 */
package com.valvavia.sly.android.common.game

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R

class ConfirmUrlClickListener(
    private val help: GameHelp,
    private val url: String
) : ClickListener {

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ok_tv -> {
                help.activity.getGameView()?.cloudGameView?.loadArchive(url)
                help.getFloatSetPopup()?.dismiss()
            }
        }
    }
}

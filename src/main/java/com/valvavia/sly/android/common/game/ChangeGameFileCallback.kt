/*
 * Passes save-file choices from ChangeGameFilePopup to the cloud game view, and reports a closed
 * popup to GameHelp as an exception carrying code 8195.
 */
package com.valvavia.sly.android.common.game

import com.valvavia.sly.android.dialog.ChangeGameFilePopup

import org.json.JSONObject

class ChangeGameFileCallback(private val help: GameHelp) : ChangeGameFilePopup.GameFileSelectListener {
    override fun onFileSelected(fileId: Long, position: Int) {
        // Does nothing when there is no game view or cloud view; the archive id is sent as a
        // decimal string.
        help.activity.getGameView()?.cloudGameView?.loadArchive(fileId.toString())
    }

    override fun onClose() {
        val data = JSONObject()
        data.put("code", 8195)
        help.onOtherException(data)
    }

}

/*
 * Handles the OK button of the popup that saves a vb to a game. It reads the selected game and
 * does nothing when none is selected. It caches that game's id under a shared key, then reads two
 * values that other code stored earlier and sends a share-info request for the game.
 */
package com.valvavia.sly.android.activity.community

import android.view.View
import app.listener.ViewClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.SaveVbToGamePopup
import com.valvavia.sly.android.http.HttpUtil

class SaveVbClickListener(private val popup: SaveVbToGamePopup, private val activity: PostDetailActivity) :ViewClickListener(){
    override fun onViewClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.btn_ok -> {
                popup.getSelectGame()?.let { game ->
                    CacheMemoryStaticUtils.put(
                        "share_game_id",
                        game.id.toLong()
                    )
                    // A missing cached id falls back to 0 and a missing name falls back to an
                    // empty string; toInt throws if the cached string is not numeric.
                    val uid = (CacheMemoryStaticUtils.get("get_share_id") as String?)?.toInt() ?: 0
                    val crid = CacheMemoryStaticUtils.get("share_vb_name") as String? ?: ""
                    HttpUtil.requestShareInfo(
                        activity,
                        game.id.toLong(),
                        uid,
                        crid,
                        21
                    )
                }
            }
        }
    }
}

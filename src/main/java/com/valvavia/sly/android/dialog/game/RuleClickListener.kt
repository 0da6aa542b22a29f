/*
 * Opens the sign-in explanation page in CommonActivity from whichever activity is on top.
 */
package com.valvavia.sly.android.dialog.game

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.activity.CommonActivity
import app.listener.ViewClickListener

class RuleClickListener : ViewClickListener() {

    override fun onViewClick(v: View?) {
        // Stores a marker in the in-memory static cache under this key before the page is
        // launched.
        CacheMemoryStaticUtils.put("popup_game_party_sign_explanation", "1")
        CommonActivity.LAUNCHER.start(ActivityUtils.getTopActivity(), "GamePartySignExplanation", Bundle().apply {
            putString("title", "派对游戏签到说明")
        })
    }
}

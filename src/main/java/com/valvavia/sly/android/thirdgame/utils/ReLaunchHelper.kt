package com.valvavia.sly.android.thirdgame.utils

import android.content.Intent
import com.blankj.utilcode.util.Utils

/**
 * The game engine runs once per process: a game page that stopped ([onPageStop]) and then ends has the
 * app started afresh at its launch page ([relaunchIfNeeded]); the plainest form of what the callers imply.
 */
class ReLaunchHelper private constructor() {
    private var pageStopped = false

    fun onPageStop() {
        pageStopped = true
    }

    fun relaunchIfNeeded() {
        if (!pageStopped) return
        pageStopped = false
        val app = Utils.getApp()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: return
        app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    companion object {
        private val shared by lazy { ReLaunchHelper() }

        @JvmStatic
        fun getInstance(): ReLaunchHelper = shared
    }
}

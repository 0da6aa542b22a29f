/*
 * Runs an H5 game page in the web view and keeps H5GameFloatManager's record of that game in step.
 * A new gameId in the "others" bundle replaces the old game entry, reloads currentUrl and
 * registers the new game as foreground. After that, onStart and onStop toggle the foreground flag.
 * Showing the game popup fades the float out, and dismissing it brings the float back. onNewIntent
 * carries the previous "others" bundle forward when a new intent lacks one, so the same gameId is
 * read again.
 */
package com.valvavia.sly.android.activity.h5

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.dialog.game.YsGamePopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.view.H5GameFloatManager
import com.lxj.xpopup.interfaces.SimpleCallback

class H5Activity : WebViewActivity() {
    /**
     * Null until the first "others" bundle arrives, so the manager calls receive null before then.
     */
    private var gameId: Long? = null

    override fun onExtraDataReceived(data: Bundle?) {
        super.onExtraDataReceived(data)
        Log.i(simpleName2, "processExtraData $currentUrl")
        // getLong gives 0 for a missing key, so a bundle without gameId yields 0, which still
        // differs from the initial null.
        intent?.getBundleExtra("others")?.getLong("gameId")?.let { newGameId ->
            if (newGameId != gameId) {
                val manager = H5GameFloatManager.getInstance()
                // The old entry is removed before the new one is added, so the two games are not
                // registered together.
                manager.removeGame(gameId)
                gameId = newGameId
                agentWeb?.urlLoader?.loadUrl(currentUrl)
                if (!TextUtils.isEmpty(currentUrl)) {
                    // The loading indicator is shown only when there is a URL to load.
                    agentWeb?.indicatorController?.offerIndicator()?.show()
                }
                H5GameFloatManager.GameStatus().let {
                    it.gameId = newGameId
                    it.foreground = true
                    it.gameIcon = intent?.getBundleExtra("others")?.getString("gameIcon")
                    manager.addGame(it)
                }
            }
        }
    }

    override fun showH5GamePopup(data: Bundle?) {
        super.showH5GamePopup(data)
        // Fades the float out (alpha 0 over 300) while the popup shows. onDismiss brings it back
        // with alpha 1, rotation 315 and translationX from SizeUtils.dp2px(52f).
        gameFloat?.let {
            val bundle = Bundle()
            bundle.putFloat("alpha", 0F)
            bundle.putFloat("animDuration", 300F)
            it.animate(bundle)
        }
        // Any popup already open is dismissed before ysGamePopup is pointed at the new one.
        ysGamePopup?.dismiss()
        // With data, tab and innerTab become query parameters, e.g. tab 2 and innerTab 1 give
        // ?tab=2&innerTab=1. getInt yields 0 for keys that are absent.
        val url = if (data != null) {
            HttpUtil.toCommonH5Url("/h5/game/inside/${gameId}?tab=${data.getInt("tab")}&innerTab=${data.getInt("innerTab")}")
        } else {
            HttpUtil.toCommonH5Url("/h5/game/inside/${gameId}")
        }
        ysGamePopup = (
            YsGamePopup(this, url)
                .showPopup(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        this@H5Activity.gameFloat?.let {
                            val bundle = Bundle()
                            bundle.putFloat("alpha", 1F)
                            bundle.putFloat("animDuration", 200F)
                            bundle.putFloat("rotation", 315F)
                            bundle.putFloat("translationX", SizeUtils.dp2px(52f).toFloat())
                            it.animate(bundle)
                        }
                        super.onDismiss(popupView)
                    }
                })
        )
    }

    override fun onBackPressed() {
        // Back never finishes this activity and instead sends the whole task to the background.
        // moveTaskToBack(false) works only from the task's root activity, so the flag must be true
        // otherwise.
        if (isTaskRoot) {
            moveTaskToBack(false)
        } else {
            moveTaskToBack(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The name is set before super.onCreate runs, so it is already in place during creation.
        setSimpleName("H5Activity")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(simpleName2, "h5页面销毁")
    }

    override fun onNewIntent(intent: Intent?) {
        // A relaunch without "others" reuses the current bundle, so the gameId read from it stays
        // the same.
        if (intent?.getBundleExtra("others") == null) {
            intent?.putExtra("others", this.intent?.getBundleExtra("others"))
        }
        super.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        H5GameFloatManager.getInstance().setGameForeground(gameId, true)
    }

    override fun onStop() {
        super.onStop()
        H5GameFloatManager.getInstance().setGameForeground(gameId, false)
    }

    companion object {
        val launcher get() = this

        fun start(activity: Activity,
                  url: String?,
                  title: String? = "",
                  fitsSystemWindows: Int = 0,
                  extras: Bundle? = null,
                  proxyUrl: String? = "",
                  byPassRule: String? = "",
                  screenImagePath: String? = "") {
            Intent(activity, H5Activity::class.java).let { intent ->
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // url is left out when null or empty, while the other extras are always put, even
                // when null.
                if (!TextUtils.isEmpty(url)) {
                    intent.putExtra("url", url)
                }
                intent.putExtra("title", title)
                intent.putExtra("fits_system_windows", fitsSystemWindows)
                intent.putExtra("others", extras)
                intent.putExtra("proxy_url", proxyUrl)
                intent.putExtra("by_pass_rule", byPassRule)
                intent.putExtra("screen_image_path", screenImagePath)
                activity.startActivity(intent)
            }
        }
    }
}

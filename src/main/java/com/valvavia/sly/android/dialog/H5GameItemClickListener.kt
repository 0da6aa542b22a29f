/*
 * Handles a tap on a recommended H5 game: starts that game, dismisses the popup, closes a mini
 * game WebView page left on top, and sends a click event carrying the game code and its turnover.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.util.MiniGameTracker
import org.json.JSONObject

internal class H5GameItemClickListener(
    private val gameAdapter: FastInBottomPopup.H5GameRecommendAdapter,
    private val context: Context,
    private val popup: FastInBottomPopup,
) :
    StBaseAdapter.ItemClickListener() {

    @Override
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Reads from gameAdapter's data rather than the adapter argument; an index outside that
        // list ends the click with no effect.
        val gameInfo: SectionGameBean.Game = gameAdapter.data.getOrNull(i) ?: return
        val gameId = gameInfo.id
        GameManager.getInstance().startGame(gameId, 2)
        val topActivity = ActivityUtils.getTopActivity()
        val webViewActivity = topActivity as? WebViewActivity
        // title is null unless the top activity is a WebViewActivity, so the check below fails for
        // any other page.
        val title = webViewActivity?.intent?.getStringExtra("title")
        // Closes the mini game page behind the popup once the new game is launched.
        if (TextUtils.equals(title, context.getString(R.string.st_mini_game)) && webViewActivity != null) {
            // The finish runs 1000 ms later on the decor view's message queue, and is skipped if
            // the window or decor view is null.
            webViewActivity.window?.decorView?.postDelayed({
                webViewActivity.finish()
            }, 1000)
        }
        popup.dismiss()
        val clickStat = JSONObject()
        clickStat.put("category", "小游戏")
        clickStat.put("action", "click")
        clickStat.put("label", "随机小游戏启动")
        val value = JSONObject()
        // game_code is sent as a string, while turnover is looked up per game from
        // MiniGameTracker.
        value.put("game_code", gameId.toString())
        value.put("turnover", MiniGameTracker.getTurnover(gameId))
        clickStat.put("value", value)
        MiniGameTracker.sendEvent(properties = clickStat, view = view)
    }
}

package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvavia.sly.android.fragment.SwitchGameTagFragment

/**
 * 切换游戏页面: hosts the game tag page. A game picked there is stored under
 * "SWITCH_GAME_SEARCH_ITEM" and handed back to the room creation screen that started this one.
 */
class SwitchGameActivity : BaseActivity() {

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) {
        container.id = View.generateViewId()
        supportFragmentManager.beginTransaction()
            .replace(container.id, SwitchGameTagFragment.newInstance(0))
            .commit()
    }

    /** A game was picked on a tag page: the screen closes with it. */
    fun confirmSwitchGame() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val REQUEST_CODE = 4097

        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, SwitchGameActivity::class.java), REQUEST_CODE)
        }
    }

    /** The game tags, as last loaded (plainest form: kept; the tag page shows all games). */
    var gameTags: List<com.valvavia.sly.android.bean.GameTagBean>? = null

    fun setupTabs(item: com.valvavia.sly.android.http.ResponseItem<List<com.valvavia.sly.android.bean.GameTagBean>>?) {
        item?.data?.let { gameTags = it }
    }

    /** The room's game was switched: the screen closes with the pick; a refusal shows the backend's text. */
    fun onSwitchResponse(response: com.valvavia.sly.android.http.ResponseItem<com.google.gson.JsonObject>?) {
        if (response?.isSuccess() == true) confirmSwitchGame() else showToast(response?.msg)
    }
}

package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvavia.sly.android.fragment.SwitchGameTagFragment

/**
 * 切换游戏页面: hosts the game tag page under a search line (SwitchGameSearchActivity). A game picked in either is stored under
 * "SWITCH_GAME_SEARCH_ITEM" and handed back to the room creation screen that started this one.
 */
class SwitchGameActivity : BaseActivity() {

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) {
        // The search line over the tag page opens the game search, whose pick is handed back the same way.
        val page = android.widget.FrameLayout(this).apply { id = android.R.id.primary }
        container.addView(android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            addView(android.widget.TextView(context).apply {
                setText(com.valvavia.sly.android.R.string.tab_search)
                setPadding(32, 24, 32, 24)
                setOnClickListener { SwitchGameSearchActivity.start(this@SwitchGameActivity, SwitchGameSearchActivity.requestCode) }
            })
            addView(page, android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        supportFragmentManager.beginTransaction()
            .replace(page.id, SwitchGameTagFragment.newInstance(0))
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SwitchGameSearchActivity.requestCode && resultCode == RESULT_OK) confirmSwitchGame()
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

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
}

package com.valvavia.sly.android.thirdgame.valvavia

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import java.io.File

/** A game's tutorial: the tutorial image of the game's downloaded resources, under [EXTRA_TITLE]. */
class GameExplainActivity : BaseActivity() {

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_PATH = "path"

        /** [path] is the tutorial file; an empty path shows the title alone. */
        fun start(context: Context, title: String, path: String) {
            context.startActivity(Intent(context, GameExplainActivity::class.java).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_PATH, path))
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_game_explain

    override fun initView() {
        initTitleBar(intent.getStringExtra(EXTRA_TITLE))
        val path = intent.getStringExtra(EXTRA_PATH)
        if (!path.isNullOrEmpty()) findViewById<ImageView>(R.id.iv_game_explain).setImageURI(Uri.fromFile(File(path)))
    }
}

package com.valvavia.sly.android.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.CommonCollectionCancelPopup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 13: a game collected on its detail page is listed among the user's collection, and leaves it when the collect is cancelled there. */
@RunWith(RobolectricTestRunner::class)
class MyCollectActivityTest : JobTest() {
    @Test
    fun aCollectedGameIsListedUntilCancelled() {
        val me = signIn("13800000203")
        backend.games.add(JsonObject().apply {
            addProperty("id", 302); addProperty("name", "Quiet Farm"); addProperty("status", 1); addProperty("start_status", 1)
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 302L)
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        await("game", detail.window.decorView) { detail.window.decorView.text("Quiet Farm") != null }
        val collect = detail.findViewById<View>(R.id.collect_img)
        collect.performClick()
        await("collected") { collect.isActivated }
        assertEquals(setOf(302L), synchronized(backend) { me.collects.toSet() })

        val mine = Robolectric.buildActivity(MyCollectActivity::class.java).setup().get()
        val root = mine.window.decorView
        await("collection", root) { root.text("Quiet Farm") != null }
        root.text("Quiet Farm")!!.longTap()
        await("cancel popup") { root.popup() != null }
        root.popup()!!.findViewById<View>(R.id.collection_cancel).performClick()
        await("collection emptied", root) { root.findViewById<View>(R.id.empty_view).isShown }
        assertEquals(emptySet<Long>(), synchronized(backend) { me.collects.toSet() })
    }

    /** Of two collected games, the second shows on the screen too and opens its page by finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theSecondCollectedGameShowsAndOpens() {
        val me = signIn("13800059104")
        listOf(311 to "Ash Valley", 312 to "Brass Tower").forEach { (id, name) ->
            backend.games.add(JsonObject().apply { addProperty("id", id); addProperty("name", name); addProperty("status", 1); addProperty("start_status", 1) })
            synchronized(backend) { me.collects.add(id.toLong()) }
        }
        val root = Robolectric.buildActivity(MyCollectActivity::class.java).setup().get().window.decorView
        await("both games on screen", root) { listOf("Ash Valley", "Brass Tower").all { root.text(it)?.onScreen()?.let { r -> r.bottom <= 1280 } == true } }
        // The latest collected is listed first.
        root.text("Ash Valley")!!.touch()
        assertEquals(311L, started(GameDetailActivity::class.java)?.getLongExtra(GameDetailActivity.EXTRA_GAME_ID, 0))
    }

    private fun View.longTap(): Boolean = if (isLongClickable) performLongClick() else (parent as View).longTap()

    private fun View.popup(): CommonCollectionCancelPopup? = this as? CommonCollectionCancelPopup
        ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.popup() }
}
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

    private fun View.longTap(): Boolean = if (isLongClickable) performLongClick() else (parent as View).longTap()

    private fun View.popup(): CommonCollectionCancelPopup? = this as? CommonCollectionCancelPopup
        ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.popup() }
}

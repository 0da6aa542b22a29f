package com.valvavia.sly.android.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.sdk.bean.VbBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 21 and 18: the in-game tool panel over a game screen. Its settings button hands over to the
 * screen and closes it (21); its keys tab lists the user's layouts of the game with the system ones,
 * marks the one in use, and a layout's set button hands that layout to the screen (18). Rules: a row tapped is
 * handed over once, not again while it stays picked; "more" shows only when others share layouts of the game.
 */
@RunWith(RobolectricTestRunner::class)
class GameToolPopupTest : JobTest() {
    class GameScreen : BaseStartGameActivity()

    private class Taps : GameToolPopup.GameToolClickListener {
        val added = ArrayList<VbBean>()
        val picked = ArrayList<VbBean>()
        var settings = 0
        var game = 0L
        override fun onTabSelected(position: Int) {}
        override fun onGameSelected(gameId: Long) { game = gameId }
        override fun onVbAdded(vb: VbBean) { added.add(vb) }
        override fun onVbSelected(vb: VbBean) { picked.add(vb) }
        override fun onSetImageClick() { settings++ }
    }

    private fun open(configId: Long?): Pair<GameToolPopup, Taps> {
        val screen = Robolectric.buildActivity(GameScreen::class.java).setup().get()
        val taps = Taps()
        val popup = GameToolPopup(screen, 42L, configId, supportHandle = true).apply { mOnGameToolClickListener = taps }
        popup.showPopup()
        await("key rows", screen.window.decorView) { popup.text("App keyboard mouse") != null }
        return popup to taps
    }

    @Test
    fun theSettingsButtonHandsOverAndCloses() {
        signIn("13800000441")
        val (popup, taps) = open(null)
        popup.findViewById<View>(R.id.set_img).performClick()
        assertEquals(1, taps.settings)
        await("panel closed") { !popup.isShow }
    }

    @Test
    fun theKeysTabHandsOverAChosenLayout() {
        val me = signIn("13800000442")
        me.keyLayouts.add(JsonParser.parseString("""{"configId": 301, "gameId": 42, "name": "My WASD", "getCount": 3}""").asJsonObject)
        me.keyLayouts.add(JsonParser.parseString("""{"configId": 302, "gameId": 7, "name": "Other game"}""").asJsonObject)
        val (popup, taps) = open(301L)
        val rows = popup.findViewById<RecyclerView>(R.id.rv_games)
        assertEquals(listOf("My WASD", "App keyboard mouse", "App handle"), (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<android.widget.TextView>(R.id.item_name).text.toString()
        })
        assertTrue(rows.getChildAt(0).isSelected)
        assertEquals(View.GONE, popup.findViewById<View>(R.id.label_more).visibility)

        rows.getChildAt(0).findViewById<View>(R.id.item_set_fl).performClick()
        assertEquals(301L, taps.added.single().configId)
        await("panel closed") { !popup.isShow }
    }

    @Test
    fun aRowIsHandedOverOnceAndOthersSharesOfferMore() {
        signIn("13800000443")
        backend.signIn("13800000444")
        backend.accounts["13800000444"]!!.keyLayouts.add(JsonParser.parseString("""{"configId": 401, "gameId": 42, "name": "Pro pad", "share": 1}""").asJsonObject)
        val (popup, taps) = open(null)
        await("more") { popup.findViewById<View>(R.id.label_more).visibility == View.VISIBLE }

        val rows = popup.findViewById<RecyclerView>(R.id.rv_games)
        rows.getChildAt(0).performClick()
        rows.getChildAt(0).performClick()
        assertEquals(listOf(-1L), taps.picked.map { it.configId })

        popup.findViewById<View>(R.id.label_more).performClick()
        assertEquals(42L, taps.game)
        await("panel closed") { !popup.isShow }
    }
}

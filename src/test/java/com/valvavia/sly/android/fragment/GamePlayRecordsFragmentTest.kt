package com.valvavia.sly.android.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvavia.sly.android.activity.GameRecordActivity
import com.valvavia.sly.android.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 13: the play history lists the user's game sessions; clearing it, once confirmed, empties it at the backend too. */
@RunWith(RobolectricTestRunner::class)
class GamePlayRecordsFragmentTest : JobTest() {
    @Test
    fun clearingThePlayHistoryEmptiesIt() {
        val me = signIn("13800000221")
        me.playRecords.add(JsonObject().apply {
            addProperty("consume_no", "C-7781"); addProperty("game_id", 301); addProperty("game_name", "Turbo Lane")
            addProperty("play_time", 1800); addProperty("start_at", "2026-12-14 20:00:00"); addProperty("cost_txt", "free")
        })
        val records = host(GamePlayRecordsFragment.newInstance()).requireView()
        records.findViewById<View>(R.id.rb_game_record).performClick()
        val root = records.rootView
        await("session", root) { root.text("Turbo Lane") != null && records.findViewById<View>(R.id.recent_clean).isShown }

        records.findViewById<View>(R.id.recent_clean).performClick()
        await("confirm popup", root) { root.text("确定") != null }
        root.text("确定")!!.performClick()
        await("history cleared", root) { synchronized(backend) { me.playRecords.isEmpty() } && root.text("Turbo Lane") == null }
    }

    /** Once the play history is cleared, its clean button hides with the rows. */
    @Test
    fun clearingThePlayHistoryHidesItsCleanButton() {
        val me = signIn("13800000224")
        me.playRecords.add(JsonObject().apply {
            addProperty("consume_no", "C-7782"); addProperty("game_id", 302); addProperty("game_name", "Sky Fort")
            addProperty("play_time", 600); addProperty("start_at", "2026-12-15 20:00:00"); addProperty("cost_txt", "free")
        })
        val records = host(GamePlayRecordsFragment.newInstance()).requireView()
        records.findViewById<View>(R.id.rb_game_record).performClick()
        val root = records.rootView
        await("session", root) { root.text("Sky Fort") != null && records.findViewById<View>(R.id.recent_clean).isShown }

        records.findViewById<View>(R.id.recent_clean).performClick()
        await("confirm popup", root) { root.text("确定") != null }
        root.text("确定")!!.performClick()
        await("clean button hidden", root) { root.text("Sky Fort") == null && !records.findViewById<View>(R.id.recent_clean).isShown }
    }

    /** The lives tab lists the rooms the user hosted (as the backend kept them when the user left them); clearing it, once confirmed, empties it. */
    @Test
    fun theLivesTabListsTheHostedRoomsAndClears() {
        val me = signIn("13800000223")
        me.lives.add(JsonObject().apply {
            addProperty("roomSerial", "5501"); addProperty("startAt", "2026-12-14 20:00"); addProperty("endAt", "2026-12-14 21:30")
            addProperty("liveDuration", 90); addProperty("mode", 2); addProperty("type", 0)
        })
        val records = host(GamePlayRecordsFragment.newInstance()).requireView()
        records.findViewById<View>(R.id.rb_live_record).touch()
        val root = records.rootView
        await("live", root) { root.text("记录编号：5501")?.onScreen() != null && root.text("接力玩") != null && records.findViewById<View>(R.id.recent_clean).isShown }

        records.findViewById<View>(R.id.recent_clean).touch()
        await("confirm popup", root) { root.text("确定") != null }
        root.text("确定")!!.touch()
        await("lives cleared", root) { synchronized(backend) { me.lives.isEmpty() } && root.text("记录编号：5501") == null }
    }

    /** The recent games (the mine tab's card, whose "more" a finger opens, and its page) list each game played once, the last played first. */
    @Test
    fun theRecentGamesListEachGameOnceLastPlayedFirst() {
        val me = signIn("13800000222")
        listOf(301 to "Turbo Lane", 302 to "Sky Fort", 301 to "Turbo Lane").forEachIndexed { day, (id, name) ->
            me.playRecords.add(JsonObject().apply { addProperty("game_id", id); addProperty("game_name", name); addProperty("start_at", "2026-01-0${day + 1} 20:00:00") })
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val bar = main.findViewById<BottomNavigationView>(R.id.nav_view)
        bar.findViewById<View>(bar.menu.getItem(4).itemId).tap()
        fun more() = main.findViewById<View>(R.id.game_record_view)?.findViewById<View>(R.id.ll_more)
        await("the card's more", main.window.decorView) { more()?.isShown == true }
        more()!!.apply { requestRectangleOnScreen(Rect(0, 0, width, height), true) }.touch()
        val page = Robolectric.buildActivity(GameRecordActivity::class.java, started(GameRecordActivity::class.java)).setup().get()
        fun names(v: View): List<String> = if (v is TextView && v.id == R.id.item_game_name) listOf(v.text.toString())
            else (v as? ViewGroup)?.children?.flatMap { names(it) }?.toList().orEmpty()
        await("recent games", page.window.decorView) { names(page.window.decorView) == listOf("Turbo Lane", "Sky Fort") }
    }
}

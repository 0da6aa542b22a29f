package com.valvavia.sly.android.fragment

import android.view.View
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Test
import org.junit.runner.RunWith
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
}

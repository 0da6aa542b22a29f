package com.valvavia.sly.android.activity

import android.content.Intent
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** Job 15: the headline centre lists everyone's headlines; "my headline" keeps only the user's own, here none. */
@RunWith(RobolectricTestRunner::class)
class HeadLineCenterActivityTest : JobTest() {
    @Test
    fun myHeadlinesLeaveOutOthers() {
        signIn("13800000216")
        backend.signIn("13800000217")
        val buyer = backend.accounts["13800000217"]!!
        backend.headlines.add(JsonObject().apply {
            addProperty("type", 1); addProperty("userID", buyer.uid); addProperty("goodsName", "Rocket"); addProperty("goodsNum", 1); addProperty("ddRid", "")
        })

        val center = Robolectric.buildActivity(HeadLineCenterActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HeadLineCenterActivity::class.java)).setup().get()
        await("headline", center.window.decorView) { center.window.decorView.text("购买了Rocket") != null }

        center.findViewById<android.view.View>(R.id.tv_my_headline).performClick()
        val mine = Robolectric.buildActivity(HeadLineCenterActivity::class.java, started(HeadLineCenterActivity::class.java)).setup().get()
        await("empty note", mine.window.decorView) { mine.window.decorView.text("仅展示最近90天的头条记录") != null }
        assertNull(mine.window.decorView.text("购买了Rocket"))
    }

    /** Each kind of headline reads its own way: a gift with its count, a bond between two (long names cut), a packet sent. */
    @Test
    fun headlinesReadByTheirKind() {
        signIn("13800000223")
        // The names come from the senders' profiles.
        fun line(type: Int, goods: String, num: Int = 0, name: String = "Mia", other: String = "") = backend.headlines.add(JsonObject().apply {
            val phone = if (name == "Mia") "13800009225" else "13800009226"
            val sender = backend.signIn(phone).let { backend.accounts[phone]!!.apply { nickname = name } }
            addProperty("type", type); addProperty("userID", sender.uid); addProperty("displayName", name); addProperty("otherDisplayName", other)
            addProperty("goodsName", goods); addProperty("goodsNum", num); addProperty("ddRid", "")
        })
        line(2, "Rose", num = 5)
        line(3, "知己", name = "Alexander Great", other = "Bo")
        line(4, "红包")

        val center = Robolectric.buildActivity(HeadLineCenterActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HeadLineCenterActivity::class.java)).setup().get()
        val root = center.window.decorView
        await("headlines", root) { root.text("发了红包") != null }
        assertEquals(listOf(true, true, true, true), listOf("送出 Rose", "x5", "Alexa... 和 Bo", "缔结了知己关系").map { root.text(it) != null })
    }

    /** The room tab's relay page shows the headlines over its rooms; a headline opens the headline centre. */
    @Test
    fun theRoomTabShowsTheHeadlinesAndOpensTheCentre() {
        signIn("13800000224")
        backend.headlines.add(JsonObject().apply {
            addProperty("type", 2); addProperty("userID", 9); addProperty("displayName", "Mia"); addProperty("goodsName", "Comet"); addProperty("goodsNum", 2); addProperty("ddRid", "")
        })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val bar = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
        bar.findViewById<android.view.View>(bar.menu.getItem(1).itemId).tap()
        val root = main.window.decorView
        await("headline", root) { root.text("Mia 送出 Comet") != null }
        root.text("Mia 送出 Comet")!!.touch()
        assertNotNull(started(HeadLineCenterActivity::class.java))
    }

    /** Job 15: from the room tab's headline row, a finger opens the centre, which shows the user's three headlines on screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theCentreShowsThreeOwnHeadlinesOnScreen() {
        val me = signIn("13800000225")
        val goods = listOf("Comet", "Rose", "Star")
        for (name in goods) backend.headlines.add(JsonObject().apply {
            addProperty("type", 2); addProperty("userID", me.uid); addProperty("goodsName", name); addProperty("goodsNum", 1); addProperty("ddRid", "")
        })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val bar = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
        bar.findViewById<android.view.View>(bar.menu.getItem(1).itemId).touch()
        val tab = main.window.decorView
        fun row() = tab.texts().firstOrNull { line -> goods.any { line.endsWith("送出 $it") } }
        await("headline row", tab) { row() != null }
        tab.text(row()!!)!!.touch()
        val center = Robolectric.buildActivity(HeadLineCenterActivity::class.java, awaitStarted(HeadLineCenterActivity::class.java)).setup().visible().get()
        val root = center.window.decorView
        await("three headlines on screen", root) { goods.all { root.text("送出 $it")?.onScreen() != null } }
    }
}

package com.valvavia.sly.android.activity

import android.content.Intent
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
}

package com.valvavia.sly.android.activity.community

import android.widget.TextView
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 47: the topic list shows the community's topics; tapping one opens that topic. */
@RunWith(RobolectricTestRunner::class)
class TopicAllListActivityTest : JobTest() {
    @Test
    fun aListedTopicOpensWhenTapped() {
        listOf(31L to "speedruns", 32L to "fan art").forEach { (id, name) ->
            backend.topics.add(JsonObject().apply { addProperty("id", id); addProperty("name", name) })
        }
        val screen = Robolectric.buildActivity(TopicAllListActivity::class.java).setup().get()
        val root = screen.window.decorView
        await("topics", root) { root.text("#fan art") != null }
        assertEquals("2", screen.findViewById<TextView>(R.id.topic_count).text.toString())

        root.text("#fan art")!!.tap()
        assertEquals(32L, started(TopicGroupActivity::class.java)!!.getLongExtra(TopicGroupActivity.EXTRA_ARGS, 0))
    }

    /** More topics than a page (20) load the next page once the list's end shows; the list stops at the total. */
    @Test
    fun theListPagesUntilItHoldsTheTotal() {
        (1..25).forEach { id -> backend.topics.add(JsonObject().apply { addProperty("id", id); addProperty("name", "t$id") }) }
        val screen = Robolectric.buildActivity(TopicAllListActivity::class.java).setup().get()
        val root = screen.window.decorView
        await("second page", root) { root.text("#t25") != null }
        settle()
        assertEquals("25", screen.findViewById<TextView>(R.id.topic_count).text.toString())
        assertEquals(listOf("1", "2"), synchronized(backend) {
            backend.requests.filter { it.requestUrl?.encodedPath == "/japi/cmnt/topic/list" }.map { it.requestUrl!!.queryParameter("page") }
        })
    }
}

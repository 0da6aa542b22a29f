package com.valvavia.sly.android.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Job 48: the vote of a post. */
@RunWith(RobolectricTestRunner::class)
class CreateVoteActivityTest : JobTest() {
    /** An edited vote shows its options; a vote holds two to ten: no eleventh is added, the last two aren't removed. */
    @Test
    fun aVoteHoldsTwoToTenOptions() {
        signIn("13800000482")
        val options = JsonArray().apply { (1..10).forEach { add(JsonObject().apply { addProperty("id", it); addProperty("name", "map $it") }) } }
        backend.votes[77L] = JsonObject().apply { addProperty("id", 77); addProperty("title", "Maps"); add("options", options) }
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateVoteActivity::class.java).putExtra(CreateVoteActivity.EXTRA_VOTE_ID, 77)
        val screen = Robolectric.buildActivity(CreateVoteActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        fun names() = views(root, R.id.edit_vote_content).map { (it as EditText).text.toString() }
        await("options", root) { names().size == 10 }
        assertEquals("Maps", screen.findViewById<EditText>(R.id.et_vote_title).text.toString())
        screen.findViewById<View>(R.id.btn_add_option).performClick()
        assertEquals("最多可创建10个投票选项哦~", toast())
        assertEquals(10, names().size)

        repeat(9) { views(root, R.id.iv_remove).first().performClick(); settle() }
        assertEquals("至少需创建2个投票选项哦~", toast())
        assertEquals(listOf("map 9", "map 10"), names())
    }

    private fun views(v: View, id: Int): List<View> = (if (v.id == id) listOf(v) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), id) } } ?: emptyList())

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /** A new vote, its title and two options written, is submitted and kept; the page closes with its id. */
    @Test
    fun aNewVoteIsSubmitted() {
        signIn("13800000483")
        val screen = Robolectric.buildActivity(CreateVoteActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CreateVoteActivity::class.java)).setup().visible().get()
        val root = screen.window.decorView
        await("options", root) { views(root, R.id.edit_vote_content).size >= 2 }
        screen.findViewById<EditText>(R.id.et_vote_title).setText("Next map")
        views(root, R.id.edit_vote_content).take(2).zip(listOf("Desert", "Harbour")).forEach { (v, name) -> (v as EditText).setText(name) }
        settle()
        screen.findViewById<ViewGroup>(R.id.toolbar_action_container).findViewById<View>(R.id.item_tv).touch() // the title bar's "Done"
        await("submitted") { screen.isFinishing }
        val vote = synchronized(backend) { backend.votes.values.single() }
        assertEquals("Next map", vote.get("title").asString)
        synchronized(backend) { assertEquals(listOf("Desert", "Harbour"), vote.getAsJsonArray("options").map { it.asJsonObject.get("name").asString }) }
        assertEquals(vote.get("id").asInt, org.robolectric.Shadows.shadowOf(screen).resultIntent.getIntExtra(CreateVoteActivity.REQUEST_VOTE_ID, 0))
    }
}

package com.valvavia.sly.android.activity.person

import android.content.Intent
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 56: another user's medal wall shows the medals they have unlocked, and not the locked ones. */
@RunWith(RobolectricTestRunner::class)
class PersonMedalWallActivityTest : JobTest() {
    private fun medal(id: Long, name: String, doneAt: String?) = JsonObject().apply {
        addProperty("id", id); addProperty("kind", 1); addProperty("name", name); doneAt?.let { addProperty("done_at", it) }
    }

    @Test
    fun anotherUsersWallShowsOnlyUnlockedMedals() {
        signIn("13800000061")
        backend.signIn("13800000062")
        val other = backend.accounts["13800000062"]!!
        other.medals.add(medal(1, "First win", "2026-12-01 10:00:00"))
        other.medals.add(medal(2, "Hundred wins", null))

        val intent = Intent(RuntimeEnvironment.getApplication(), PersonMedalWallActivity::class.java).putExtra("targetUserId", other.uid)
        val wall = Robolectric.buildActivity(PersonMedalWallActivity::class.java, intent).setup().get()
        val container = wall.findViewById<android.view.ViewGroup>(R.id.container)
        await("medals", container) { container.text("First win") != null }
        assertNull(container.text("Hundred wins"))
        assertEquals(1, container.childCount)
    }

    /** One's own wall (opened without a user) shows the locked medals too, marked locked, in rows of three. */
    @Test
    fun theOwnWallShowsLockedMedalsInRowsOfThree() {
        val me = signIn("13800000063")
        SharedPreferenceUtil.setUser("""{"uid": ${me.uid}, "nickname": "${me.nickname}"}""")
        me.medals.add(medal(1, "First win", "2026-12-01 10:00:00"))
        (2L..4L).forEach { me.medals.add(medal(it, "Locked $it", null)) }

        val wall = Robolectric.buildActivity(PersonMedalWallActivity::class.java).setup().get()
        val container = wall.findViewById<android.view.ViewGroup>(R.id.container)
        await("medals", container) { container.text("Locked 4") != null }
        assertEquals(2, container.childCount)
        assertNotNull(container.text("First win"))
        assertEquals(3, container.texts().count { it == "未解锁" })
    }

    /** Issue 62: on one's own wall, Share (touched) opens the share popup: its share choices and the medal card's image, drawn from its share view. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun shareOpensTheSharePopup() {
        val me = signIn("13800000064")
        SharedPreferenceUtil.setUser("""{"uid": ${me.uid}, "nickname": "${me.nickname}"}""")
        (1L..2L).forEach { me.medals.add(medal(it, "Locked $it", null)) }
        val wall = Robolectric.buildActivity(PersonMedalWallActivity::class.java).setup().visible().get()
        val root = wall.window.decorView
        await("medals", root) { root.text("Locked 2") != null }
        wall.findViewById<android.view.View>(R.id.madel_share).touch()
        val popup = { (root as android.view.ViewGroup).let { it.getChildAt(it.childCount - 1) } }
        await("the share popup", root) { root.text("QQ")?.onScreen() != null && popup().findViewById<android.widget.ImageView>(R.id.preview).drawable != null }
    }
}

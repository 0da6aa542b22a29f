package com.valvavia.sly.android.activity.person

import android.content.Intent
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

    /** On one's own wall, Share (touched) opens the share popup: its share choices and the medal card's image, drawn from its share view. */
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

    /** The share popup counts the medals one has unlocked (two of three here). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theShareCountsTheUnlockedMedals() {
        val me = signIn("13800000065")
        SharedPreferenceUtil.setUser("""{"uid": ${me.uid}, "nickname": "${me.nickname}"}""")
        (1L..2L).forEach { me.medals.add(medal(it, "Won $it", "2026-12-0$it 10:00:00")) }
        me.medals.add(medal(3, "Locked 3", null))
        val wall = Robolectric.buildActivity(PersonMedalWallActivity::class.java).setup().visible().get()
        val root = wall.window.decorView
        await("medals", root) { root.text("Locked 3") != null }
        wall.findViewById<android.view.View>(R.id.madel_share).touch()
        // (on the card that the popup's preview is drawn from)
        await("the count of unlocked medals", root) { root.findViewById<android.widget.TextView>(R.id.person_medal_des)?.text?.toString() == "获得 2 枚勋章" }
    }

    /** The share popup and the single-medal popup each close by their close (touched). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theMedalPopupsCloseByTheirClose() {
        val me = signIn("13800000066")
        SharedPreferenceUtil.setUser("""{"uid": ${me.uid}, "nickname": "${me.nickname}"}""")
        me.medals.add(medal(1, "First win", "2026-12-01 10:00:00"))
        val wall = Robolectric.buildActivity(PersonMedalWallActivity::class.java).setup().visible().get()
        val root = wall.window.decorView as android.view.ViewGroup
        await("medals", root) { root.text("First win") != null }
        fun closes(open: android.view.View) {
            open.touch()
            var close: android.view.View? = null
            await("a medal popup", root) { root.getChildAt(root.childCount - 1).takeIf { it is com.lxj.xpopup.core.BasePopupView }
                ?.findViewById<android.view.View>(R.id.ic_close)?.takeIf { it.onScreen() != null }?.also { close = it } != null }
            close!!.touch()
            await("the popup closed", root) { !close!!.isShown }
        }
        closes(wall.findViewById(R.id.madel_share))
        closes(root.text("First win")!!)
    }

    /** The share card names its medals readably on its dark colour, and shows once: as the preview, not itself under the share choices. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theShareCardReadsAndShowsOnce() {
        val me = signIn("13800000067")
        SharedPreferenceUtil.setUser("""{"uid": ${me.uid}, "nickname": "${me.nickname}"}""")
        me.medals.add(medal(1, "Won 1", "2026-12-01 10:00:00"))
        val wall = Robolectric.buildActivity(PersonMedalWallActivity::class.java).setup().visible().get()
        val root = wall.window.decorView as android.view.ViewGroup
        await("medals", root) { root.text("Won 1") != null }
        wall.findViewById<android.view.View>(R.id.madel_share).touch()
        val popup = { root.getChildAt(root.childCount - 1) }
        await("the share popup", root) { popup().findViewById<android.widget.ImageView>(R.id.preview)?.drawable != null }
        val card = popup().findViewById<android.view.View>(R.id.medal_container)
        assertEquals(null, card.onScreen())
        val cell = popup().findViewById<android.view.ViewGroup>(R.id.item_medal_0)
        val name = cell.findViewById<android.widget.TextView>(R.id.medal_name)
        assertEquals("Won 1", name.text.toString())
        val luminance = listOf(name.currentTextColor, (cell.background as android.graphics.drawable.ColorDrawable).color).map { android.graphics.Color.luminance(it) + 0.05f }
        assertTrue("contrast", luminance.max() / luminance.min() >= 4.5f)
    }
}

package com.valvavia.sly.android.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.OweRecommendRoomActivity
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.dialog.CheckRoomPasswordPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 24: the room tab lists the open rooms; tapping one logs into it and opens it; a locked room asks its password first. */
@RunWith(RobolectricTestRunner::class)
class RelayRoomFragmentTest : JobTest() {
    private fun opened(): Intent? = awaitStarted(RoomDetailActivityV2::class.java)

    @Test
    fun aListedRoomOpensWhenTapped() {
        val me = signIn("13800000051")
        CacheMemoryStaticUtils.remove("room_frament_open_room") // an earlier test's room open, kept in memory
        // An earlier test's game, kept by the float ball (no main screen here asks it again), would ask to leave it first.
        com.valvavia.sly.android.common.GameFloatBallManager.getInstance().reset()
        backend.signIn("13800000052")
        val host = backend.accounts["13800000052"]!!
        backend.rooms["777"] = Backend.Room("777", "Boss rush", host.uid, "").apply { members.add(host.uid) }

        val tab = host(RelayRoomFragment.newInstance())
        await("room row") { tab.requireView().text("Boss rush") != null }
        tab.requireView().text("Boss rush")!!.tap()

        assertEquals("777", opened()!!.getStringExtra(BaseActivity.EXTRA_ROOM_ID))
        assertEquals(setOf(host.uid, me.uid), synchronized(backend) { backend.rooms["777"]!!.members.toSet() })
    }

    /** The rooms section's more link opens its page, which lists the section's rooms. */
    @Test
    fun theSectionsMoreLinkListsItsRooms() {
        signIn("13800000053")
        CacheMemoryStaticUtils.remove("room_frament_open_room") // an earlier test's room open, kept in memory
        backend.signIn("13800000054")
        val host = backend.accounts["13800000054"]!!
        backend.rooms["779"] = Backend.Room("779", "Night shift", host.uid, "").apply { members.add(host.uid) }
        val tab = host(RelayRoomFragment.newInstance()).requireView()
        await("more link", tab) { tab.findViewById<View>(R.id.item_more)?.onScreen() != null }
        tab.findViewById<View>(R.id.item_more).touch()
        val more = Robolectric.buildActivity(OweRecommendRoomActivity::class.java, started(OweRecommendRoomActivity::class.java)).setup().get()
        await("the section's room", more.window.decorView) { more.window.decorView.text("Night shift")?.onScreen() != null }
    }

    /** From the main screen's room tab: a locked room opens once its password is given. */
    private fun tapLockedRoom(phone: String): View {
        signIn(phone)
        CacheMemoryStaticUtils.remove("room_frament_open_room") // an earlier test's room open, kept in memory
        backend.signIn("13800000059")
        backend.rooms["778"] = Backend.Room("778", "Locked den", backend.accounts["13800000059"]!!.uid, "MTIzNA==")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val bar = main.findViewById<BottomNavigationView>(R.id.nav_view)
        bar.findViewById<View>(bar.menu.getItem(1).itemId).tap()
        val decor = main.window.decorView
        await("room row", decor) { decor.text("Locked den") != null }
        decor.text("Locked den")!!.tap()
        return decor
    }

    /** The password prompt over the screen, once it shows. */
    private fun View.passwordPopup(): View {
        await("password popup", this) { findViewById<EditText>(R.id.room_password_et)?.isShown == true }
        return generateSequence(findViewById<View>(R.id.room_password_et)) { it.parent as? View }.first { it is CheckRoomPasswordPopup }
    }

    private fun View.givePassword(password: String) = passwordPopup().run {
        findViewById<EditText>(R.id.room_password_et).setText(password)
        findViewById<View>(R.id.ok_tv).touch()
    }

    @Test
    fun aLockedRoomOpensAfterItsPassword() {
        val decor = tapLockedRoom("13800000053")
        decor.givePassword("1234")
        assertEquals("778", opened()!!.getStringExtra(BaseActivity.EXTRA_ROOM_ID))
    }

    /** A wrong password is refused and asked again; a cancelled prompt leaves the user out. */
    @Test
    fun aWrongPasswordIsRefused() {
        val me = tapLockedRoom("13800000054")
        me.givePassword("4321")
        await("refusal") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() == "wrong password" }
        me.passwordPopup().findViewById<View>(R.id.cancel_tv).performClick()
        settle()
        assertNull(started(RoomDetailActivityV2::class.java))
        assertEquals(0, synchronized(backend) { backend.rooms["778"]!!.members.size })
    }
}

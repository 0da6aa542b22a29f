package com.valvavia.sly.android.dialog.person

import android.view.View
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.InviteIntimacyActivityTest.Companion.open
import com.valvavia.sly.android.activity.WebViewActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import backend.Backend
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import org.robolectric.RobolectricTestRunner

/** Job 58: a request the backend sends to customer service (code 20121) offers it, and the offer opens the help centre. */
@RunWith(RobolectricTestRunner::class)
class ContactCsPopupTest : JobTest() {
    @Test
    fun aLimitedAccountIsSentToCustomerService() {
        val me = signIn("13800000581")
        me.barred = true
        val friend = backend.signIn("13800000582").let { backend.accounts["13800000582"]!! }
        val screen = open(backend, friend.uid)
        await("gifts") { backend.requests.any { it.requestUrl?.encodedPath == "/api/v3/user/card/goods/total" } }
        screen.binding!!.e.performClick()
        screen.binding!!.c.performClick()

        await("offer") { screen.window.decorView.findViewById<View>(R.id.btn_ok) != null }
        screen.window.decorView.findViewById<View>(R.id.btn_ok).performClick()
        val page = started(WebViewActivity::class.java)?.getStringExtra("url").orEmpty()
        assertTrue(page, page.contains("/helpCenter/new"))
        synchronized(backend) { assertTrue(me.shipInvites.isEmpty()) }
    }

    /** A room's more-menu leads to customer service: its entry is asked of the backend and the help centre opens. */
    @Test
    fun aRoomsMoreMenuLeadsToCustomerService() {
        signIn("13800000583")
        backend.signIn("13800000584")
        val host = backend.accounts["13800000584"]!!
        backend.rooms["5801"] = Backend.Room("5801", "Late night relay", host.uid, "").apply { members.add(host.uid) }
        val from = Robolectric.buildActivity(Host::class.java).setup().get()
        from.joinRoom("2", "5801")
        val room = Robolectric.buildActivity(RoomDetailActivityV2::class.java, awaitStarted(RoomDetailActivityV2::class.java)).setup().get()
        await("room", room.window.decorView) { room.getGameRoomBean()?.room?.roomName == "Late night relay" }
        room.findViewById<View>(R.id.btn_more_v2).performClick()
        val item = room.getString(R.string.room_contact)
        await("more menu", room.window.decorView) { room.window.decorView.text(item) != null }
        room.window.decorView.text(item)!!.tap()
        var page = ""
        await("help centre") { page = started(WebViewActivity::class.java)?.getStringExtra("url") ?: page; page.contains("/helpCenter/new") }
        assertTrue(backend.requests.any { it.requestUrl?.encodedPath == "/api/web/v1/kf/info" })
    }
}

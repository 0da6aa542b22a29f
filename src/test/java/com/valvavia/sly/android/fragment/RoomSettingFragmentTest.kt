package com.valvavia.sly.android.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.room.RoomSettingPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 25: the room settings form fills from the room; a name with a file-name sign or a password other than 4 digits is refused; a cleared password opens the room. */
@RunWith(RobolectricTestRunner::class)
class RoomSettingFragmentTest : JobTest() {
    @Test
    fun theSettingsKeepTheNameAndPasswordRules() {
        val me = signIn("13800000251")
        backend.rooms["2501"] = Backend.Room("2501", "Locked room", me.uid, "MjAyNg==").apply { members.add(me.uid) }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        RoomSettingPopup(host, "2501", null).showPopup()
        val decor = host.window.decorView
        await("form filled", decor) { decor.findViewById<EditText>(R.id.room_name_edit)?.text?.toString() == "Locked room" }
        assertEquals("2026", decor.findViewById<EditText>(R.id.password_edit).text.toString())
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
        fun save(name: String, password: String) {
            decor.findViewById<EditText>(R.id.room_name_edit).setText(name)
            decor.findViewById<EditText>(R.id.password_edit).setText(password)
            decor.findViewById<View>(R.id.save_btn).touch()
        }

        save("Open|room", "")
        await("bad name refused") { toast()?.startsWith("房间名称中不能包含") == true }
        save("Open room", "20261")
        await("long password refused") { toast() == "Room pw hint" }
        settle()
        assertTrue(backend.requests.none { it.requestUrl!!.encodedPath == "/japi/yoo/v2/room/update" })
        save("Open room", "")
        await("room opened up") { synchronized(backend) { backend.rooms["2501"]!!.let { it.name == "Open room" && it.password.isEmpty() } } }
    }

    @Test
    fun aSaveBeforeTheRoomCameSendsNothing() {
        val me = signIn("13800000252")
        backend.rooms["2502"] = Backend.Room("2502", "Slow room", me.uid, "").apply { members.add(me.uid) }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val decor = host.window.decorView
        // the backend holds its answers: the room's details have not come when save is touched
        synchronized(backend) {
            RoomSettingPopup(host, "2502", null).showPopup()
            settle()
            decor.findViewById<EditText>(R.id.room_name_edit).setText("New name")
            decor.findViewById<View>(R.id.save_btn).touch()
        }
        await("form filled", decor) { decor.findViewById<EditText>(R.id.room_name_edit)?.text?.toString() == "Slow room" }
        assertTrue(backend.requests.none { it.requestUrl!!.encodedPath == "/japi/yoo/v2/room/update" })
    }
}

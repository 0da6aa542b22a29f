package com.valvavia.sly.android.activity

import android.view.View
import backend.Backend
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 42: the contacts' add-friends page lists the users the user follows, each with the party game they are in. */
@RunWith(RobolectricTestRunner::class)
class ContactsActivityTest : JobTest() {
    @Test
    fun addFriendsListsAFollowedUserInAPartyRoom() {
        val me = signIn("13800000421")
        val friend = backend.run { signIn("13800000422"); accounts["13800000422"]!! }.apply { nickname = "Dune" }
        me.follows.add(friend.uid)
        backend.games.add(JsonObject().apply { addProperty("id", 7); addProperty("name", "Flight chess") })
        backend.rooms["5010"] = Backend.Room("5010", "Dune's room", friend.uid, "").apply { members.add(friend.uid) }
        backend.roomGames["5010"] = 7
        val contacts = Robolectric.buildActivity(ContactsActivity::class.java).setup().get()
        await("contacts", contacts.window.decorView) { contacts.findViewById<View>(R.id.add_friends_view)?.isShown == true }
        contacts.findViewById<View>(R.id.add_friends_view).touch()
        val page = Robolectric.buildActivity(AddFriendsActivity::class.java, started(AddFriendsActivity::class.java)).setup().get()
        val root = page.window.decorView
        await("the friend in a party game", root) { root.text("Dune")?.onScreen() != null && root.text("Flight chess") != null && root.text("跟随") != null }
    }
}

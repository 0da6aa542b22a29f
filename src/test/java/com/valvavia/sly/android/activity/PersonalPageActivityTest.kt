package com.valvavia.sly.android.activity

import android.widget.TextView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Jobs 53/54: another user's page shows their name; following them there is kept by the backend and the button says so. */
@RunWith(RobolectricTestRunner::class)
class PersonalPageActivityTest : JobTest() {
    @Test
    fun followingFromAUsersPage() {
        val me = signIn("13800000101")
        backend.signIn("13800000102")
        val other = backend.accounts["13800000102"]!!.apply { nickname = "Kestrel" }

        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), PersonalPageActivity::class.java)
            .putExtra(PersonalPageActivity.TARGET_USER_ID_KEY, other.uid.toString())
        val page = Robolectric.buildActivity(PersonalPageActivity::class.java, intent).setup().get()
        val button = page.findViewById<TextView>(R.id.action_follow_des)
        await("their page") { page.window.decorView.text("Kestrel") != null && button.text.toString() == "关注" }

        page.findViewById<android.view.View>(R.id.action_follow).performClick()
        await("followed") { button.text.toString() == "已关注" }
        synchronized(backend) { assertEquals(setOf(other.uid), me.follows) }
    }

    /** The button follows the relation: one who follows me is followed back (mutual); unfollowing from its popup leaves them following me. */
    @Test
    fun followingBackMakesItMutualAndUnfollowingUndoesIt() {
        val me = signIn("13800000103")
        backend.signIn("13800000104")
        val other = backend.accounts["13800000104"]!!.apply { follows.add(me.uid) }
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), PersonalPageActivity::class.java)
            .putExtra(PersonalPageActivity.TARGET_USER_ID_KEY, other.uid.toString())
        val page = Robolectric.buildActivity(PersonalPageActivity::class.java, intent).setup().get()
        val button = page.findViewById<TextView>(R.id.action_follow_des)
        await("follow back") { button.text.toString() == "回关" }

        page.findViewById<android.view.View>(R.id.action_follow).performClick()
        await("mutual") { button.text.toString() == "互相关注" }
        page.findViewById<android.view.View>(R.id.action_follow).performClick()
        val decor = page.window.decorView
        await("follow menu") { decor.findViewById<android.view.View>(R.id.cancel_follows) != null }
        decor.findViewById<android.view.View>(R.id.cancel_follows).performClick()
        await("unfollowed") { button.text.toString() == "回关" }
        synchronized(backend) { assertEquals(emptySet<Long>(), me.follows) }
    }
}

package com.valvavia.sly.android.activity.society

import android.content.Intent
import android.widget.EditText
import backend.Backend
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 50: joining an open society from its page makes the user a member and leads to the society's main page. */
@RunWith(RobolectricTestRunner::class)
class SocietyDetailActivityTest : JobTest() {
    @Test
    fun joiningAnOpenSocietyMakesAMember() {
        val me = signIn("13800000091")
        backend.signIn("13800000092")
        val owner = backend.accounts["13800000092"]!!
        val society = Backend.Society("8001", "Owls", "late games", owner.uid, "1").apply { members.add(owner.uid) }
        backend.societies[society.societyNo] = society

        val intent = Intent(RuntimeEnvironment.getApplication(), SocietyDetailActivity::class.java).putExtra("societyNo", "8001")
        val page = Robolectric.buildActivity(SocietyDetailActivity::class.java, intent).setup().get()
        await("society name") { page.window.decorView.text("Owls") != null }
        page.findViewById<android.view.View>(R.id.join_action_tv).performClick()
        await("application form", page.window.decorView) { page.window.decorView.findViewById<EditText>(R.id.apply_content) != null }
        page.window.decorView.findViewById<EditText>(R.id.apply_content).setText("I play every night")
        page.window.decorView.findViewById<android.view.View>(R.id.apply_action).performClick()

        await("member") { me.uid in society.members }
        await("society main page") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SocietyMainActivity::class.java.name, next.component?.className)
    }
}

package com.valvavia.sly.android.activity

import android.widget.CheckedTextView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 42: whether strangers may message the user. */
@RunWith(RobolectricTestRunner::class)
class StrangerMessageSettingActivityTest : JobTest() {
    /** The page shows the kept choice; picking the other option clears the first and keeps the new one; the checked one takes no tap. */
    @Test
    fun theTwoOptionsExcludeEachOtherAndTheChoiceIsKept() {
        val me = signIn("13800000421")
        me.notifySettings["receiveStrangerMsg"] = 1
        val screen = Robolectric.buildActivity(StrangerMessageSettingActivity::class.java).setup().get()
        fun saves() = synchronized(backend) { backend.requests.count { it.requestUrl?.encodedPath == "/api/user/v1/message/notify/setting/save" } }
        val receive = screen.findViewById<CheckedTextView>(R.id.receive_option)
        val reject = screen.findViewById<CheckedTextView>(R.id.reject_option)
        await("kept choice") { receive.isChecked }
        assertEquals(false, reject.isChecked)
        await("choice sent back") { saves() == 1 } // the page sends the shown choice back; its answer comes in first
        settle()

        Thread.sleep(1_000) // past the options' one-tap-a-second guard
        reject.performClick()
        await("rejected") { synchronized(backend) { me.notifySettings["receiveStrangerMsg"] == 0 } }
        settle()
        assertEquals(listOf(false, true), listOf(receive.isChecked, reject.isChecked))

        val sent = saves()
        Thread.sleep(1_000)
        reject.performClick()
        settle()
        assertEquals(sent, saves())
    }
}

package com.valvavia.sly.android.dialog.person

import android.view.View
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.InviteIntimacyActivityTest.Companion.open
import com.valvavia.sly.android.activity.WebViewActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
}

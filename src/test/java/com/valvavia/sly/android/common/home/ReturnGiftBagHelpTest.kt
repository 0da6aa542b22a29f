package com.valvavia.sly.android.common.home

import android.content.Intent
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.h5.TransparentWebViewActivity
import com.valvavia.sly.android.event.MainActDialogEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 64: the main screen's dialog queue asks for the user's return offer; an offer shown as a page opens it. */
@RunWith(RobolectricTestRunner::class)
class ReturnGiftBagHelpTest : JobTest() {
    private fun mainScreenAfterTheYouthStep() {
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
        EventBus.getDefault().post(MainActDialogEvent(MainActivity.DIALOG_PRIORITY_YOUTH_MODE)) // as the youth popup's close posts it
    }

    /** An offer shown as a page opens it; the page closed, the queue goes on to the membership check. */
    @Test
    fun aReturnOfferShownAsAPageOpensIt() {
        val me = signIn("13800000641")
        me.returnOffer = JsonObject().apply { addProperty("returnId", 7); addProperty("popType", 2) }
        mainScreenAfterTheYouthStep()
        var page: Intent? = null
        await("the return page") { page = page ?: started(TransparentWebViewActivity::class.java); page != null }
        assertTrue(page!!.getStringExtra("url")!!, page!!.getStringExtra("url")!!.endsWith("/commonh5/oldUser/popup7"))
        val shown = Robolectric.buildActivity(TransparentWebViewActivity::class.java, page).setup()
        assertFalse(backend.requests.any { it.requestUrl?.encodedPath == "/api/user/v1/member/info" })
        shown.get().finish()
        shown.pause().stop().destroy()
        await("the membership check") { backend.requests.any { it.requestUrl?.encodedPath == "/api/user/v1/member/info" } }
    }

    /** No offer (returnId 0): no page; the queue goes on to the membership check. */
    @Test
    fun noOfferOpensNothingAndTheQueueGoesOn() {
        signIn("13800000642")
        mainScreenAfterTheYouthStep()
        await("the membership check") { backend.requests.any { it.requestUrl?.encodedPath == "/api/user/v1/member/info" } }
        assertNull(started(TransparentWebViewActivity::class.java))
    }
}

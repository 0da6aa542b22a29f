package com.valvavia.sly.android.activity

import android.os.Bundle
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.jsbridge.BridgeWebView
import com.valvavia.sly.android.jsbridge.RoomWebView
import com.valvavia.sly.android.sdk.SlySdk
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 35: the DaiDai H5 pages load their page and answer the page's bridge calls. */
@RunWith(RobolectricTestRunner::class)
class DaiDaiPurseActivityTest : JobTest() {
    /** Calls a handler of the app as the H5 page does; returns what the app sent back to the page. */
    private fun BridgeWebView.call(handler: String, data: String, id: String): String {
        handleMessage(JsonObject().apply { addProperty("handlerName", handler); addProperty("data", data); addProperty("callbackId", id) }.toString())
        await("answer to $handler") { shadowOf(this).lastEvaluatedJavascript?.contains(id) == true }
        return shadowOf(this).lastEvaluatedJavascript
    }

    @Test
    fun thePurseSignsItsPageInAsTheUser() {
        val me = signIn("13800000351")
        val url = System.getProperty(SlySdk.BACKEND_PROPERTY) + "/purse"
        Robolectric.buildActivity(Host::class.java).setup().get().routeTarget(9, Bundle().apply { putString("url", url) })
        val screen = Robolectric.buildActivity(DaiDaiPurseActivity::class.java, started(DaiDaiPurseActivity::class.java)).setup().get()
        val web = screen.webView!!
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        val answer = web.call("__getUserInfo", "", "cb_user")
        assertTrue(answer, answer.contains("${me.uid}") && answer.contains(SharedPreferenceUtil.getToken()))
    }

    @Test
    fun thePartyRoomLoadsItsRoomAndJoinsTheChannelThePageAsks() {
        val login = JsonObject().apply { addProperty("uid", "3502"); addProperty("token", "t3502") }
        PartyChatRoomActivity.LAUNCHER.start(Robolectric.buildActivity(Host::class.java).setup().get(), "3501", login)
        val screen = Robolectric.buildActivity(PartyChatRoomActivity::class.java, started(PartyChatRoomActivity::class.java)).setup().get()
        val web = screen.findViewById<RoomWebView>(R.id.webView)
        assertEquals(System.getProperty(SlySdk.BACKEND_PROPERTY) + "/room/3501?uid=3502&token=t3502", shadowOf(web).lastLoadedUrl)

        val user = web.call("__getUserInfo", "", "cb_user")
        assertTrue(user, user.contains("3502") && user.contains("t3502"))
        val joined = web.call("__joinChannel", """{"agoraAppID":"app","token":"rtc","channel":"dd3501","uid":"3502","type":"audience"}""", "cb_join")
        assertTrue(joined, joined.contains("\\\"responseData\\\":\\\"0\\\""))
        assertNotNull(web.mRtcEngine)
    }
}

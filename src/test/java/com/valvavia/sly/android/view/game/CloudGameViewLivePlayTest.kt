package com.valvavia.sly.android.view.game

import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 23, as far as the project's code goes (the stream itself needs a device): the game view's live
 * player asks the stream host for the view URL of the watched game with the viewer's token, as a
 * bearer token; watching again with the same connect info does not prefix the token twice.
 */
@RunWith(RobolectricTestRunner::class)
class CloudGameViewLivePlayTest : JobTest() {
    @Test
    fun theLivePlayerAsksForTheGamesViewUrl() {
        signIn("13800000471")
        val screen = Robolectric.buildActivity(Host::class.java).setup().get()
        val view = CloudGameView(screen)
        screen.setContentView(view)
        val info = ConnectInfo().apply { token = "tk-9"; serial = "S-9"; viewType = "rtc" }

        view.startLivePlay(info, null)
        view.startLivePlay(info, null)
        val asked = { backend.requests.filter { it.requestUrl?.encodedPath == "/game/sdk/gm/getViewUrl" } }
        await("view URL asked twice") { asked().size == 2 }
        asked().forEach { request ->
            assertEquals("Bearer tk-9", request.getHeader("Authorization"))
            val data = JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject.getAsJsonObject("data")
            assertEquals("S-9", data.get("serial").asString)
            assertEquals("rtc", data.get("type").asString)
        }
    }
}

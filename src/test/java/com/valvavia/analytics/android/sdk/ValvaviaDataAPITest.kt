package com.valvavia.analytics.android.sdk

import collector.AnalyticsCollector
import com.google.gson.JsonObject
import com.valvavia.analytics.android.sdk.net.RequestClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class ValvaviaDataAPITest {
    private fun AnalyticsCollector.await(event: String): JsonObject? {
        repeat(100) {
            records().firstOrNull { it["event"]?.asString == event }?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun props(vararg pairs: Pair<String, Any>) =
        JSONObject().put("event_properties", JSONObject(mapOf(*pairs)).toString())

    @Test
    fun trackedEventReachesTheCollectorAndAFailedSendIsResentWhenCacheIsOpen() {
        val collector = AnalyticsCollector()
        RequestClient.sBusinessServerUrl = collector.url()
        ValvaviaDataAPI.init(RuntimeEnvironment.getApplication())
        val api = ValvaviaDataAPI.sharedInstance()
        api.login("u1")

        api.track("buy", props("goods" to 7))
        val record = collector.await("buy")
        assertNotNull(record)
        assertEquals("sdk_app_common_001", record!!["mq"].asString)
        assertEquals("u1", record["uid"].asString)
        assertEquals(7, JSONObject(URLDecoder.decode(record["event_properties"].asString, "UTF-8")).getInt("goods"))

        val down = AnalyticsCollector().apply { stop() }
        api.setOpenCache(true)
        RequestClient.sBusinessServerUrl = down.url()
        api.track("lost", props("n" to 1))
        RequestClient.sBusinessServerUrl = collector.url()
        api.track("next", props("n" to 2))
        assertNotNull(collector.await("next"))
        assertNotNull(collector.await("lost"))
        collector.stop()
    }

    @Test
    fun aViewScreenWithoutPropertiesIsSentWithItsPage() {
        val collector = AnalyticsCollector()
        RequestClient.sBusinessServerUrl = collector.url()
        ValvaviaDataAPI.init(RuntimeEnvironment.getApplication())

        ValvaviaDataAPI.sharedInstance().trackViewScreen("home", null)
        val record = collector.await("\$AppViewScreen")
        assertNotNull(record)
        assertEquals("home", JSONObject(URLDecoder.decode(record!!["event_properties"].asString, "UTF-8")).getString("page_url"))
        collector.stop()
    }
}

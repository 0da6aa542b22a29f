package com.valvavia.sly.android.common

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.NodeBean
import com.valvavia.sly.android.dialog.SelectNodePopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Job 16's rules: a refused start shows the backend's reason; a mod chosen for a start goes with that start only;
 * of the nodes offered only an open one can be picked, one is needed, and the picked one goes with the start;
 * the nodes pinged go with the next start, but for one that did not answer.
 */
@RunWith(RobolectricTestRunner::class)
class GameManagerStartRulesTest : JobTest() {
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()

    @Test
    fun aRefusedStartShowsTheReason() {
        signIn("13800000402")
        GameManager.getInstance().startGame(999L)
        await("refusal shown") { toast() == "game not found" }
    }

    @Test
    fun aModGoesWithOneStartOnly() {
        val me = signIn("13800000403")
        backend.games.add(JsonParser.parseString("""{"id": 43, "name": "Mod Land"}""").asJsonObject)
        GameManager.getInstance().startGame(43L, modId = 7L)
        await("first start") { synchronized(backend) { backend.sessions.isNotEmpty() } }
        synchronized(backend) { assertEquals("7", backend.sessions.values.single().get("modId").asString) }
        assertNull(CacheMemoryStaticUtils.get<Any>("associated_mod_id"))

        synchronized(backend) { backend.sessions.clear() }
        GameManager.getInstance().startGame(43L)
        await("second start") { synchronized(backend) { backend.sessions.isNotEmpty() } }
        synchronized(backend) {
            assertNull(backend.sessions.values.single().get("modId"))
            assertEquals(me.uid, backend.sessions.values.single().get("uid").asLong)
        }
    }

    @Test
    fun onlyAnOpenNodeIsPickedAndGoesWithTheStart() {
        signIn("13800000404")
        backend.games.add(JsonParser.parseString("""{"id": 44, "name": "Node Land"}""").asJsonObject)
        val screen = Robolectric.buildActivity(Host::class.java).setup().get()
        val popup = SelectNodePopup(screen, mutableListOf(NodeBean(status = 2, name = "East", id = 5), NodeBean(status = 1, name = "West", id = 6)))
        popup.showPopup()
        settle()
        val rows = popup.findViewById<RecyclerView>(R.id.recycler_view)
        fun tap(row: Int) = rows.getChildAt(row).findViewById<View>(R.id.ll_select_node_main).performClick()
        val ok = popup.findViewById<View>(R.id.btn_ok)

        tap(0)
        ok.performClick()
        assertEquals("请选择游戏区服", toast())
        tap(1); tap(1)
        ShadowToast.reset()
        ok.performClick()
        assertEquals("请选择游戏区服", toast())
        assertTrue(popup.isShow)

        tap(1)
        ok.performClick()
        await("popup closed") { !popup.isShow }
        GameManager.getInstance().startGame(44L)
        await("the start") { synchronized(backend) { backend.sessions.isNotEmpty() } }
        synchronized(backend) { assertEquals("6", backend.sessions.values.single().get("nodeId").asString) }
    }

    @Test
    fun theNextStartSendsTheDelaysOfTheNodesThatAnswered() {
        signIn("13800000406")
        synchronized(backend) {
            backend.games.add(JsonParser.parseString("""{"id": 46, "name": "Ping Land"}""").asJsonObject)
            backend.nodes.add(JsonParser.parseString("""{"id": 7, "pingIp": "127.0.0.1", "status": 1}""").asJsonObject)
            backend.nodes.add(JsonParser.parseString("""{"id": 8, "pingIp": "node.invalid", "status": 1}""").asJsonObject)
        }
        // No node pinged yet, as at the app's first start.
        GameManager.getInstance().getPingResults().clear()
        GameManager.getInstance().startGame(46L)
        await("first start") { synchronized(backend) { backend.sessions.isNotEmpty() } }
        synchronized(backend) {
            assertNull(backend.sessions.values.single().get("nodeDelay"))
            backend.sessions.clear()
        }
        await("nodes pinged") { GameManager.getInstance().getPingResults().isNotEmpty() }
        GameManager.getInstance().startGame(46L)
        await("second start") { synchronized(backend) { backend.sessions.isNotEmpty() } }
        val delays = synchronized(backend) { JsonParser.parseString(backend.sessions.values.single().get("nodeDelay").asString).asJsonArray }
        assertEquals(listOf(7L), delays.map { it.asJsonObject.get("id").asLong })
    }
}

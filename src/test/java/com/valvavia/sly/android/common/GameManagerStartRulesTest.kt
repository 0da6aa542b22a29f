package com.valvavia.sly.android.common

import android.widget.TextView
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 16's rules: a refused start shows the backend's reason; a mod chosen for a start goes with that start only. */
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
        await("first start") { backend.sessions.isNotEmpty() }
        assertEquals("7", backend.sessions.values.single().get("modId").asString)
        assertNull(CacheMemoryStaticUtils.get<Any>("associated_mod_id"))

        backend.sessions.clear()
        GameManager.getInstance().startGame(43L)
        await("second start") { backend.sessions.isNotEmpty() }
        assertNull(backend.sessions.values.single().get("modId"))
        assertEquals(me.uid, backend.sessions.values.single().get("uid").asLong)
    }
}

package com.valvavia.sly.android.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Job 11: the game list of a category narrows to a typed keyword; a keyword with a character a file name can't hold is refused and nothing is sent. */
@RunWith(RobolectricTestRunner::class)
class IndexOperationSearchActivityV2Test : JobTest() {
    @Test
    fun aKeywordNarrowsTheListAndASpecialCharacterIsRefused() {
        signIn("13800000224")
        backend.games.add(JsonObject().apply { addProperty("id", 301); addProperty("name", "Turbo Lane") })
        backend.games.add(JsonObject().apply { addProperty("id", 302); addProperty("name", "Quiet Farm") })
        // As the card page opens it: a category and its name.
        val intent = Intent(RuntimeEnvironment.getApplication(), IndexOperationSearchActivityV2::class.java)
            .putExtra(IndexOperationSearchActivityV2.EXTRA_CATEGORY_ID, "7").putExtra(IndexOperationSearchActivityV2.EXTRA_CATEGORY_NAME, "可用游戏")
        val search = Robolectric.buildActivity(IndexOperationSearchActivityV2::class.java, intent).setup().get()
        val root = search.window.decorView
        await("category games", root) { root.text("Turbo Lane") != null && root.text("Quiet Farm") != null }

        val box = search.findViewById<EditText>(R.id.et_search)
        box.setText("Turbo")
        await("narrowed list", root) { root.text("Quiet Farm") == null && root.text("Turbo Lane") != null }
        val sent = backend.requests.size
        box.setText("Tur*")
        await("refusal") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.startsWith("搜索关键词中不能包含") == true }
        settle()
        assertEquals(sent, backend.requests.size)
        assertNotNull(root.text("Turbo Lane"))
    }
}

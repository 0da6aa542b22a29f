package com.valvavia.sly.android.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.society.ClubArchiveActivity
import com.valvavia.sly.android.bean.society.ArchiveBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Job 20's rules for giving a save to the society: an already shared save can't be picked, a save and a remark
 * (not blank) are needed; the picked save goes to the backend with its remark and the society's archives open.
 */
@RunWith(RobolectricTestRunner::class)
class ChooseArchiveActivityTest : JobTest() {
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    @Test
    fun onlyAnUnsharedSaveWithARemarkIsGiven() {
        val me = signIn("13800000421")
        me.archives.add(JsonParser.parseString("""{"id": 81, "gameId": 88, "type": 1}""").asJsonObject)
        val saves = arrayListOf(ArchiveBean("Autumn", 88, 81, 0, 1), ArchiveBean("Winter", 88, 82, 1, 2))
        val intent = Intent(RuntimeEnvironment.getApplication(), ChooseArchiveActivity::class.java)
            .putExtra(ChooseArchiveActivity.EXTRA_ARCHIVE_LIST, saves)
            .putExtra(ChooseArchiveActivity.EXTRA_GAME_ID, 88L)
            .putExtra(ChooseArchiveActivity.EXTRA_GAME_NAME, "Star Farm")
        val screen = Robolectric.buildActivity(ChooseArchiveActivity::class.java, intent).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.rv_archive)
        val submitView = screen.window.decorView.text("提交")!!
        // The submit button lets one tap a second through.
        fun submit() { Thread.sleep(1000); submitView.performClick() }

        rows.getChildAt(1).performClick()
        submit()
        assertEquals("请选择存档", toast())

        rows.getChildAt(0).performClick()
        screen.findViewById<EditText>(R.id.et_archive_remark).setText("   ")
        submit()
        assertEquals("请添加存档说明", toast())
        assertNull(started(ClubArchiveActivity::class.java))

        screen.findViewById<EditText>(R.id.et_archive_remark).setText("Boss rush")
        submit()
        var club: Intent? = null
        await("the society's archives", screen.window.decorView) { club = club ?: started(ClubArchiveActivity::class.java); club != null }
        synchronized(backend) {
            assertEquals(1, me.archives.single().get("share").asInt)
            assertEquals("Boss rush", me.archives.single().get("shareRemark").asString)
        }
    }

    /** A lone save already shared is not picked in advance. */
    @Test
    fun aLoneSharedSaveIsNotPicked() {
        signIn("13800000422")
        val intent = Intent(RuntimeEnvironment.getApplication(), ChooseArchiveActivity::class.java)
            .putExtra(ChooseArchiveActivity.EXTRA_ARCHIVE_LIST, arrayListOf(ArchiveBean("Winter", 88, 82, 1, 2)))
            .putExtra(ChooseArchiveActivity.EXTRA_GAME_ID, 88L)
            .putExtra(ChooseArchiveActivity.EXTRA_GAME_NAME, "Star Farm")
        val screen = Robolectric.buildActivity(ChooseArchiveActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.et_archive_remark).setText("Boss rush")
        screen.window.decorView.text("提交")!!.performClick()
        assertEquals("请选择存档", toast())
    }
}

package com.valvavia.sly.android.fragment

import android.view.View
import android.widget.EditText
import com.valvavia.sly.android.activity.society.ClubArchiveActivity
import com.valvavia.sly.android.activity.society.ClubEditActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 20: the user's game saves are listed; a save made public from its menu is kept so by the backend and shown so. */
@RunWith(RobolectricTestRunner::class)
class MyArchiveFragmentTest : JobTest() {
    private val save = JsonObject().apply {
        addProperty("id", 71); addProperty("gameId", 88); addProperty("gameName", "Star Farm"); addProperty("gameLogo", "")
        addProperty("gameStatus", 1); addProperty("archiveRemark", "Autumn, year 2"); addProperty("createTime", "1765000000000")
        addProperty("updateTime", "1765000000000"); addProperty("ownerId", 0); addProperty("societyNo", ""); addProperty("type", 1)
    }

    /** Lists the saves and picks [action] from the first one's menu. */
    private fun act(action: String): View {
        val fragment = host(MyArchiveFragment.newInstance())
        val view = fragment.requireView()
        await("the saves", view) { view.text("Star Farm") != null }
        view.findViewById<View>(R.id.more_img).performClick()
        settle()
        val decor = fragment.requireActivity().window.decorView
        decor.text(action)!!.tap()
        return view
    }

    @Test
    fun aSaveMadePublicShowsAsPublic() {
        val me = signIn("13800000351")
        me.archives.add(save)
        val view = act("设为公开")
        await("the public save", view) { view.text("已公开") != null }
        synchronized(backend) { assertTrue(me.archives.single().get("type").asInt == 2) }
    }

    /** From the archives page's own tab, the remark written on the edit page the menu opens is kept by the backend and shows in the list. */
    @Test
    fun aSavesRemarkEditedShowsInTheList() {
        val me = signIn("13800000353")
        me.archives.add(save)
        val club = Robolectric.buildActivity(ClubArchiveActivity::class.java).setup().get()
        val decor = club.window.decorView
        await("the tabs", decor) { decor.text("我的存档") != null }
        decor.text("我的存档")!!.tap()
        await("the saves", decor) { decor.text("Star Farm")?.onScreen() != null }
        generateSequence(decor.text("Star Farm") as View) { it.parent as? View }.first { it.findViewById<View>(R.id.more_img) != null }
            .findViewById<View>(R.id.more_img).touch()
        await("the menu", decor) { decor.text("编辑存档说明") != null }
        decor.text("编辑存档说明")!!.tap() // the menu's placeholder rows (bottom_list_item_view) are too narrow for a finger
        val asked = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val edit = Robolectric.buildActivity(ClubEditActivity::class.java, asked).setup().get()
        edit.findViewById<EditText>(R.id.edit_content).setText("Winter, year 3")
        edit.findViewById<View>(R.id.item_tv).touch()
        await("the remark kept") { synchronized(backend) { me.archives.single().get("archiveRemark").asString == "Winter, year 3" } && edit.isFinishing }
        shadowOf(club).receiveResult(asked, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        await("the new remark", decor) { decor.text("Winter, year 3")?.onScreen() != null }
    }

    @Test
    fun aRemovedSaveLeavesTheEmptyList() {
        val me = signIn("13800000352")
        me.archives.add(save)
        val view = act("移除")
        await("the empty list", view) { view.text("暂无存档记录") != null }
        synchronized(backend) { assertTrue(me.archives.isEmpty()) }
        assertNotNull(view.text("暂无存档记录"))
    }
}

package com.valvavia.sly.android.fragment

import android.view.View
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

package com.valvavia.sly.android.activity

import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 42: the black list shows the blocked users; one removed from it, once confirmed, is unblocked on the backend. */
@RunWith(RobolectricTestRunner::class)
class BlackListActivityTest : JobTest() {
    @Test
    fun aBlockedUserRemovedFromTheListIsUnblocked() {
        val me = signIn("13800000201")
        backend.signIn("13800000202")
        val kite = backend.accounts["13800000202"]!!.apply { nickname = "Kite" }
        me.blocks.add(kite.uid)

        val screen = Robolectric.buildActivity(BlackListActivity::class.java).setup().get()
        val root = screen.window.decorView
        await("blocked user", root) { root.text("Kite") != null }
        root.findViewById<android.view.View>(R.id.btn_remove).performClick()
        await("confirmation", root) { root.text("确定") != null }
        root.text("确定")!!.performClick()

        await("unblocked", root) { synchronized(backend) { me.blocks.isEmpty() } && root.text("Kite") == null }
    }

    /** Only the confirm button unblocks: a cancelled removal keeps the user blocked; with nobody blocked the list says so. */
    @Test
    fun aCancelledRemovalKeepsTheBlockAndAnEmptyListSaysSo() {
        val me = signIn("13800000203")
        backend.signIn("13800000204")
        val kite = backend.accounts["13800000204"]!!.apply { nickname = "Kite" }
        me.blocks.add(kite.uid)

        val screen = Robolectric.buildActivity(BlackListActivity::class.java).setup().get()
        val root = screen.window.decorView
        await("blocked user", root) { root.text("Kite") != null }
        root.findViewById<android.view.View>(R.id.btn_remove).performClick()
        await("confirmation", root) { root.text("取消") != null }
        root.text("取消")!!.performClick()
        settle()
        synchronized(backend) { assertEquals(setOf(kite.uid), me.blocks) }
        assertNotNull(root.text("Kite"))

        me.blocks.clear()
        val empty = Robolectric.buildActivity(BlackListActivity::class.java).setup().get().window.decorView
        await("empty note", empty) { empty.text("暂无黑名单") != null }
    }
}

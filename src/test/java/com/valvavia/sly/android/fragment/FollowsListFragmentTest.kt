package com.valvavia.sly.android.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 54: the follows and fans lists show whom the user follows and who follows them. */
@RunWith(RobolectricTestRunner::class)
class FollowsListFragmentTest : JobTest() {
    @Test
    fun theListsShowTheUsersFollowsAndFans() {
        val me = signIn("13800000001")
        val star = backend.signIn("13800000002").let { backend.accounts["13800000002"]!! }
        backend.signIn("13800000003")
        me.follows.add(star.uid)
        backend.accounts["13800000003"]!!.follows.add(me.uid)

        val view = host(FollowsListFragment.newInstance()).requireView()
        val follows = view.findViewById<RecyclerView>(R.id.follows_recycler_view)
        val fans = view.findViewById<RecyclerView>(R.id.fans_recycler_view)
        await("both lists") { follows.adapter != null && fans.adapter != null }
        assertEquals(1, follows.adapter!!.itemCount)
        assertEquals(1, fans.adapter!!.itemCount)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.follows_title).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.empty_view).visibility)
    }

    /** With no follows and no fans both lists hide and the empty view says nobody is followed. */
    @Test
    fun withNobodyBothListsHideAndTheEmptyViewShows() {
        signIn("13800000004")
        val view = host(FollowsListFragment.newInstance()).requireView()
        await("empty view", view) { view.text("暂未关注他人") != null }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.empty_view).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.follows_title).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.fans_recycler_view).visibility)
    }

    /** Job 42: five friends (who follow each other with the user) all show on one 720 x 1280 screen, and the last opens its chat by finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun fiveFriendsShowOnOneScreen() {
        val me = signIn("13800059000")
        val friends = listOf("Ivo", "Big Dun", "Mira", "Oake", "Tamsin").mapIndexed { i, name ->
            val phone = "1380005900${i + 1}"
            backend.signIn(phone)
            backend.accounts[phone]!!.apply { nickname = name; follows.add(me.uid); me.follows.add(uid) }
        }
        // As ContactsActivity.start opens it on its friends tab (index 0)
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.valvavia.sly.android.activity.ContactsActivity::class.java)
            .putExtra(com.valvavia.sly.android.fragment.im.ContactsFragment.tabIndexKey, 0)
        val contacts = Robolectric.buildActivity(com.valvavia.sly.android.activity.ContactsActivity::class.java, intent).setup().get()
        val root = contacts.window.decorView
        await("the five friends on screen", root) { friends.all { f -> root.text(f.nickname)?.onScreen()?.let { it.bottom <= 1280 } == true } }
        root.text("Tamsin")!!.touch()
        assertEquals(friends.last().uid.toString(), started(com.valvavia.sly.android.activity.im.P2PChatActivity::class.java)?.getStringExtra(com.valvavia.sly.android.fragment.im.P2PChatFragment.KEY_USER_ID))
    }

    /** The follows tab lists the special follows, then all whom the user follows, read as followed, and not a fan the user doesn't follow; a row's button (touched) opens its menu, whose 取消关注 unfollows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theFollowsTabReadsFollowedAndItsMenuUnfollows() {
        val me = signIn("13800059010")
        val (star, fan) = listOf("Star", "Fan").mapIndexed { i, name -> "1380005901${i + 1}".let { backend.signIn(it); backend.accounts[it]!!.apply { nickname = name } } }
        val ace = backend.run { signIn("13800059013"); accounts["13800059013"]!!.apply { nickname = "Ace" } }
        me.follows.addAll(listOf(star.uid, ace.uid))
        backend.specialFollows[me.uid] = mutableSetOf(ace.uid)
        fan.follows.add(me.uid)
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.valvavia.sly.android.activity.ContactsActivity::class.java)
            .putExtra(com.valvavia.sly.android.fragment.im.ContactsFragment.tabIndexKey, 1)
        val contacts = Robolectric.buildActivity(com.valvavia.sly.android.activity.ContactsActivity::class.java, intent).setup().visible().get()
        val root = contacts.window.decorView
        val follows = contacts.supportFragmentManager.fragments.filterIsInstance<com.valvavia.sly.android.fragment.im.ContactsFragment>().single().followsFragment!!.requireView()
        await("the follow", root) { follows.text("Star")?.onScreen() != null }
        assertEquals(null, follows.text("Fan"))
        await("the special follow in both sections", follows) { follows.texts().count { it == "Ace" } == 2 && follows.text("特别关注") != null }
        val button = { generateSequence<View>(follows.text("Star")) { it.parent as? View }.first { it.parent is RecyclerView }.findViewById<android.widget.TextView>(R.id.tv_follow_btn)!! }
        assertEquals("已关注", button().text.toString())
        button().touch()
        await("the menu", root) { root.text("取消关注")?.onScreen() != null }
        root.text("取消关注")!!.touch()
        await("unfollowed", root) { star.uid !in me.follows && button().text.toString() == "关注" }
    }

    /** A follow's menu reads its rows, then 取消, which (touched) closes it; its 设置备注 reads title, field, buttons, and keeps the remark typed (by finger). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theFollowMenusCancelClosesItAndItsRemarkIsKept() {
        val me = signIn("13800059020")
        val star = backend.run { signIn("13800059021"); accounts["13800059021"]!!.apply { nickname = "Star" } }
        me.follows.add(star.uid)
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.valvavia.sly.android.activity.ContactsActivity::class.java)
            .putExtra(com.valvavia.sly.android.fragment.im.ContactsFragment.tabIndexKey, 1)
        val root = Robolectric.buildActivity(com.valvavia.sly.android.activity.ContactsActivity::class.java, intent).setup().get().window.decorView
        await("the follow", root) { root.text("Star")?.onScreen() != null }
        val button = { generateSequence<View>(root.text("Star")) { it.parent as? View }.first { it.parent is RecyclerView }.findViewById<View>(R.id.tv_follow_btn)!! }
        button().touch()
        await("the menu", root) { root.text("取消")?.onScreen() != null }
        assertReadsDown(listOf("设为特别关注", "设置备注", "取消关注", "取消").map { root.text(it)!! })
        root.text("取消")!!.touch()
        await("the menu closed", root) { root.text("取消") == null }

        button().touch()
        await("the menu again", root) { root.text("设置备注")?.onScreen() != null }
        root.text("设置备注")!!.touch()
        fun popup() = (root as android.view.ViewGroup).let { it.getChildAt(it.childCount - 1) } // the list's search holds an et_input too
        await("the remark popup", root) { popup().findViewById<View>(R.id.btn_sure)?.onScreen() != null }
        popup().assertReadsDown(R.id.tv_title, R.id.et_input, R.id.btn_sure)
        popup().findViewById<android.widget.EditText>(R.id.et_input).setText("Old friend")
        popup().findViewById<View>(R.id.btn_sure).touch()
        await("the remark kept") { synchronized(backend) { me.remarks[star.uid] == "Old friend" } }
        com.valvavia.sly.android.db.RemarkDBManager.instance?.close() // the remark store is a singleton; the next tests reuse these uids
    }
}

package com.valvavia.sly.android.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}

package com.valvavia.sly.android.fragment

import android.widget.EditText
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The follows to choose from, as the share and invite popups list them: all of them, or those a search finds. */
@RunWith(RobolectricTestRunner::class)
class ChooseFollowsListFragmentTest : JobTest() {
    /** A search finding more follows than its page of 500 loads the rest as the list reaches its end, each follow once. */
    @Test
    fun aSearchsNextPageAddsTheFollowsLeft() {
        val me = signIn("13800059300")
        (1..501).forEach { i ->
            val phone = "1390000${"%04d".format(i)}"
            backend.signIn(phone)
            backend.accounts[phone]!!.apply { nickname = "Fan $i"; me.follows.add(uid) }
        }
        val choose = host(ChooseFollowsListFragment.newInstance())
        await("all the follows") { choose.adapter?.data?.size == 501 }

        choose.requireView().findViewById<EditText>(R.id.et_input).setText("Fan")
        val searches = { backend.requests.count { it.requestUrl?.encodedPath == "/japi/social/follow/list" && it.requestUrl?.queryParameter("keyword") == "Fan" } }
        await("the search's second page") { searches() == 2 && choose.adapter?.data?.size != 500 }
        settle()
        assertEquals(501, choose.adapter!!.data.map { it.followerId }.distinct().size)
        assertEquals(501, choose.adapter!!.data.size)
    }
}

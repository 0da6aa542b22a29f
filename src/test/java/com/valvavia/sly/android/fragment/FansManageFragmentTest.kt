package com.valvavia.sly.android.fragment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 28: the fan-team page counts the members of the user's own fan team and lists the teams the user joined. */
@RunWith(RobolectricTestRunner::class)
class FansManageFragmentTest : JobTest() {
    @Test
    fun theUsersTeamAndJoinedTeamsShow() {
        val me = signIn("13800000181")
        val fans = (182..184).map { backend.signIn("13800000$it"); backend.accounts["13800000$it"]!!.uid }
        backend.fanGroups[me.uid] = fans.toMutableSet()
        backend.fanGroups[fans[0]] = mutableSetOf(me.uid)

        val view = host(FansManageFragment.newInstance()).requireView()
        await("fan team", view) { view.findViewById<TextView>(R.id.fans_count).text.toString() == "团成员：3 人" }
        assertEquals("1", view.findViewById<TextView>(R.id.joined_count).text.toString())
        assertEquals(1, view.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}

package com.valvavia.sly.android.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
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

    /** The team's badge: a blank one or one with invalid characters is refused on the page; the backend's once-a-week refusal shows. */
    @Test
    fun aBadgeNeedsPlainTextAndChangesOnceAWeek() {
        val me = signIn("13800000185")
        backend.fanGroups[me.uid] = mutableSetOf()
        val page = host(FansManageFragment.newInstance())
        val view = page.requireView()
        await("fan team", view) { view.findViewById<View>(R.id.edit_fans_card).isShown }
        val root = page.requireActivity().window.decorView
        fun tip() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
        fun View.shown(id: Int): View? = if (this.id == id && isShown) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.shown(id) }
        fun rename(badge: String) {
            if (root.shown(R.id.message_text) == null) view.findViewById<View>(R.id.edit_fans_card).performClick()
            await("badge input", root) { root.shown(R.id.message_text) != null }
            (root.shown(R.id.message_text) as EditText).setText(badge)
            root.shown(R.id.btn_ok)!!.performClick()
        }

        rename("   ")
        assertEquals("请输入昵称", tip())
        rename("Owls\u0007")
        assertEquals("昵称包含无效字符", tip())
        assertEquals(null, synchronized(backend) { backend.fanCards[me.uid] })
        rename("Night owls")
        await("badge shown", view) { view.findViewById<TextView>(R.id.fans_card).text.toString() == "Night owls" }
        Thread.sleep(1000) // the edit button lets one tap through a second
        rename("Early birds")
        await("refusal") { tip() == "the badge changes once in 7 days" }
        assertEquals("Night owls", view.findViewById<TextView>(R.id.fans_card).text.toString())
        assertEquals("Night owls", synchronized(backend) { backend.fanCards[me.uid]?.first })
    }
}

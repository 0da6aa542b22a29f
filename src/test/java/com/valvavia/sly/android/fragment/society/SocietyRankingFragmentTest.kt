package com.valvavia.sly.android.fragment.society

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.society.SocietyRankingActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.activity.society.SocietySquareActivity
import com.valvavia.sly.android.bean.society.SocietyPersonalRanking
import com.valvavia.sly.android.bean.society.SocietyPersonalRankingBean
import com.valvavia.sly.android.bean.society.SocietyRanking
import com.valvavia.sly.android.bean.society.SocietyRankingBean
import com.valvavia.sly.android.http.ResponseItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import java.util.Calendar
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 51: the society ranking and the members' ranking list their top three, ranked, and the rest.
 * (Each page asks for its ranking by a key this build's code holds emptied, so the test hands each page its answer.) */
@RunWith(RobolectricTestRunner::class)
class SocietyRankingFragmentTest : JobTest() {
    /** The row's own view of an id, not one in its tag list's rows. */
    private fun ViewGroup.own(id: Int): TextView? =
        children.firstNotNullOfOrNull { if (it.id == id) it as? TextView else (it as? ViewGroup)?.takeIf { it !is RecyclerView }?.own(id) }

    /** The rank each row shows. */
    private fun ranks(list: ViewGroup, id: Int) = list.children.mapNotNull { (it as? ViewGroup)?.own(id)?.text?.toString() }.toList()

    @Test
    fun theRankingsListTheirTopThree() {
        signIn("13800000511")
        val clubs = (1..4).map { SocietyRanking(name = "Club $it", societyNo = "$it", categories = listOf("MOBA")) }
        val societies = host(SocietyRankingFragment.newInstance("周榜"))
        societies.updateData(ResponseItem<SocietyRankingBean>().apply { data = SocietyRankingBean(clubs.toMutableList(), clubs[3]) }, 0)
        val members = host(SocietyPersonalRankingFragment.newInstance("周榜"))
        members.updateData(ResponseItem<SocietyPersonalRankingBean>().apply {
            data = SocietyPersonalRankingBean(rankings = (1..4).map { SocietyPersonalRanking(rank = it, userId = it.toLong()) }.toMutableList())
        }, 0)
        settle()
        assertEquals(listOf("1", "2", "3", "4"), ranks(societies.binding!!.rankingList, R.id.society_ranking))
        assertEquals(listOf("1", "2", "3", "4"), ranks(members.binding!!.c, R.id.society_person_sort))
    }

    /** Jobs 50-52: the ranking page shows the week's ranking of a tab, and its month's when that is picked. */
    @Test
    fun theRankingPageShowsTheWeekAndTheMonthRanking() {
        signIn("13800000512")
        val page = Robolectric.buildActivity(com.valvavia.sly.android.activity.society.SocietyRankingActivity::class.java).setup().visible().get()
        fun shown() = page.supportFragmentManager.fragments.filterIsInstance<SocietyRankingContainerFragment>()
            .map { tab -> tab.childFragmentManager.fragments.filter { it.view?.isShown == true }.map { it.arguments?.getString("key") } }
        await("the week's rankings") { shown() == listOf(listOf("周榜"), listOf("周榜")) }
        page.findViewById<android.view.View>(R.id.society_rank_type_month).performClick() // on the first tab
        await("the month's ranking") { shown() == listOf(listOf("月榜"), listOf("周榜")) }
    }

    /** Jobs 50-52: the square's ranking opens the ranking page; its 社团榜, picked by finger, takes the page below
     * its bar: the societies it is handed (see above) show on screen, and its list is pulled to load again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theSocietyRankingShowsItsSocietiesAndPulls() {
        signIn("13800000513")
        val square = Robolectric.buildActivity(SocietySquareActivity::class.java).setup().visible().get()
        square.findViewById<View>(R.id.ranking).touch()
        val page = Robolectric.buildActivity(SocietyRankingActivity::class.java, awaitStarted(SocietyRankingActivity::class.java)).setup().visible().get()
        val root = page.window.decorView
        root.text(SocietyRankingContainerFragment.SOCIETY_TAB)!!.touch()
        var ranking: SocietyRankingFragment? = null
        await("the 社团榜's week") {
            ranking = page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SocietyRankingFragment>().firstOrNull { it.view?.isShown == true }
            ranking != null
        }
        val clubs = listOf("Owls", "Kites").mapIndexed { i, name -> SocietyRanking(name = name, societyNo = "${i + 1}", categories = listOf("MOBA")) }
        ranking!!.updateData(ResponseItem<SocietyRankingBean>().apply { data = SocietyRankingBean(clubs.toMutableList(), null) }, 0)
        await("both on screen", root) { listOf("Owls", "Kites").all { root.text(it)?.onScreen()?.let { at -> at.bottom <= 1280 } == true } }
        ranking!!.binding!!.rankingList.drag(400, fromY = 10f)
        assertTrue(ranking!!.binding!!.refreshLayout.isRefreshing)
    }

    /** Job 51: both rankings count down, a second a second, to the end of the period (ten seconds before a Monday 0:00, the end of day and week, two and a half seconds on they read eight). */
    @Test
    fun theRankingsCountDownToThePeriodsEnd() {
        signIn("13800005141")
        val now = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 20, 23, 59, 50); set(Calendar.MILLISECOND, 0) }.timeInMillis
        val societies = host(SocietyRankingFragment.newInstance("周榜"))
        val members = host(SocietyPersonalRankingFragment.newInstance("周榜"))
        societies.updateData(ResponseItem<SocietyRankingBean>().apply { data = SocietyRankingBean(mutableListOf(), null, now) }, 0)
        members.updateData(ResponseItem<SocietyPersonalRankingBean>().apply { data = SocietyPersonalRankingBean(currentTime = now, rankings = mutableListOf()) }, 0)
        shadowOf(Looper.getMainLooper()).idle()
        fun shown() = listOf(societies.binding!!.rankingCountdown.text.toString(), members.binding!!.d.text.toString())
        assertEquals(listOf("00:00:10", "00:00:10"), shown())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(listOf("00:00:08", "00:00:08"), shown())
    }

    /** Jobs 50-52: the user's own society, touched in the 社团榜, opens its main page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theOwnSocietyTouchedInTheRankingOpensItsPage() {
        val me = signIn("13800005151")
        backend.societies["5151"] = Backend.Society("5151", "Owls", "", me.uid, "1").apply { members.add(me.uid) }
        val page = Robolectric.buildActivity(SocietyRankingActivity::class.java).setup().visible().get()
        val root = page.window.decorView
        root.text(SocietyRankingContainerFragment.SOCIETY_TAB)!!.touch()
        var ranking: SocietyRankingFragment? = null
        await("the 社团榜's week") {
            ranking = page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SocietyRankingFragment>().firstOrNull { it.view?.isShown == true }
            ranking != null
        }
        val clubs = listOf("Kites" to "5152", "Owls" to "5151").map { (name, no) -> SocietyRanking(name = name, societyNo = no, categories = listOf("MOBA")) }
        ranking!!.updateData(ResponseItem<SocietyRankingBean>().apply { data = SocietyRankingBean(clubs.toMutableList(), null) }, 0)
        await("Owls on screen", root) { root.text("Owls")?.onScreen() != null }
        root.text("Owls")!!.touch()
        assertEquals("5151", awaitStarted(SocietyMainActivity::class.java).getStringExtra(SocietyMainActivity.EXTRA_SOCIETY_NO))
    }
}

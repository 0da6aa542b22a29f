package com.valvavia.sly.android.activity.search

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import backend.Backend
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.SwitchGameActivity
import com.valvavia.sly.android.activity.SwitchGameSearchActivity
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.fragment.search.SearchAllResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 67: a search finds the games, societies and circles whose names hold its keyword, each on its result tab. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : JobTest() {
    private fun search(screen: Activity, field: Int, keyword: String) =
        screen.findViewById<EditText>(field).apply { setText(keyword); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }

    @Test
    fun theHomeTabsSearchFindsGamesSocietiesAndCircles() {
        val me = signIn("13800000671")
        backend.games.add(JsonObject().apply { addProperty("id", 321); addProperty("name", "Comet Run") })
        backend.societies["6701"] = Backend.Society("6701", "Comet Club", "", me.uid, "1").apply { members.add(me.uid) }
        backend.groups[67L] = JsonObject().apply { addProperty("id", 67); addProperty("name", "Comet Circle") }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<View>(R.id.search_icon).tap()
        val page = Robolectric.buildActivity(SearchActivity::class.java, started(SearchActivity::class.java)).setup().visible().get()
        search(page, R.id.et_search, "Comet")

        val root = page.window.decorView
        val tabs = page.findViewById<TabLayout>(R.id.tab_search)
        listOf(1 to "Comet Run", 3 to "Comet Club", 5 to "Comet Circle").forEach { (tab, name) ->
            tabs.getTabAt(tab)!!.view.tap()
            await(name, root) { tabs.selectedTabPosition == tab && root.text(name) != null }
        }
    }

    /** A circle followed from the search's first tab shows as followed. */
    @Test
    fun aCircleFollowedFromTheResultsShowsFollowed() {
        signIn("13800000674")
        backend.groups[68L] = JsonObject().apply { addProperty("id", 68); addProperty("name", "Comet Ring") }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<View>(R.id.search_icon).tap()
        val page = Robolectric.buildActivity(SearchActivity::class.java, started(SearchActivity::class.java)).setup().visible().get()
        search(page, R.id.et_search, "Comet")

        val all = page.supportFragmentManager.fragments.filterIsInstance<SearchAllResultFragment>().first().requireView()
        await("the circle", all) { all.text("Comet Ring") != null && all.text("关注") != null }
        all.text("关注")!!.tap()
        await("followed", all) { all.text("已关注") != null }
        settle()
        assertNull(all.text("关注"))
    }

    /** The game switch of a new room searches games too; the game picked goes back to the room. */
    @Test
    fun theGameSwitchSearchHandsBackTheGamePicked() {
        signIn("13800000672")
        backend.games.add(JsonObject().apply { addProperty("id", 322); addProperty("name", "Comet Duel") })
        val switch = Robolectric.buildActivity(SwitchGameActivity::class.java).setup().get()
        switch.window.decorView.text(switch.getString(R.string.tab_search))!!.tap()
        val started = shadowOf(switch).nextStartedActivityForResult
        val searchPage = Robolectric.buildActivity(SwitchGameSearchActivity::class.java, started.intent).setup().get()
        search(searchPage, R.id.search_input, "Comet")
        await("game", searchPage.window.decorView) { searchPage.window.decorView.text("Comet Duel") != null }
        searchPage.window.decorView.text("Comet Duel")!!.tap()

        shadowOf(switch).receiveResult(started.intent, shadowOf(searchPage).resultCode, null)
        assertEquals(Activity.RESULT_OK, shadowOf(switch).resultCode)
        assertEquals(322L, CacheMemoryStaticUtils.get<GameLibraryBean.DataBean>("SWITCH_GAME_SEARCH_ITEM").id)
    }

    /** Opened from the HOME tab, the search page shows the hot words and no error. */
    @Test
    fun theSearchPageOpensWithItsHotWordsAndNoError() {
        signIn("13800000673")
        backend.searchHotWords.add("Comet")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<View>(R.id.search_icon).tap()
        val page = Robolectric.buildActivity(SearchActivity::class.java, started(SearchActivity::class.java)).setup().visible().get()
        await("hot words", page.window.decorView) { page.window.decorView.text("Comet") != null }
        settle()
        val toasts = shadowOf(page.application).shownToasts.map { it.view?.findViewById<android.widget.TextView>(R.id.toast_text)?.text?.toString() }
        assertEquals(emptyList<String>(), toasts.filter { it == page.getString(R.string.service_error) })
    }
}

package com.valvavia.sly.android.activity

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pages that CommonActivity hosts show its title bar above their content. */
@RunWith(RobolectricTestRunner::class)
class CommonActivityTest : JobTest() {
    /** Job 28: the fan team page, opened from the MY tab's fan group, shows its title and back over the team; its rules icon opens the rules, its back closes it. */
    @Test
    fun theFanTeamPageShowsItsTitleBarAndRules() {
        val me = signIn("13800007201")
        backend.fanGroups[me.uid] = mutableSetOf()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.nav_view)
        tabs.findViewById<View>(tabs.menu.getItem(MainActivity.TAB_MY).itemId).tap()
        await("the fan group", main.window.decorView) { main.findViewById<View>(R.id.fans_group)?.onScreen() != null }
        main.findViewById<View>(R.id.fans_group).touch()
        val page = Robolectric.buildActivity(CommonActivity::class.java, awaitStarted(CommonActivity::class.java)).setup().get()
        await("the fan team", page.window.decorView) { page.findViewById<TextView>(R.id.fans_count)?.text.toString() == "团成员：0 人" }

        assertEquals("粉丝团管理", page.findViewById<TextView>(R.id.title_tv).text.toString())
        assertTrue(page.findViewById<View>(R.id.toolbar).onScreen()!!.bottom <= page.findViewById<View>(R.id.fans_count).onScreen()!!.top)
        page.findViewById<View>(R.id.tv_menu_right).touch()
        val rulesIntent = awaitStarted(WebViewActivity::class.java)
        assertEquals(HttpUtil.toCommonH5Url("/rules?key=rules_fans"), rulesIntent.getStringExtra("url"))
        // The rules page shows its title and a back over the page; the back (the page answering that it went back nowhere) leaves it.
        val rules = Robolectric.buildActivity(WebViewActivity::class.java, rulesIntent).setup().visible().get()
        val title = rules.findViewById<TextView>(R.id.title_tv)
        assertEquals(rules.getString(R.string.fan_team_rule) to true, title.text.toString() to (title.onScreen() != null))
        assertTrue(rules.findViewById<View>(R.id.back_img).onScreen()!!.bottom <= rules.findViewById<View>(R.id.web_container).onScreen()!!.top)
        rules.findViewById<View>(R.id.back_img).touch()
        val web = shadowOf(rules.window.decorView.webView()!!)
        assertEquals("javascript:goBackPage()", web.lastEvaluatedJavascript)
        web.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        assertTrue(rules.isFinishing)
        page.findViewById<View>(R.id.back_img).touch()
        assertTrue(page.isFinishing)
    }
}

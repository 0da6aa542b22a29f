package com.valvavia.sly.android.activity

import android.webkit.WebView
import backend.Backend
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.http.HttpUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 48: the publish buttons of a circle and of the COMMUNITY tab open the web post editor; its circle and society card popups list the circles and societies. */
@RunWith(RobolectricTestRunner::class)
class PublishDiscussActivityTest : JobTest() {
    @Test
    fun aCirclesPublishButtonOpensTheEditorForIt() {
        signIn("13800000211")
        backend.groups[88] = JsonObject().apply { addProperty("id", 88); addProperty("name", "Drift Club"); addProperty("type", 0) }

        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), CommunityGroupActivity::class.java).putExtra(CommunityGroupActivity.EXTRA_ARGS, 88L)
        val circle = Robolectric.buildActivity(CommunityGroupActivity::class.java, intent).setup().get()
        await("circle", circle.window.decorView) { circle.window.decorView.text("Drift Club") != null }
        circle.findViewById<android.view.View>(R.id.group_float).performClick()

        val opened = started(PublishDiscussActivity::class.java)!!
        val others = opened.getBundleExtra(WebViewActivity.KEY_OTHERS)!!
        assertEquals(88L, others.getLong("groupId"))
        assertEquals("Drift Club", (others.getSerializable("discuss_group") as CommunityGroup).name)
        val editor = Robolectric.buildActivity(PublishDiscussActivity::class.java, opened).setup().get()
        var web: WebView? = null
        await("editor page") { web = editor.window.decorView.find(); web != null && shadowOf(web).lastLoadedUrl != null }
        assertEquals(HttpUtil.getPostEditorUrl(), shadowOf(web).lastLoadedUrl.substringBefore("?"))
    }

    /** Taps the COMMUNITY tab's publish button, the backend holding the user [muted] or not; the screen is kept (answers hold it weakly). */
    private fun publishFromTheCommunityTab(phone: String, muted: Boolean): MainActivity {
        signIn(phone).muted = muted
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val bar = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
        bar.findViewById<android.view.View>(bar.menu.getItem(3).itemId).tap()
        await("community tab") { main.findViewById<android.view.View>(R.id.publish)?.isShown == true }
        main.findViewById<android.view.View>(R.id.publish).performClick()
        return main
    }

    @Test
    fun theCommunityTabsPublishButtonOpensTheEditor() {
        val main = publishFromTheCommunityTab("13800000481", muted = false)
        var editor: android.content.Intent? = null
        await("editor", main.window.decorView) { editor = editor ?: started(PublishDiscussActivity::class.java); editor != null }
    }

    /** A user the operators muted in the community gets no editor. */
    @Test
    fun aMutedUserGetsNoEditor() {
        val main = publishFromTheCommunityTab("13800000482", muted = true)
        await("mute status") { backend.requests.any { it.requestUrl?.encodedPath == "/japi/cmnt/user/mute/status" } }
        settle()
        assertEquals(null, started(PublishDiscussActivity::class.java))
        assertEquals(false, main.isFinishing)
    }

    /** A card popup of the editor (as [make] builds it), opened over a screen. */
    private fun <P : com.lxj.xpopup.core.BasePopupView> cards(make: (android.content.Context) -> P): P {
        val screen = Robolectric.buildActivity(com.valvavia.sly.android.JobTest.Host::class.java).setup().get()
        return make(screen).also { com.lxj.xpopup.XPopup.Builder(screen).asCustom(it).show() }
    }

    /** The circle card popup; the backend keeps the circles [names] (ids from 91). */
    private fun circleCards(vararg names: String): com.valvavia.sly.android.dialog.InsertZoneCardPopup {
        names.forEachIndexed { i, name -> backend.groups[91L + i] = JsonObject().apply { addProperty("id", 91 + i); addProperty("name", name); addProperty("type", 0) } }
        return cards { com.valvavia.sly.android.dialog.InsertZoneCardPopup(it) }
    }

    /** The popup [open] opens, with [keyword] typed at once; the recommendations it asks at [path] answer only once [found], the keyword's, shows. */
    private fun <P : android.view.View> typedAsItOpens(path: String, keyword: String, found: String, open: () -> P): P {
        val late = java.util.concurrent.CountDownLatch(1)
        val direct = System.getProperty(com.valvavia.sly.android.sdk.SlySdk.BACKEND_PROPERTY)
        val gateway = okhttp3.mockwebserver.MockWebServer().apply {
            dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
                override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): okhttp3.mockwebserver.MockResponse {
                    if (request.requestUrl?.encodedPath == path) late.await(10, java.util.concurrent.TimeUnit.SECONDS)
                    return backend.dispatch(request)
                }
            }
            start()
        }
        System.setProperty(com.valvavia.sly.android.sdk.SlySdk.BACKEND_PROPERTY, gateway.url("/").toString())
        try {
            val popup = open()
            popup.findViewById<android.widget.EditText>(R.id.et_input).setText(keyword)
            await("the keyword's results", popup) { popup.text(found) != null }
            late.countDown()
            await("the recommendations served") { backend.requests.any { it.requestUrl?.encodedPath == path } }
            settle()
            return popup
        } finally {
            late.countDown()
            gateway.shutdown()
            System.setProperty(com.valvavia.sly.android.sdk.SlySdk.BACKEND_PROPERTY, direct)
        }
    }

    /** The circle card popup lists the recommended circles while nothing is typed. */
    @Test
    fun theCircleCardPopupListsTheRecommendedCircles() {
        signIn("13800059301")
        val popup = circleCards("Drift Club", "Quiet Farm")
        await("recommended circles", popup) { popup.text("Drift Club") != null && popup.text("Quiet Farm") != null }
    }

    /** A keyword typed as the popup opens: the recommended circles, answering after the keyword's, leave its circles shown. */
    @Test
    fun theRecommendedCirclesAnsweringLateLeaveTheKeywordsCircles() {
        signIn("13800059302")
        val popup = typedAsItOpens("/japi/cmnt/group/recommend", "Drift", "Drift Club") { circleCards("Drift Club", "Quiet Farm") }
        assertEquals(null, popup.text("Quiet Farm"))
        assertEquals("Drift Club", popup.text("Drift Club")?.text.toString())
    }

    /** The same in the society card popup: the recommended societies, answering after the keyword's, leave its societies shown. */
    @Test
    fun theRecommendedSocietiesAnsweringLateLeaveTheKeywordsSocieties() {
        val me = signIn("13800059303")
        listOf("4911" to "Drift Club", "4912" to "Quiet Farm").forEach { (no, name) -> backend.societies[no] = Backend.Society(no, name, "", me.uid, "1") }
        val popup = typedAsItOpens("/japi/social/society/recommend", "Drift", "Drift Club") { cards { com.valvavia.sly.android.dialog.InsertSocietyCardPopup(it) } }
        assertEquals(null, popup.text("Quiet Farm"))
        assertEquals("Drift Club", popup.text("Drift Club")?.text.toString())
    }

    /** The society card popup after a keyword of more than one page ("Drift", 21 societies, all the user's), a "Quiet Farm" recommended. */
    private fun afterALongSearch(phone: String): com.valvavia.sly.android.dialog.InsertSocietyCardPopup {
        val me = signIn(phone)
        (1..21).forEach { n -> backend.societies["${4920 + n}"] = Backend.Society("${4920 + n}", "Drift Club $n", "", me.uid, "1").apply { members.add(me.uid) } }
        backend.societies["4950"] = Backend.Society("4950", "Quiet Farm", "", me.uid, "1")
        val popup = cards { com.valvavia.sly.android.dialog.InsertSocietyCardPopup(it) }
        popup.findViewById<android.widget.EditText>(R.id.et_input).setText("Drift")
        await("the keyword's first page", popup) { popup.text("Drift Club 1") != null }
        settle()
        return popup
    }

    private fun searches() = backend.requests.count { it.requestUrl?.encodedPath == "/japi/social/society/search" }

    /** After a long search, the box cleared by its clean icon: the recommended societies show, and no further page of the keyword is asked or added. */
    @Test
    fun clearingALongSearchLeavesTheRecommendationsWithoutItsPages() {
        val popup = afterALongSearch("13800059304")
        val asked = searches()
        popup.findViewById<android.view.View>(R.id.search_input).findViewById<android.view.View>(R.id.iv_clean).tap()
        await("the recommended societies", popup) { popup.text("Quiet Farm") != null }
        settle()
        assertEquals(asked, searches())
        assertEquals(null, popup.text("Drift Club 21"))
    }

    /** After a long search, a keyword of one page: its society shows, and no further page is asked. */
    @Test
    fun aOnePageSearchAfterALongOneAsksNoFurtherPage() {
        val popup = afterALongSearch("13800059305")
        popup.findViewById<android.widget.EditText>(R.id.et_input).setText("Quiet")
        await("the new keyword's society", popup) { popup.text("Quiet Farm") != null }
        val asked = searches()
        settle()
        assertEquals(asked, searches())
    }

    private fun android.view.View.find(): WebView? = this as? WebView
        ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }
}

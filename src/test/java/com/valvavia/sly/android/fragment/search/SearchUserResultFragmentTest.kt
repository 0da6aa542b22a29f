package com.valvavia.sly.android.fragment.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.search.SearchActivity
import com.valvavia.sly.android.sdk.SlySdk
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** Job 67: searching users by a part of a name lists those whose name holds it, with their ID. */
@RunWith(RobolectricTestRunner::class)
class SearchUserResultFragmentTest : JobTest() {
    @Test
    fun aNamePartFindsTheUsersWhoseNameHoldsIt() {
        signIn("13800000131")
        listOf("13800000132" to "Kestrel", "13800000133" to "Kite", "13800000134" to "Owl").forEach { (phone, name) ->
            backend.signIn(phone)
            backend.accounts[phone]!!.nickname = name
        }
        val results = host(SearchUserResultFragment.newInstance())
        results.onKeywordChanged("K")

        val kestrel = backend.accounts["13800000132"]!!
        await("results") { results.requireView().text("Kestrel") != null && results.requireView().text("Kite") != null }
        assertNull(results.requireView().text("Owl"))
        await("the ID") { results.requireView().text("ID：${kestrel.uid}") != null }
    }

    /** A new keyword starts again from page one: a search with no match replaces the list by the empty note. */
    @Test
    fun aSearchWithNoMatchEmptiesTheListAndSaysSo() {
        signIn("13800000135")
        backend.signIn("13800000136")
        backend.accounts["13800000136"]!!.nickname = "Kite"
        val results = host(SearchUserResultFragment.newInstance())
        results.onKeywordChanged("Kit")
        await("results") { results.requireView().text("Kite") != null }

        results.onKeywordChanged("Zebra")
        await("empty note", results.requireView()) { results.requireView().text("暂无数据~") != null }
        assertNull(results.requireView().text("Kite"))
    }

    /** Runs [block] with the app asking a gateway before the backend; [answer] may answer a request itself (null: the backend answers). */
    private fun <R> throughGateway(answer: (RecordedRequest) -> MockResponse?, block: () -> R): R {
        val direct = System.getProperty(SlySdk.BACKEND_PROPERTY)
        val gateway = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = answer(request) ?: backend.dispatch(request)
            }
            start()
        }
        System.setProperty(SlySdk.BACKEND_PROPERTY, gateway.url("/").toString())
        try {
            return block()
        } finally {
            gateway.shutdown()
            System.setProperty(SlySdk.BACKEND_PROPERTY, direct)
        }
    }

    /** The search page, opened from the main screen's search icon, searching [keyword], on its users' tab. */
    private fun usersTab(keyword: String): SearchActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<View>(R.id.search_icon).tap()
        val page = Robolectric.buildActivity(SearchActivity::class.java, started(SearchActivity::class.java)).setup().visible().get()
        search(page, keyword)
        val tabs = page.findViewById<TabLayout>(R.id.tab_search)
        tabs.getTabAt(4)!!.view.tap()
        await("the users' tab", page.window.decorView) { tabs.selectedTabPosition == 4 }
        return page
    }

    private fun search(page: SearchActivity, keyword: String) =
        page.findViewById<EditText>(R.id.et_search).apply { setText(keyword); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }

    /** A second keyword searched while the first one's users are still on their way: the user tab shows the second keyword's users, and the first's answer, coming late, leaves them. */
    @Test
    fun aNewKeywordSearchedWhileTheLastIsOnItsWayShowsItsOwnUsers() {
        signIn("13800000137")
        listOf("13800000138" to "Kestrel", "13800000139" to "Owl").forEach { (phone, name) ->
            backend.signIn(phone)
            backend.accounts[phone]!!.nickname = name
        }
        // The user searches for "K" are answered only once released.
        val late = CountDownLatch(1)
        val held: (RecordedRequest) -> MockResponse? = {
            if (it.requestUrl?.encodedPath == "/japi/social/user/search" && it.requestUrl?.queryParameter("keyword") == "K") late.await(10, TimeUnit.SECONDS)
            null
        }
        throughGateway(held) {
            try {
                val page = usersTab("K")
                search(page, "Owl")
                val users = page.supportFragmentManager.fragments.filterIsInstance<SearchUserResultFragment>().first().requireView()
                await("the second keyword's user", users) { users.text("Owl") != null }
                late.countDown()
                await("the first keyword's answer") { backend.requests.any { it.requestUrl?.queryParameter("keyword") == "K" } }
                settle()
                assertNull(users.text("Kestrel"))
                assertNotNull(users.text("Owl"))
            } finally {
                late.countDown()
            }
        }
    }

    /** The next page of users fails on its way: the users of the first page stay listed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aFailedNextPageOfUsersLeavesTheFirstPageListed() {
        signIn("13800000140")
        for (i in 1..21) {
            val phone = "138000002%02d".format(i)
            backend.signIn(phone)
            backend.accounts[phone]!!.nickname = "Kit $i"
        }
        val failed = AtomicBoolean()
        val dropped: (RecordedRequest) -> MockResponse? = {
            val url = it.requestUrl!!
            if (url.encodedPath == "/japi/social/user/search" && url.queryParameter("page") == "2" && failed.compareAndSet(false, true))
                MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
            else null
        }
        throughGateway(dropped) {
            val page = usersTab("Kit")
            val users = page.supportFragmentManager.fragments.filterIsInstance<SearchUserResultFragment>().first().requireView()
            // the list's end shows (a finger drags it up, if need be), where the next page is asked
            repeat(10) { if (!failed.get()) { settle(); users.findViewById<View>(R.id.recycler_view).drag(-600) } }
            await("the next page asked") { failed.get() }
            settle()
            assertNull(users.text("暂无数据~"))
            assertTrue(users.texts().toString(), users.texts().any { it.matches(Regex("Kit \\d+")) })
        }
    }
}

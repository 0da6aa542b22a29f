package com.valvavia.sly.android.fragment.home

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommonActivity2
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.MyCollectActivity
import com.valvavia.sly.android.http.HttpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 36: an H5 tab's page calls the app through the "android" object: it opens a game's detail and the user's collection. */
@RunWith(RobolectricTestRunner::class)
class YsGameFragmentTest : JobTest() {
    @Test
    fun thePageOpensScreensOfTheApp() {
        signIn("13800000206")
        val args = Bundle().apply { putString("url", HttpUtil.buildH5Url("/games")); putString("title", "Games") }
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonActivity2::class.java)
            .putExtra(CommonActivity2.EXTRA_PROPERTY, "H5Game").putExtra(CommonActivity2.EXTRA_ARGS, args)
        val tab = Robolectric.buildActivity(CommonActivity2::class.java, intent).setup().get()
        var web: WebView? = null
        await("web page") { web = tab.window.decorView.find(); web != null }
        assertNotNull(tab.findViewById<android.view.View>(R.id.web_container).onScreen())
        val page = shadowOf(web).getJavascriptInterface("android")!!
        page.javaClass.getMethod("subToGameDetail", String::class.java).invoke(page, """{"gameId":"301"}""")
        assertEquals(301L, started(GameDetailActivity::class.java)!!.getLongExtra(GameDetailActivity.EXTRA_GAME_ID, 0))
        page.javaClass.getMethod("openMyCollection").invoke(page)
        assertNotNull(started(MyCollectActivity::class.java))
    }

    @Test
    fun aGameTabLoadsTheAddressTheBackendGives() {
        signIn("13800000222")
        backend.h5Games["77"] = HttpUtil.buildH5Url("/play/77?seat=1")
        val args = Bundle().apply { putString("url", HttpUtil.buildH5Url("/game?pid=77")); putString("type", "14") }
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonActivity2::class.java)
            .putExtra(CommonActivity2.EXTRA_PROPERTY, "H5Game").putExtra(CommonActivity2.EXTRA_ARGS, args)
        val tab = Robolectric.buildActivity(CommonActivity2::class.java, intent).setup().get()
        var web: WebView? = null
        await("game page") { web = tab.window.decorView.find(); web != null && shadowOf(web).lastLoadedUrl != null }
        assertEquals(backend.h5Games["77"], shadowOf(web).lastLoadedUrl)
    }

    private fun android.view.View.find(): WebView? = this as? WebView
        ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }
}

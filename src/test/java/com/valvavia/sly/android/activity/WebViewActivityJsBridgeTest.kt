package com.valvavia.sly.android.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.R
import com.valvavia.sly.android.sdk.SlySdk
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 68: a method the page calls on the app's JS object ("android") reaches the app: here it opens a society's page. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityJsBridgeTest : JobTest() {
    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }

    private lateinit var screen: WebViewActivity

    /** The app's JS object of a web page opened at a path of the backend. */
    private fun page(): WebViewActivity.AndroidInterface {
        val url = System.getProperty(SlySdk.BACKEND_PROPERTY) + "/commonh5/society"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)
        screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        return shadowOf(screen.window.decorView.webView()).getJavascriptInterface("android") as WebViewActivity.AndroidInterface
    }

    @Test
    fun thePagesCallOpensTheSocietyItNames() {
        signIn("13800000681")
        page().openSocietyDetail("{\"societyNo\":\"6801\"}")
        assertEquals("6801", started(SocietyDetailActivity::class.java)!!.getStringExtra("societyNo"))
    }

    @Test
    fun aSignedOutUsersCallLeadsToTheLogin() {
        page().openSocietyDetail("{\"societyNo\":\"6802\"}")
        assertNotNull(started(OneKeyActivity::class.java))
    }

    @Test
    fun thePageSignsTheUserOutOnceConfirmed() {
        signIn("13800000683")
        page().exitLogin()
        await("confirm") { screen.window.decorView.findViewById<View>(R.id.btn_ok) != null }
        screen.window.decorView.findViewById<View>(R.id.btn_ok).performClick()
        await("signed out") { synchronized(backend) { backend.tokens.isEmpty() } }
        assertEquals("", SharedPreferenceUtil.getToken())
    }
}

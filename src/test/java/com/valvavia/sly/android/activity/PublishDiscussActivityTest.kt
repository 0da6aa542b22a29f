package com.valvavia.sly.android.activity

import android.webkit.WebView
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

/** Job 48: the publish button of a circle opens the web post editor for that circle. */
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

    private fun android.view.View.find(): WebView? = this as? WebView
        ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }
}

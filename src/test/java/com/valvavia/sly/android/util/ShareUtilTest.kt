package com.valvavia.sly.android.util

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import com.netease.nimlib.local.LocalIm
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.WebViewActivity
import org.robolectric.RuntimeEnvironment
import android.content.Context
import android.widget.TextView
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.sdk.SlySdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Job 70: a page shared from the share board: the backend counts the share task; WeChat's stand-in is not installed, and the app says so. */
@RunWith(RobolectricTestRunner::class)
class ShareUtilTest : JobTest() {
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    private val link get() = System.getProperty(SlySdk.BACKEND_PROPERTY) + "/share/post/1"

    /** Opens the share board of a page and picks its [item]-th entry. */
    private fun share(item: Int): Host {
        val screen = Robolectric.buildActivity(Host::class.java).setup().get()
        ShareUtil.shareWebPage(screen, link, "A post", "Read it", null, null)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        return screen
    }

    @Test
    fun sharingToWeChatCountsTheShareTask() {
        val me = signIn("13800000341")
        share(0)
        await("the share task") { synchronized(backend) { me.tasksDone == listOf("share") } }
        await("the missing client") { toast() == "未发现\"微信客户端\"，请安装后重试" }
    }

    @Test
    fun copyingTheLinkPutsItOnTheClipboardAndCountsNoShare() {
        val me = signIn("13800000342")
        val screen = share(5)
        settle()
        val clip = (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(link, clip.getItemAt(0).text.toString())
        assertEquals("链接复制成功", toast())
        assertTrue(me.tasksDone.isEmpty())
    }

    /** A web page shared by private message: the friend picked in the follow chooser gets the page's card in IM. */
    @Test
    fun aPageSharedByPrivateMessageReachesTheFriendPicked() {
        val me = signIn("13800000343")
        backend.signIn("13800000344")
        val friend = backend.accounts["13800000344"]!!.apply { nickname = "Kai"; follows.add(me.uid) }
        me.follows.add(friend.uid)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await("IM login") { NIMClient.getStatus() == StatusCode.LOGINED }
        val page = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", link)).setup().get()
        val bridge = shadowOf(page.window.decorView.webView()).getJavascriptInterface("android") as WebViewActivity.AndroidInterface
        val before = ShadowAlertDialog.getLatestAlertDialog()
        bridge.share("{\"url\":\"$link\",\"title\":\"Spring event\",\"description\":\"Join in\"}")
        await("share board") { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== before } }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4)

        val root = page.window.decorView
        await("friend", root) { root.text("Kai") != null }
        var row: View = root.text("Kai")!!
        while (row.findViewById<View>(R.id.action_btn) == null) row = row.parent as View
        row.findViewById<View>(R.id.action_btn).performClick()
        await("card in IM") { LocalIm.messages.any { it.sessionId.endsWith("_${friend.uid}") && it.content == "Spring event" } }
    }
}

package com.valvavia.sly.android.util

import android.content.ClipboardManager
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
}

package com.valvavia.sly.android.activity.community

import android.content.Intent
import android.widget.EditText
import backend.Backend
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommentInputActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 47/49: a post opens with its title; a comment written on it is kept by the backend and listed under it. */
@RunWith(RobolectricTestRunner::class)
class PostDetailActivityTest : JobTest() {
    @Test
    fun aCommentOnAPostIsKeptAndListed() {
        val me = signIn("13800000071")
        backend.signIn("13800000072")
        val post = Backend.Post(5001, backend.accounts["13800000072"]!!.uid, "Patch day", "New maps are out")
        backend.posts[post.id] = post

        val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra(PostDetailActivity.EXTRA_POST_ID, post.id)
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView
        await("post title", root) { root.text("Patch day") != null }

        detail.findViewById<android.view.View>(R.id.tv_say_something).performClick()
        val ask = shadowOf(detail).nextStartedActivityForResult
        val input = Robolectric.buildActivity(CommentInputActivity::class.java, ask.intent).setup().get()
        input.findViewById<EditText>(R.id.input_message_et).setText("See you there")
        input.findViewById<android.view.View>(R.id.btn_send).performClick()
        shadowOf(detail).receiveResult(ask.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)

        await("comment listed", root) { root.text("See you there") != null }
        synchronized(backend) { assertEquals(listOf(me.uid), post.replies.map { it.get("uid").asLong }) }
    }

    /** A report of the post needs a reason, at least 20 characters and a picture, or, for a voice fault, its times. */
    @Test
    fun aReportNeedsAReasonTwentyCharactersAndAPictureOrTimes() {
        signIn("13800000073")
        backend.signIn("13800000074")
        val post = Backend.Post(5002, backend.accounts["13800000074"]!!.uid, "Patch day", "New maps")
        backend.posts[post.id] = post
        val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra(PostDetailActivity.EXTRA_POST_ID, post.id)
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        await("post title", detail.window.decorView) { detail.window.decorView.text("Patch day") != null }

        detail.showReportPopup(4, post.id.toString()) // as the page's 举报 menu does
        val popup = detail.window.decorView
        await("report popup", popup) { popup.findViewById<android.view.View>(R.id.report_btn) != null }
        fun submit(): String? {
            popup.findViewById<android.view.View>(R.id.report_btn).performClick()
            return ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.toast_text)?.text?.toString()
        }
        assertEquals("请选择举报分类哦～", submit())
        await("reasons", popup) { popup.text("广告") != null }
        popup.text("广告")!!.tap()
        popup.findViewById<EditText>(R.id.report_et).setText("x".repeat(19))
        assertEquals("举报内容不少于20字哦～", submit())
        popup.findViewById<EditText>(R.id.report_et).setText("x".repeat(20))
        assertEquals("请上传举报图片哦～", submit())
        popup.text("语音违规")!!.tap()
        assertEquals("请填写语音违规时间哦～", submit())
    }
}

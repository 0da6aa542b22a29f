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
}

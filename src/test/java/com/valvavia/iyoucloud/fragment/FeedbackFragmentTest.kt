package com.valvavia.iyoucloud.fragment

import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.R
import com.valvavia.iyoucloud.activity.MainActivity
import com.valvavia.iyoucloud.util.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import launch.ProgramRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 74: sending feedback from the help centre. */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class)
class FeedbackFragmentTest {
    private val backend = CloudTestHost.startBackend()

    @Before
    fun loggedIn() {
        val users = UserManager.getInstance(RuntimeEnvironment.getApplication())
        users.setUser(null)
        users.setToken(CloudTestHost.login(backend, "13700137000"))
    }

    @After
    fun stop() = backend.stop()

    private fun feedbackScreen(): FeedbackFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.b(FeedbackFragment.newInstance())
        lateinit var feedback: FeedbackFragment
        CloudTestHost.await("the feedback screen") {
            CloudTestHost.find(main.supportFragmentManager, FeedbackFragment::class.java)?.also { feedback = it }?.view != null
        }
        return feedback
    }

    @Test
    fun feedbackReachesTheBackend() {
        val feedback = feedbackScreen()
        feedback.mInputContact.setText("qq 10001")
        feedback.mInputContent.setText("游戏画面卡顿")
        feedback.clickSubmit()
        CloudTestHost.await("the answer") { ShadowToast.getTextOfLatestToast() == "恭喜您，信息提交成功" }

        val sent = synchronized(backend) { backend.cloud.accounts.getValue("13700137000").feedbacks.single() }
        assertEquals("游戏画面卡顿", sent["content"].asString)
        assertEquals("qq 10001", sent["contact"].asString)
    }

    @Test
    fun emptyFeedbackIsNotSent() {
        val feedback = feedbackScreen()
        feedback.mInputContact.setText("qq 10001")
        feedback.mInputContent.setText("  ")
        feedback.clickSubmit()

        assertEquals(feedback.getString(R.string.feedback_content), ShadowToast.getTextOfLatestToast())
        assertTrue(synchronized(backend) { backend.cloud.accounts.getValue("13700137000").feedbacks.isEmpty() })
    }
}

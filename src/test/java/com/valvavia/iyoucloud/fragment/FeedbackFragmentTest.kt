package com.valvavia.iyoucloud.fragment

import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.R
import com.valvavia.iyoucloud.util.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import launch.ProgramRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 74: sending feedback from the help centre. */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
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

    /** The help centre, reached from home's 帮助中心, and its feedback page opened by its 意见反馈 row. */
    private fun fromTheHelpCentre(): Pair<HelpCenterFragment, FeedbackFragment> {
        val main = CloudTestHost.signedInMain()
        CloudTestHost.touch(main.findViewById(R.id.tv_help_center))
        val help = CloudTestHost.awaitShown(main.supportFragmentManager, HelpCenterFragment::class.java)
        CloudTestHost.await("the help rows") { CloudTestHost.shown(help.requireView(), "意见反馈") != null }
        CloudTestHost.touch(CloudTestHost.shown(help.requireView(), "意见反馈")!!)
        return help to CloudTestHost.awaitShown(main.supportFragmentManager, FeedbackFragment::class.java)
    }

    @Test
    fun feedbackTypedOnThePageFromTheHelpCentreIsSentByItsSubmit() {
        val (help, feedback) = fromTheHelpCentre()
        feedback.mInputContact.setText("qq 10001")
        feedback.mInputContent.setText("游戏画面卡顿")
        CloudTestHost.touch(feedback.requireView().findViewById(R.id.submit_tv))
        CloudTestHost.await("the answer") { ShadowToast.getTextOfLatestToast() == "恭喜您，信息提交成功" }

        val sent = synchronized(backend) { backend.cloud.accounts.getValue("13700137000").feedbacks.single() }
        assertEquals("游戏画面卡顿", sent["content"].asString)
        assertEquals("qq 10001", sent["contact"].asString)
        CloudTestHost.await("the help centre again") { feedback.view?.isShown != true && help.requireView().isShown }
    }

    @Test
    fun emptyFeedbackIsNotSentAndTheBackLeaves() {
        val (help, feedback) = fromTheHelpCentre()
        feedback.mInputContact.setText("qq 10001")
        feedback.mInputContent.setText("  ")
        CloudTestHost.touch(feedback.requireView().findViewById(R.id.submit_tv))

        assertEquals(feedback.getString(R.string.feedback_content), ShadowToast.getTextOfLatestToast())
        assertTrue(synchronized(backend) { backend.cloud.accounts.getValue("13700137000").feedbacks.isEmpty() })
        CloudTestHost.touch(feedback.requireView().findViewById(R.id.back_tv))
        CloudTestHost.await("the help centre again") { feedback.view?.isShown != true && help.requireView().isShown }
    }
}

package com.valvavia.iyoucloud.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.valvavia.internetbar.sdk.activity.GameActivity
import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.R
import com.valvavia.iyoucloud.activity.MainActivity
import com.valvavia.iyoucloud.util.UserManager
import com.valvavia.sly.android.exception.ApiException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import launch.ProgramRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import sdkbackend.SdkBackend

/** Job 72: a hot game of the home list opens its page, whose start connects a cloud PC; job 74: the help centre; the game centre. */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class HomeFragmentTest {
    private val backend = CloudTestHost.startBackend()
    private val sdk = SdkBackend("YOUR_VALVAVIA_APP_KEY")

    @Before
    fun catalogue() {
        backend.cloud.games.add(JsonObject().apply {
            addProperty("id", 7)
            addProperty("name", "Cloud Racer")
            addProperty("hot", true)
            addProperty("content", "<p>drive</p>")
        })
        backend.cloud.helpCategories.add(JsonObject().apply { addProperty("id", 3); addProperty("name", "充值问题") })
        UserManager.getInstance(RuntimeEnvironment.getApplication()).apply { setUser(null); setToken(null) }
    }

    @After
    fun stop() {
        backend.stop()
        sdk.stop()
    }

    private fun home(): Pair<MainActivity, HomeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var home: HomeFragment
        CloudTestHost.await("the hot games") { CloudTestHost.find(main.supportFragmentManager, HomeFragment::class.java)?.also { home = it }?.leftAdapter != null }
        return main to home
    }

    private fun gamePage(main: MainActivity, home: HomeFragment): GameDetailFragment {
        CloudTestHost.await("a hot game's row") { home.mRecyclerView_left.childCount > 0 }
        home.mRecyclerView_left.getChildAt(0).performClick()
        lateinit var page: GameDetailFragment
        CloudTestHost.await("the game page") {
            CloudTestHost.find(main.supportFragmentManager, GameDetailFragment::class.java)?.also { page = it }?.view
                ?.findViewById<TextView>(R.id.name)?.text?.toString() == "Cloud Racer"
        }
        return page
    }

    private fun helpCentre(main: MainActivity, home: HomeFragment): HelpCenterFragment {
        home.clickHelp()
        lateinit var help: HelpCenterFragment
        CloudTestHost.await("the help centre") { CloudTestHost.find(main.supportFragmentManager, HelpCenterFragment::class.java)?.also { help = it }?.adapter != null }
        return help
    }

    @Test
    fun aHotGamesPageStartsItOnACloudPc() {
        sdk.start()
        sdk.machines.add(SdkBackend.Machine("3001", 0, "127.0.0.1", 7000, null))
        val intent = CloudTestHost.startFromTheHomeList(backend, "13500135000")
        assertEquals(GameActivity::class.java.name, intent.component!!.className)
        assertEquals(7, synchronized(backend) { backend.cloud.accounts.getValue("13500135000").session!!["id"].asInt })
    }

    /** A start refused for too low a balance (20110) offers the recharge: its button opens the recharge tab. */
    @Test
    fun tooLowABalancesRechargeButtonOpensTheRechargeTab() {
        CloudTestHost.signIn(backend, "13500135000")
        val main = CloudTestHost.signedInMain()
        val home = CloudTestHost.awaitShown(main.supportFragmentManager, HomeFragment::class.java)
        val page = gamePage(main, home)
        page.error(ApiException("余额不足", 20110), 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        CloudTestHost.await("the recharge tab") { !main.fragments[3].isHidden }
        assertTrue(main.fragments[4].isHidden)
    }

    @Test
    fun theHelpCentreListsItsCategoriesThenContactAndFeedback() {
        CloudTestHost.signIn(backend, "13500135000")
        val (main, home) = home()
        val help = helpCentre(main, home)
        assertEquals(listOf("充值问题", "联系客服", "意见反馈"), help.adapter.data.map { it.name })

        help.mRecyclerView.getChildAt(2).performClick()
        CloudTestHost.await("the feedback page") { CloudTestHost.find(main.supportFragmentManager, FeedbackFragment::class.java)?.view != null }
    }

    @Test
    fun theGameCentreSearchesByItsButtonAndIsLeftByItsBack() {
        CloudTestHost.signIn(backend, "13500135000")
        val main = CloudTestHost.signedInMain()
        CloudTestHost.touch(main.findViewById(R.id.tv_game_center))
        val centre = CloudTestHost.awaitShown(main.supportFragmentManager, GameCenterFragment::class.java)
        CloudTestHost.await("the categories") { centre.mGameLeftRv.childCount > 0 }
        CloudTestHost.settle() // the hot games' answer, which would take the grid after the search's
        CloudTestHost.touch(centre.mGameLeftRv.getChildAt(0))
        centre.mSearch.setText("Racer")
        CloudTestHost.touch(centre.requireView().findViewById(R.id.tv_search))
        CloudTestHost.await("the result") { centre.mGameRightRv.isShown && centre.mGameRightRv.childCount == 1 }
        assertEquals("Cloud Racer", centre.rightAdapter.data.single().name)

        CloudTestHost.touch(centre.requireView().findViewById(R.id.back_tv))
        CloudTestHost.awaitShown(main.supportFragmentManager, HomeFragment::class.java)
    }

    @Test
    fun signedOutTheGamesStartAndTheFeedbackAskForTheSignIn() {
        val (main, home) = home()
        val page = gamePage(main, home)
        page.requireView().findViewById<View>(R.id.start_game).performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("您暂未登录，是否登录？", shadowOf(ask).message.toString())
        ask.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        page.requireView().findViewById<View>(R.id.back_tv).performClick()
        CloudTestHost.await("the home list") { !home.isHidden }

        helpCentre(main, home).mRecyclerView.getChildAt(2).performClick()
        CloudTestHost.await("the sign-in tab") { !main.fragments[4].isHidden }
        assertNull(CloudTestHost.find(main.supportFragmentManager, FeedbackFragment::class.java))
        assertFalse(synchronized(backend) { backend.cloud.accounts.values.any { it.session != null } })
    }
}

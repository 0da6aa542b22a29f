package com.valvavia.internetbar.sdk.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.gson.JsonObject
import com.valvavia.internetbar.sdk.bean.MachineBean
import com.valvavia.internetbar.sdk.common.ConnectServiceListener
import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.util.UserManager
import launch.ProgramRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import sdkbackend.SdkBackend
import unnamed.ListenerRegistry
import java.time.Duration

/** A hot game of the second program's home list started on a cloud game plays there, and its ball's menu leaves it. */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class HmActivityTest {
    private val backend = CloudTestHost.startBackend()
    private val sdk = SdkBackend("YOUR_VALVAVIA_APP_KEY")

    @Before
    fun catalogue() {
        backend.cloud.games.add(JsonObject().apply {
            addProperty("id", 7)
            addProperty("name", "Cloud Racer")
            addProperty("hot", true)
        })
        UserManager.getInstance(RuntimeEnvironment.getApplication()).apply { setUser(null); setToken(null) }
        sdk.start()
        sdk.machines.add(SdkBackend.Machine("game-1", 1, "", 0, "com.game.cloud"))
    }

    @After
    fun stop() {
        CloudTestHost.settle()
        backend.stop()
        sdk.stop()
    }

    /** The intent of the screen that 启动游戏 on the home list's hot game opens, touched by a signed-in user. */
    private fun startFromTheHomeList(): Intent =
        CloudTestHost.startFromTheHomeList(backend, "13500135000").also { assertEquals(HmActivity::class.java.name, it.component!!.className) }

    @Test
    fun theCloudGamePlaysAndItsBallsMenuLeavesItWithACut() {
        val game = Robolectric.buildActivity(HmActivity::class.java, startFromTheHomeList()).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.GONE, game.mLoadFl.visibility)
        assertEquals(1280 to 720, game.mHmCpVideoView.width to game.mHmCpVideoView.height)
        CloudTestHost.await("the heartbeat") { synchronized(sdk) { sdk.clients[game.clientId]?.heartbeats == 1 } }

        // The ball over the stream opens the menu; its exit asks first, and 确定 cuts the machine and closes the screen.
        CloudTestHost.touch(game.mFloatView)
        CloudTestHost.touch(CloudTestHost.shown(game.window.decorView, "下机退出")!!)
        CloudTestHost.touch(CloudTestHost.shown(game.window.decorView, "确定")!!)
        CloudTestHost.await("the cut") { synchronized(sdk) { sdk.clients[game.clientId]!!.cutType == "1" } }
        assertNull(synchronized(sdk) { sdk.machines.single().client })
        assertTrue(game.isFinishing)
    }

    @Test
    fun aCloudGameWithNoUserEndsAtOnce() {
        val intent = startFromTheHomeList().apply { removeExtra("user_token") }
        val game = Robolectric.buildActivity(HmActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("missing user or play arguments", ShadowToast.getTextOfLatestToast())
        assertTrue(game.isFinishing)
        assertEquals(0, synchronized(sdk) { sdk.clients[game.clientId]!!.heartbeats })
    }

    @Test
    fun aPlayerErrorCutsTheMachineAndTellsTheListener() {
        val errors = ArrayList<Int>()
        val listener = object : ConnectServiceListener {
            override fun onServiceError(bizCode: Int, machineBean: MachineBean) { errors.add(bizCode) }
            override fun onConnectSuccess(type: Int) {}
            override fun onSuccess(serverContent: String) {}
            override fun onConnectFail() {}
            override fun onBackHome(machineBean: MachineBean) {}
        }
        // The player refuses a play without the user's token through its error callback.
        val intent = startFromTheHomeList().apply { removeExtra("user_token"); putExtra("listener_id", ListenerRegistry.put(listener)) }
        val game = Robolectric.buildActivity(HmActivity::class.java, intent).setup().get()
        CloudTestHost.await("the cut") { synchronized(sdk) { sdk.clients[game.clientId]!!.cutType == "1" } }
        assertNull(synchronized(sdk) { sdk.machines.single().client })
        assertEquals(listOf(0), errors)
        assertTrue(game.isFinishing)
    }
}

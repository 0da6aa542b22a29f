package com.valvavia.iyoucloud.fragment

import android.app.Activity
import app.core.ui.game.controls.KeyButtonView
import app.core.ui.game.controls.RockerView2
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import cloudplay.PlayService
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.internetbar.sdk.activity.GameActivity
import com.valvavia.internetbar.sdk.activity.HmActivity
import com.valvavia.internetbar.sdk.activity.SwActivity
import com.valvavia.iyoucloud.CloudTestHost
import com.valvavia.iyoucloud.MainApplication
import com.valvavia.iyoucloud.R
import com.valvavia.iyoucloud.activity.MainActivity
import com.valvavia.iyoucloud.util.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import launch.ProgramRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sdkbackend.SdkBackend
import unnamed.PreferenceHelper
import java.time.Duration

/**
 * Job 73: redeeming a coupon code and seeing it in the coupon list. Jobs 72 and 75: a coupon
 * connected from the card centre of the personal tab opens the SDK's screen of its machine, on the
 * host's stand-ins for the native libraries.
 */
@RunWith(ProgramRunner::class)
@Config(application = MainApplication::class)
class CardCenterFragmentTest {
    private val backend = CloudTestHost.startBackend()

    @Before
    fun loggedIn() {
        val users = UserManager.getInstance(RuntimeEnvironment.getApplication())
        users.setUser(null)
        users.setToken(CloudTestHost.login(backend, "13600136000"))
        backend.cloud.redeemCodes["WELCOME2"] = JsonObject().apply {
            addProperty("title", "标配设备代时券")
            addProperty("game_id", 0)
            addProperty("play_duration", 2)
            addProperty("play_duration_unit", 1)
            addProperty("expired_at", "2099-12-31")
        }
    }

    private val sdk = SdkBackend("YOUR_VALVAVIA_APP_KEY")
    private val phones = PlayService("pad-1")

    @After
    fun stop() {
        backend.stop()
        sdk.stop()
        phones.stop()
    }

    /** The personal tab's card centre, as the user signed in with these coupons (id to game) opens it. */
    private fun cardCentreOfPersonalTab(phone: String, vararg coupons: Pair<Int, Int>): Pair<MainActivity, CardCenterFragment> {
        CloudTestHost.signIn(backend, phone)
        synchronized(backend) {
            coupons.forEach { (id, game) ->
                backend.cloud.accounts.getValue(phone).coupons.add(JsonObject().apply {
                    addProperty("id", id)
                    addProperty("game_id", game)
                    addProperty("play_duration", 1)
                    addProperty("status", 1)
                })
            }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return main to cardCentre(main, coupons.size)
    }

    /** The card centre, opened from the personal tab, once it lists this many coupons. */
    private fun cardCentre(main: MainActivity, coupons: Int): CardCenterFragment {
        main.clickPersonal()
        CloudTestHost.await("the personal tab") { CloudTestHost.find(main.supportFragmentManager, PersonalFragment::class.java)?.view != null }
        CloudTestHost.find(main.supportFragmentManager, PersonalFragment::class.java)!!.requireView().findViewById<View>(R.id.card_center).performClick()
        lateinit var cards: CardCenterFragment
        CloudTestHost.await("the coupons") {
            CloudTestHost.find(main.supportFragmentManager, CardCenterFragment::class.java)?.takeIf { it.view != null }?.also { cards = it }?.adapter?.data?.size == coupons
        }
        return cards
    }

    /** Taps the coupon's row and its popup's connect; the screen the SDK opens, if it opened one. */
    private fun connect(main: MainActivity, cards: CardCenterFragment, row: Int): Intent? {
        cards.mRecyclerView.getChildAt(row).performClick()
        val decor = main.window.decorView as ViewGroup
        (decor.getChildAt(decor.childCount - 1) as BasePopupView).findViewById<View>(R.id.connect_tv).performClick()
        CloudTestHost.await("the answer") {
            shadowOf(main).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog().let { it != null && it !is ProgressDialog && it.isShowing }
        }
        return shadowOf(main).nextStartedActivity
    }

    private fun <T : Activity> open(intent: Intent?, type: Class<T>): T {
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun aCouponOpensTheScreenOfItsMachine() {
        sdk.start()
        phones.start()
        sdk.machines.add(SdkBackend.Machine("3001", 0, "127.0.0.1", 7000, null))
        sdk.machines.add(SdkBackend.Machine("3002", 1, "", 0, "com.game.cloud"))
        sdk.machines.add(SdkBackend.Machine("pad-1", 2, "", 0, "com.game.phone"))
        backend.cloud.games.add(JsonObject().apply { addProperty("id", 7); addProperty("name", "Cloud Racer") })

        // each user is given the next free machine: a cloud PC, a cloud game, a cloud phone
        val (pcMain, pcCards) = cardCentreOfPersonalTab("13600136001", 51 to 7)
        val pc = open(connect(pcMain, pcCards, 0), GameActivity::class.java)
        CloudTestHost.await("the PC's video") { pc.loadFl.visibility == View.GONE }

        val (gameMain, gameCards) = cardCentreOfPersonalTab("13600136002", 52 to 7)
        val game = open(connect(gameMain, gameCards, 0), HmActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.GONE, game.mLoadFl.visibility)

        val (padMain, padCards) = cardCentreOfPersonalTab("13600136003", 53 to 7)
        open(connect(padMain, padCards, 0), SwActivity::class.java)
        CloudTestHost.await("the play on the phone") {
            synchronized(phones) { phones.plays.values.any { it.padCode == "pad-1" && it.imgId == "com.game.phone" } }
        }
        val clients = (1..3).map { "client-" + synchronized(backend) { backend.cloud.accounts.getValue("1360013600$it").uid } }
        synchronized(sdk) { assertEquals(clients, sdk.machines.map { it.client }) }
    }

    private fun cardCenter(): CardCenterFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.start(CardCenterFragment.newInstance())
        lateinit var cards: CardCenterFragment
        CloudTestHost.await("the coupon list") {
            CloudTestHost.find(main.supportFragmentManager, CardCenterFragment::class.java)?.also { cards = it }?.adapter != null
        }
        return cards
    }

    private fun pcAndGames(vararg games: Int) {
        sdk.start()
        sdk.machines.add(SdkBackend.Machine("3001", 0, "127.0.0.1", 7000, null))
        games.forEach { id -> backend.cloud.games.add(JsonObject().apply { addProperty("id", id); addProperty("name", "game $id") }) }
    }

    @Test
    fun aSecondCouponOfTheRunningGameConnectsAgain() {
        pcAndGames(7)
        val (main, cards) = cardCentreOfPersonalTab("13600136001", 51 to 7, 52 to 7)
        open(connect(main, cards, 0), GameActivity::class.java)
        open(connect(main, cards, 1), GameActivity::class.java)
        synchronized(backend) {
            val account = backend.cloud.accounts.getValue("13600136001")
            assertEquals(listOf(2, 2), account.coupons.map { it["status"].asInt })
            assertEquals(7, account.session!!["id"].asInt)
        }
    }

    @Test
    fun anotherGamesCouponWhileOneRunsOffersToSwitchGames() {
        pcAndGames(7, 8)
        val (main, cards) = cardCentreOfPersonalTab("13600136001", 51 to 7, 52 to 8)
        open(connect(main, cards, 0), GameActivity::class.java)
        assertNull(connect(main, cards, 1))
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("您有另一个游戏正在进行中，是否切换至此游戏？", shadowOf(ask).message.toString())
        synchronized(backend) { assertEquals(1, backend.cloud.accounts.getValue("13600136001").coupons[1]["status"].asInt) }

        // switching ends the running game and connects the coupon's
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        CloudTestHost.await("the switched game") { shadowOf(main).peekNextStartedActivity() != null }
        synchronized(backend) {
            val account = backend.cloud.accounts.getValue("13600136001")
            assertEquals(8, account.session!!["id"].asInt)
            assertEquals(2, account.coupons[1]["status"].asInt)
        }
    }

    /** Job 75: on the cloud PC, back home and exit ask first; confirm goes home (game id kept) or exits (removed), cancel closes. */
    @Test
    fun theCloudPcsBackHomeAndExitPromptsAnswerTheirButtons() {
        pcAndGames(7)
        val (main, cards) = cardCentreOfPersonalTab("13600136001", 51 to 7, 52 to 7)
        fun prompt(pc: GameActivity, item: String, button: String) {
            pc.floatView.performClick()
            CloudTestHost.tap(pc.window.decorView, item)
            CloudTestHost.tap(pc.window.decorView, button)
        }
        val home = open(connect(main, cards, 0), GameActivity::class.java)
        prompt(home, "返回上机页", "取消")
        assertFalse(CloudTestHost.shows(home.window.decorView, "确认要返回上机页吗？") || home.isFinishing)
        prompt(home, "返回上机页", "确定")
        assertTrue(home.isFinishing)
        assertEquals(7, PreferenceHelper.get("game_id", -1))

        val exit = open(connect(main, cardCentre(main, 2), 1), GameActivity::class.java)
        prompt(exit, "下机退出", "取消")
        assertFalse(CloudTestHost.shows(exit.window.decorView, "确认要下机退出吗？下机退出将会退出游戏。") || exit.isFinishing)
        prompt(exit, "下机退出", "确定")
        assertTrue(exit.isFinishing)
        assertFalse(PreferenceHelper.contains("game_id"))
    }

    /** The cloud PC's screen reached from a coupon of the personal tab, turned landscape as it asks, its video up. */
    private fun cloudPc(): GameActivity {
        pcAndGames(7)
        val (main, cards) = cardCentreOfPersonalTab("13600136001", 51 to 7)
        RuntimeEnvironment.setQualifiers("+land")
        val pc = open(connect(main, cards, 0), GameActivity::class.java)
        CloudTestHost.await("the PC's video") { pc.loadFl.visibility == View.GONE }
        return pc
    }

    /** A view of the SDK's shown on the cloud PC's screen or its popups. */
    private fun GameActivity.sdkView(id: Int): View = window.decorView.findViewById<View>(id)!!

    /** The menu's virtual keys item: the scheme list, once the client's schemes are answered. */
    private fun schemeList(pc: GameActivity) {
        CloudTestHost.touch(pc.floatView)
        CloudTestHost.touch(pc.sdkView(com.valvavia.internetbar.sdk.R.id.item_05))
        CloudTestHost.await("the schemes") { pc.window.decorView.findViewById<View>(com.valvavia.internetbar.sdk.R.id.add_vks) != null }
    }

    /** Jobs 75, 76, at the start's density: virtual keys, add, pad: the program's own pad scheme is laid out, its keys and wheels at their sizes, apart and on screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun thePadItemLaysOutThePadScheme() {
        val pc = cloudPc()
        schemeList(pc)
        CloudTestHost.touch(pc.sdkView(com.valvavia.internetbar.sdk.R.id.add_vks))
        CloudTestHost.touch(pc.sdkView(com.valvavia.internetbar.sdk.R.id.item_hs))
        assertEquals(6, pc.mFloatViews.size)
        assertTrue(pc.mFloatViews.filterIsInstance<KeyButtonView>().all { it.handShank })
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val density = pc.resources.displayMetrics.density
        val screen = android.graphics.Rect(0, 0, pc.virtualFl.width, pc.virtualFl.height)
        val boxes = pc.mFloatViews.map { v ->
            val size = ((if (v is RockerView2) v.size else (v as KeyButtonView).size) * density).toInt()
            assertEquals("${v.javaClass.simpleName} $size", listOf(size, size), listOf(v.width, v.height))
            android.graphics.Rect(v.left, v.top, v.right, v.bottom).also { assertTrue("$it on $screen", screen.contains(it)) }
        }
        assertTrue("$boxes", boxes.all { a -> boxes.none { b -> a !== b && android.graphics.Rect.intersects(a, b) } })
    }

    /** Job 76, at the start's density: in the editor, the keyboard's Q adds a Q key, saved with the scheme; 使用 in the scheme list lays it out again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theKeyboardAddsAKeySavedWithTheSchemeThatTheListUses() {
        val pc = cloudPc()
        schemeList(pc)
        CloudTestHost.touch(pc.sdkView(com.valvavia.internetbar.sdk.R.id.add_vks))
        CloudTestHost.touch(pc.sdkView(com.valvavia.internetbar.sdk.R.id.item_keyboard))
        CloudTestHost.touch(CloudTestHost.shown(pc.keyboardView, "Q")!!)
        assertEquals(listOf(20), pc.mFloatViews.map { (it as KeyButtonView).primaryCode })
        CloudTestHost.touch(pc.sdkView(com.valvavia.internetbar.sdk.R.id.item_save))
        pc.sdkView(com.valvavia.internetbar.sdk.R.id.input_vk_name).let { (it as android.widget.EditText).setText("q only") }
        CloudTestHost.touch(pc.sdkView(com.valvavia.internetbar.sdk.R.id.save_ok))
        CloudTestHost.await("the saved scheme") { pc.mFloatViews.isEmpty() && synchronized(sdk) { sdk.clients.values.any { it.schemes.isNotEmpty() } } }
        val saved = synchronized(sdk) { sdk.clients.values.single { it.schemes.isNotEmpty() }.schemes.single() }
        assertEquals(listOf(1 to 20), saved["data"].asJsonArray.map { it.asJsonObject["type"].asInt to it.asJsonObject["code"].asInt })

        schemeList(pc)
        val rows = pc.sdkView(com.valvavia.internetbar.sdk.R.id.rv_vks) as androidx.recyclerview.widget.RecyclerView
        CloudTestHost.await("the scheme's row") { rows.childCount == 1 }
        CloudTestHost.touch(rows.getChildAt(0).findViewById<View>(com.valvavia.internetbar.sdk.R.id.item_use)!!)
        assertEquals(1, pc.mVirtualMode)
        assertEquals(listOf(20), pc.mFloatViews.map { (it as KeyButtonView).primaryCode })
    }

    /** Job 73 by finger at 720 x 1280: the card centre's Redeem a code; an empty code is refused in the popup, a typed one is redeemed and its coupon shows in the card centre opened again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aCodeTypedInTheRedeemPopupAddsItsCoupon() {
        val main = CloudTestHost.signedInMain()
        fun cardCentre(): CardCenterFragment {
            CloudTestHost.touch(main.findViewById(R.id.personal_tv))
            val personal = CloudTestHost.awaitShown(main.supportFragmentManager, PersonalFragment::class.java)
            CloudTestHost.touch(personal.requireView().findViewById(R.id.card_center))
            return CloudTestHost.awaitShown(main.supportFragmentManager, CardCenterFragment::class.java).also { c -> CloudTestHost.await("the coupons") { c.adapter != null } }
        }
        val cards = cardCentre()
        assertEquals(0, cards.adapter.data.size)
        CloudTestHost.touch(cards.requireView().findViewById(R.id.redeem_code_tv))
        val decor = main.window.decorView
        val field = decor.findViewById<EditText>(R.id.input_redeem_code)
        val redeem = decor.findViewById<View>(R.id.redeem_now)

        CloudTestHost.touch(redeem)
        assertEquals("请输入兑换码", field.error?.toString())
        assertTrue(redeem.isShown)

        field.setText("WELCOME2")
        CloudTestHost.touch(redeem)
        CloudTestHost.await("the redeem") { ShadowToast.getTextOfLatestToast() == "恭喜您，兑换成功" }
        CloudTestHost.await("the popup to close") { !redeem.isShown }
        CloudTestHost.touch(cards.requireView().findViewById(R.id.back_tv))
        val again = cardCentre()
        CloudTestHost.await("the coupon") { again.adapter.data.size == 1 }
        assertTrue(CloudTestHost.shows(again.requireView(), "标配设备代时券"))
    }

    @Test
    fun anUnknownCodeIsRefused() {
        val cards = cardCenter()
        cards.requestCouponRedeem("NOSUCHCODE")
        CloudTestHost.await("the refusal") { ShadowToast.getTextOfLatestToast() == "兑换码无效" }

        cards.requestCouponData()
        CloudTestHost.await("the list") { cards.adapter.data.isEmpty() }
    }
}

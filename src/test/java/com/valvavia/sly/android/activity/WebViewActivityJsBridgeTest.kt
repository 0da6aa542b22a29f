package com.valvavia.sly.android.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.R
import com.valvavia.sly.android.sdk.SlySdk
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 68: a method the page calls on the app's JS object ("android") reaches the app: here it opens a society's page. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityJsBridgeTest : JobTest() {

    private lateinit var screen: WebViewActivity

    /** The app's JS object of a web page opened at a path of the backend. */
    private fun page(path: String = "/commonh5/society"): WebViewActivity.AndroidInterface {
        val url = System.getProperty(SlySdk.BACKEND_PROPERTY) + path
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)
        screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        return shadowOf(screen.window.decorView.webView()).getJavascriptInterface("android") as WebViewActivity.AndroidInterface
    }

    @Test
    fun thePagesCallOpensTheSocietyItNames() {
        signIn("13800000681")
        page().openSocietyDetail("{\"societyNo\":\"6801\"}")
        assertEquals("6801", started(SocietyDetailActivity::class.java)!!.getStringExtra("societyNo"))
    }

    /** Job 66: the page's pay call asks the real-name pre-check first; a user the backend knows verified (auth_type 0) then pays. */
    @Test
    fun aPagePaymentPassesThePreCheckThenPays() {
        val me = signIn("13800000684")
        synchronized(backend) { me.coins = 100 }
        backend.shopGoods["G100"] = JsonObject().apply { addProperty("id", 601); addProperty("type", 3); addProperty("name", "Star bubble"); addProperty("price", 30) }
        page().onPay("""{"goods_code":"G100","goods_num":"1","pay_method":"7"}""")
        await("the real-name prompt") { screen.window.decorView.findViewById<View>(R.id.card_id_et) != null }
        synchronized(backend) { assertEquals(100, me.coins); me.idCard = "110101199001011234" }
        page().onPay("""{"goods_code":"G100","goods_num":"1","pay_method":"7"}""")
        await("the goods paid") { synchronized(backend) { me.bag.isNotEmpty() } }
        synchronized(backend) { assertEquals(70, me.coins) }
        val web = shadowOf(screen.window.decorView.webView())
        await("the page told of the payment") { web.lastEvaluatedJavascript?.startsWith("javascript:paySuccess()") == true }
    }

    /** Job 66: a user not verified cancels the real-name form of a type-1 pay; on 温馨提示, 放弃认证 still pays (the pay is
     *  asked once), and on the next pay 继续认证 brings the form back and pays nothing. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aPagePaymentGivenUpAtTheRealNameFormStillPays() {
        val me = signIn("13800000685")
        synchronized(backend) { me.coins = 100 }
        backend.shopGoods["G100"] = JsonObject().apply { addProperty("id", 601); addProperty("type", 3); addProperty("name", "Star bubble"); addProperty("price", 30) }
        fun cancelTheForm(): View {
            page().onPay("""{"goods_code":"G100","goods_num":"1","pay_method":"7"}""")
            val root = screen.window.decorView
            await("the form and its task", root) { root.findViewById<View>(R.id.card_id_et)?.isShown == true && SharedPreferenceUtil.getRealNameTaskDetail().isNotEmpty() }
            root.findViewById<View>(R.id.cancel_tv).touch()
            await("温馨提示", root) { root.text("温馨提示")?.onScreen() != null }
            return root
        }
        val paid = { backend.requests.count { it.requestUrl?.encodedPath == "/api/v3/payment/goods" } }
        cancelTheForm().text("放弃认证")!!.touch()
        await("the goods paid") { synchronized(backend) { me.bag.isNotEmpty() } }
        synchronized(backend) { assertEquals(70, me.coins) }
        assertEquals(1, paid())

        val root = cancelTheForm()
        root.text("继续认证")!!.touch()
        await("the form again", root) { root.text("温馨提示") == null && root.findViewById<View>(R.id.card_id_et)?.isShown == true }
        assertEquals(1, paid())
    }

    /** Back (the gesture or the key) asks the page first: a page that went back inside it (goBackPage answers "1") stays open; else back leaves it. */
    @Test
    fun backGoesBackInsideThePageThenLeavesIt() {
        signIn("13800007301")
        page("/commonh5/welfareCenter")
        val web = shadowOf(screen.window.decorView.webView())
        fun back(pageAnswers: String) {
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) screen.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            assertEquals("javascript:goBackPage()", web.lastEvaluatedJavascript)
            web.lastEvaluatedJavascriptCallback.onReceiveValue(pageAnswers)
        }
        back("\"1\"")
        assertFalse(screen.isFinishing)
        back("null")
        assertTrue(screen.isFinishing)
    }

    /** The page's openSuperMarket opens the market page that the stored market config names (MainActivity stores it at start). */
    @Test
    fun thePagesSupermarketCallOpensTheMarket() {
        signIn("13800000687")
        SharedPreferenceUtil.setThirdMarketConfig("""{"market_url_pro":"https://market.example/home"}""")
        page().openSuperMarket()
        assertEquals("https://market.example/home", awaitStarted(BridgeWebViewActivity::class.java).getStringExtra(WebViewActivity.KEY_URL))
    }

    /** The page's supermarketBuy with no market config stored fetches it, opens the market at the page's path and keeps the user signed in. */
    @Test
    fun aPurchaseWithNoStoredMarketConfigOpensTheMarketAndKeepsTheLogin() {
        signIn("13800000688")
        val token = SharedPreferenceUtil.getToken()
        synchronized(backend) { backend.marketConfig.addProperty("market_url_pro", "https://market.example") }
        page().supermarketBuy("{\"url\":\"/goods/7\"}")
        assertEquals("https://market.example/goods/7", awaitStarted(BridgeWebViewActivity::class.java).getStringExtra(WebViewActivity.KEY_URL))
        assertEquals(token, SharedPreferenceUtil.getToken())
    }

    @Test
    fun aSignedOutUsersCallLeadsToTheLogin() {
        page().openSocietyDetail("{\"societyNo\":\"6802\"}")
        assertNotNull(started(OneKeyActivity::class.java))
    }

    @Test
    fun thePageSignsTheUserOutOnceConfirmed() {
        signIn("13800000683")
        page().exitLogin()
        await("confirm") { screen.window.decorView.findViewById<View>(R.id.btn_ok) != null }
        screen.window.decorView.findViewById<View>(R.id.btn_ok).performClick()
        await("signed out") { synchronized(backend) { backend.tokens.isEmpty() } }
        assertEquals("", SharedPreferenceUtil.getToken())
    }

    /** Job 63: the welfare page's gift (receiveWelfare) is exchanged by its code and kept; its success popup shows what it gave. */
    @Test
    fun aWelfareGiftReceivedShowsItsSuccessPopup() {
        val me = signIn("13800000685")
        synchronized(backend) { backend.redeemCodes["W63"] = listOf(JsonObject().apply { addProperty("id", 631); addProperty("type", 3); addProperty("name", "Night pass") }) }
        page().receiveWelfare("""{"code":"W63","level":"1","type":2}""")
        val root = screen.window.decorView
        await("the success popup", root) { root.text("奖励已自动到账") != null && root.text("Night pass") != null }
        synchronized(backend) { assertEquals(listOf("Night pass"), me.bag.map { it.get("name").asString }) }
    }

    /** Job 63: the welfare page's sign-in task signs the user in; its success popup, which takes no back, closes by its OK. */
    @Test
    fun theSignInSuccessPopupClosesByItsOk() {
        signIn("13800000686")
        page().completeTask("""{"taskType":"signIn","status":0}""")
        val root = screen.window.decorView
        await("the success popup", root) { root.findViewById<View>(R.id.sign_item_ok) != null }
        root.findViewById<View>(R.id.sign_item_ok).touch()
        await("the popup closed", root) { root.findViewById<View>(R.id.sign_item_ok) == null }
    }

    /** MY's coin row opens the assets page; the page's showNav() shows the member bar, whose back leaves the page. */
    @Test
    fun theAssetsPagesMemberBarLeavesByItsBack() {
        signIn("13800007631")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.nav_view)
        tabs.findViewById<View>(tabs.menu.getItem(MainActivity.TAB_MY).itemId).tap()
        await("the coin row", main.window.decorView) { main.findViewById<View>(R.id.ll_personal_assets)?.onScreen() != null }
        main.findViewById<View>(R.id.ll_personal_assets).touch()
        screen = Robolectric.buildActivity(WebViewActivity::class.java, awaitStarted(WebViewActivity::class.java)).setup().visible().get()
        val web = shadowOf(screen.window.decorView.webView())
        (web.getJavascriptInterface("android") as WebViewActivity.AndroidInterface).showNav()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val back = screen.findViewById<View>(R.id.back_img_member)
        assertTrue(back.onScreen()!!.bottom <= screen.findViewById<View>(R.id.web_container).onScreen()!!.top)
        back.touch()
        assertEquals("javascript:goBackPage()", web.lastEvaluatedJavascript)
        web.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        assertTrue(screen.isFinishing)
    }
}

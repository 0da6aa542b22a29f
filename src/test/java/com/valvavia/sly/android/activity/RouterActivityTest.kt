package com.valvavia.sly.android.activity

import android.content.Intent
import android.content.pm.ShortcutManager
import android.view.View
import com.google.gson.JsonObject
import android.net.Uri
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.JobTest
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.common.ActivityCollector
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 69: a deep link (a VIEW intent on the app's scheme) opens what it names; with the app not running it starts the app and keeps the link. */
@RunWith(RobolectricTestRunner::class)
class RouterActivityTest : JobTest() {
    private fun link(query: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        return Intent(Intent.ACTION_VIEW, Uri.parse("${app.getString(R.string.route_scheme)}://open?$query"))
            .setClass(app, RouterActivity::class.java)
    }

    @Test
    fun aLinkOpensThePostOrSocietyItNames() {
        signIn("13800000691")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val router = Robolectric.buildActivity(RouterActivity::class.java, link("Dyaction=post&PostID=77")).setup().get()
        await("post page") { router.isFinishing }
        assertEquals(77L, started(PostDetailActivity::class.java)!!.getLongExtra("postID", 0))

        // A society the user is not in: its page, offering to join.
        val toSociety = Robolectric.buildActivity(RouterActivity::class.java, link("Dyaction=society&SocietyId=6901")).setup().get()
        await("society page") { toSociety.isFinishing }
        val society = started(SocietyDetailActivity::class.java)!!
        assertEquals("6901", society.getStringExtra("societyNo"))
        assertTrue(society.getBooleanExtra(SocietyDetailActivity.APPLY_JOIN, false))
    }

    /** A society link without its id, or a post link whose id is no number, leaves no blank router open. */
    @Test
    fun aLinkWithoutAUsableIdClosesTheRouter() {
        signIn("13800000695")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        for (query in listOf("Dyaction=society", "Dyaction=post&PostID=abc")) {
            val router = Robolectric.buildActivity(RouterActivity::class.java, link(query)).setup().get()
            assertTrue(query, router.isFinishing)
        }
    }

    @Test
    fun withTheAppNotRunningTheLinkIsKeptAndTheAppStarts() {
        signIn("13800000692")
        ActivityCollector.finishAllActivities()
        val intent = link("Dyaction=society&SocietyId=5")
        Robolectric.buildActivity(RouterActivity::class.java, intent).setup()
        assertNotNull(started(SplashActivity::class.java))
        assertEquals(intent.data, CacheMemoryStaticUtils.get<Uri>("router_activity_uri"))
    }

    /** With the app running: signed out, a post link is kept and leads to the login; an action it doesn't know opens the main screen. */
    @Test
    fun signedOutALinkWaitsForTheLoginAndAnUnknownActionOpensTheMainScreen() {
        signIn("13800000693")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        SharedPreferenceUtil.setToken("")
        started(MainActivity::class.java)
        val intent = link("Dyaction=post&PostID=78")
        Robolectric.buildActivity(RouterActivity::class.java, intent).setup()
        val opened = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(OneKeyActivity::class.java.name), opened)
        assertEquals(intent.data, CacheMemoryStaticUtils.get<Uri>("router_activity_uri"))

        signIn("13800000693")
        Robolectric.buildActivity(RouterActivity::class.java, link("Dyaction=lottery&PostID=78")).setup()
        assertNotNull(started(MainActivity::class.java))
    }

    /** A game page pins its shortcut; the shortcut's link (the app's scheme and host) reaches the router, which opens the game. A shop link goes on to the shop's own action. */
    @Test
    fun aPinnedShortcutOpensItsGameAndAShopLinkTheShop() {
        signIn("13800000694")
        val app = RuntimeEnvironment.getApplication()
        backend.games.add(JsonObject().apply {
            addProperty("id", 331); addProperty("name", "Sky Ferry"); addProperty("status", 1); addProperty("start_status", 1)
            addProperty("logo", "file://" + java.io.File("src/main/res/mipmap/ic_launcher.png").absolutePath)
        })
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val game = Robolectric.buildActivity(GameDetailActivity::class.java,
            Intent(app, GameDetailActivity::class.java).putExtra(GameDetailActivity.EXTRA_GAME_ID, 331L)).setup()
        val root = game.get().window.decorView
        await("game", root) { root.text("Sky Ferry") != null }
        game.get().findViewById<View>(R.id.shortcut).tap()
        root.text("立即添加")!!.tap()
        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        await("pinned shortcut") { shortcuts.pinnedShortcuts.isNotEmpty() }
        game.pause().stop().destroy()

        val shortcut = shortcuts.pinnedShortcuts.single().intent!!
        val router = app.packageManager.resolveActivity(shortcut, 0)?.activityInfo?.name
        assertEquals(RouterActivity::class.java.name, router)
        Robolectric.buildActivity(RouterActivity::class.java, Intent(shortcut).setClassName(app, router!!)).setup()
        assertEquals(331L, started(GameDetailActivity::class.java)!!.getLongExtra(GameDetailActivity.EXTRA_GAME_ID, 0))

        Robolectric.buildActivity(RouterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(shortcut.data.toString().substringBefore("?") + "?dyaction=shop"))
            .setClass(app, RouterActivity::class.java)).setup()
        val resent = shadowOf(app).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, app.packageManager.resolveActivity(resent, 0)?.activityInfo?.name)
    }
}

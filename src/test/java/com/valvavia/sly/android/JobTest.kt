package com.valvavia.sly.android

import android.os.Bundle
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import backend.Backend
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.db.UserProfileDbManager
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import java.time.Duration

/** Ends the screens a test left open: else they still hear the next tests' events and broadcasts, and ask their backend. */
private fun closeScreens() = ShadowInstrumentation.getInstrumentation().let { run ->
    ActivityUtils.getActivityList().filter { !it.isDestroyed }.forEach {
        runCatching { run.callActivityOnPause(it); run.callActivityOnStop(it); run.callActivityOnDestroy(it) }
    }
}

/** What the job tests share: the backend and analytics stand-ins, a signed-in user, waiting, a host for a fragment. */
abstract class JobTest {
    protected val backend = Backend()

    @Before
    fun standIns() {
        backend.start()
        // The profile store (a singleton) outlives a test: each starts with none, as on a new install.
        UserProfileDbManager.getInstance().run { queryAll()?.forEach { deleteByUserId(it.userid) } }
        // So is the remarks' (a singleton holding the last test's file): closed, the next use opens this test's.
        com.valvavia.sly.android.db.RemarkDBManager.getInstance()?.close()
        System.setProperty("analytics.server", collector.AnalyticsCollector().url())
    }

    /** Ends the test with its requests answered: the main looper runs till none is left (those the answers and the closed screens send too), then the backend stops. */
    @After
    fun stop() {
        closeScreens()
        try {
            val end = System.currentTimeMillis() + 10_000
            while ((requestsLeft() > 0 || !shadowOf(Looper.getMainLooper()).isIdle) && System.currentTimeMillis() < end) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            }
        } finally {
            backend.stop()
            System.clearProperty("analytics.server")
        }
    }

    /** The app's requests not yet answered on the main looper: HttpRequester's (each a job of its scope till its answer is posted) and the image loads (Glide's workers). */
    private fun requestsLeft(): Int {
        val sends = app.base.HttpRequester::class.java.getDeclaredField("scope").apply { isAccessible = true }.get(app.base.HttpRequester) as kotlinx.coroutines.CoroutineScope
        val images = com.bumptech.glide.RequestBuilder::class.java.getDeclaredField("EXECUTOR").apply { isAccessible = true }.get(null) as java.util.concurrent.ThreadPoolExecutor
        return sends.coroutineContext[kotlinx.coroutines.Job]!!.children.count() + images.activeCount + images.queue.size
    }

    /** Signs in as the user of a phone, as the login screen leaves it: the token stored. */
    protected fun signIn(phone: String): Backend.Account {
        SharedPreferenceUtil.setToken(backend.signIn(phone))
        return backend.accounts[phone]!!
    }

    /** Waits (running the main looper) until done; a failure tells what was served and what [screen] shows. */
    protected fun await(what: String, screen: View? = null, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        assertTrue("no $what; served: ${backend.requests.map { it.requestUrl?.encodedPath }}; shows: ${screen?.texts()}", done())
    }

    /** The shown text view (under a view) that reads text, or null. */
    protected fun View.text(text: String): TextView? = when {
        this is TextView && isShown && this.text.toString() == text -> this
        this is ViewGroup -> children.firstNotNullOfOrNull { it.text(text) }
        else -> null
    }

    /** The part of a view that is on screen (window coordinates), or null when none of it shows. */
    protected fun View.onScreen(): android.graphics.Rect? = android.graphics.Rect().takeIf { isShown && getGlobalVisibleRect(it) }

    /** The first web view under a view (it, or one inside it), or null. */
    protected fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }

    /** Asserts that the views, each on screen, read top to bottom in the order given, each on a row below the one before. */
    protected fun assertReadsDown(views: List<View>) {
        val tops = views.map { it.onScreen()!!.top }
        assertEquals(tops.sorted().distinct(), tops)
    }

    /** [assertReadsDown] for the views with these ids under this view. */
    protected fun View.assertReadsDown(vararg ids: Int) = assertReadsDown(ids.map { findViewById<View>(it) })

    /** A text line from [from] arriving in the IM session [session] (one-to-one or a society's), kept and told to the listeners as the IM SDK does. */
    protected fun receiveText(session: String, type: com.netease.nimlib.sdk.msg.constant.SessionTypeEnum, from: String, text: String) =
        com.netease.nimlib.local.LocalMessage(session, type, com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.text)
            .apply { fromAccount = from; content = text; direct = com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum.In }
            .also { com.netease.nimlib.local.LocalIm.keep(it, true); com.netease.nimlib.local.LocalIm.notify("receiveMessage", listOf(it)) }

    /** One's own chat line (its bubble, [mine]) stands at the right, right of the partner's ([theirs]), in a colour clearly apart. */
    protected fun assertOwnLineStandsApart(mine: View, theirs: View) {
        val (own, other) = listOf(mine, theirs).map { it.onScreen()!! }
        assertTrue("$own, $other", own.left > other.right && own.right > mine.rootView.width * 3 / 4)
        val (ownColour, otherColour) = listOf(mine, theirs).map { (it.background as android.graphics.drawable.BitmapDrawable).bitmap.run { getPixel(width / 2, height / 2) } }
        val apart = listOf(16, 8, 0).sumOf { shift -> Math.abs((ownColour shr shift and 255) - (otherColour shr shift and 255)) }
        assertTrue("${Integer.toHexString(ownColour)}, ${Integer.toHexString(otherColour)}", apart > 100)
    }

    /** The page's title bar shows [title] on top (title_tv), and its back (back_img), touched with a finger, closes the page. */
    protected fun android.app.Activity.assertTitleBarLeaves(title: String) {
        settle()
        val bar = findViewById<TextView>(R.id.title_tv)
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        assertEquals(title, bar.text.toString())
        assertTrue(title, bar.isShown && at[1] + bar.height < 200)
        findViewById<View>(R.id.back_img).touch()
        assertTrue(title, isFinishing)
    }

    /** MY (the bottom bar's fifth tab), then its settings row, touched with a finger: the settings page, opened and shown. */
    protected fun com.valvavia.sly.android.activity.MainActivity.openMySettings(): com.valvavia.sly.android.activity.MineSettingListActivity {
        val bar = findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
        bar.findViewById<View>(bar.menu.getItem(4).itemId).touch()
        settle()
        findViewById<View>(R.id.rl_setting).apply { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true) }.touch()
        val settings = com.valvavia.sly.android.activity.MineSettingListActivity::class.java
        return Robolectric.buildActivity(settings, awaitStarted(settings)).setup().visible().get()
    }

    /** Every text under a view, with whether it shows: what a failed wait reports. */
    protected fun View.texts(): List<String> = when {
        this is TextView -> listOf("${text}${if (isShown) "" else " (hidden)"}")
        this is ViewGroup -> children.flatMap { it.texts() }.toList()
        else -> emptyList()
    }

    /** The latest screen of a class the app started (others started since are passed over), or null. */
    protected fun started(screen: Class<*>): Intent? =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .lastOrNull { it.component?.className == screen.name }

    /** [started], waited for: the latest screen of a class the app started, once it has. */
    protected fun awaitStarted(screen: Class<*>): Intent {
        var intent: Intent? = null
        await("${screen.simpleName} opened") { intent != null || started(screen)?.also { intent = it } != null }
        return intent!!
    }

    /** Lets the answers already served reach the screen: the main looper runs for a while. */
    protected fun settle() {
        repeat(30) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /** Taps a view as a finger does: the nearest view (it or above it) that takes clicks gets the click (a tab's view takes them with no listener). */
    protected fun View.tap(): Boolean =
        if (hasOnClickListeners() || this is com.google.android.material.tabs.TabLayout.TabView) performClick() else (parent as View).tap()

    /** Touches a view's centre (or [fromY] px below its top) as a finger does: a down and an up sent through its window's root, so whatever shows on top there takes it. */
    protected fun View.touch(fromY: Float = height / 2f) {
        val at = IntArray(2).also { getLocationInWindow(it) }
        assertTrue("${javaClass.simpleName} not on screen: ${width}x${height}", isShown && width > 0 && height > 0)
        val x = at[0] + width / 2f
        val y = at[1] + fromY
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger dragging by [dy] px from [fromY] px below the view's top (its centre by default), through its window's root. */
    protected fun View.drag(dy: Int, fromY: Float = height / 2f) {
        val at = IntArray(2).also { getLocationInWindow(it) }
        val x = at[0] + width / 2f
        val y = at[1] + fromY
        val time = android.os.SystemClock.uptimeMillis()
        val moves = (0..10).map { android.view.MotionEvent.ACTION_MOVE to y + dy * it / 10f }
        (listOf(android.view.MotionEvent.ACTION_DOWN to y) + moves + (android.view.MotionEvent.ACTION_UP to y + dy)).forEach { (action, to) ->
            rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, to, 0))
        }
        settle()
    }

    /** A picture the backend serves (at its returned url): a square of [rgb], or with [ring] a frame's ring of it round a clear middle. */
    protected fun served(name: String, rgb: Int, ring: Boolean = false): String {
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB)
        for (x in 0 until 64) for (y in 0 until 64) if (!ring || Math.hypot(x - 31.5, y - 31.5) in 24.0..32.0) image.setRGB(x, y, rgb or (0xFF shl 24))
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        // its colours in its path: an image cached under a path (a port may serve again in a later test) is the same one
        val path = "/uploads/$name-${Integer.toHexString(rgb)}${if (ring) "-ring" else ""}.png"
        synchronized(backend) { backend.uploads[path] = png }
        return System.getProperty(com.valvavia.sly.android.sdk.SlySdk.BACKEND_PROPERTY) + path
    }

    /** Puts in the account's bag a frame (a type-0 item) [id] whose picture is at [url]; the caller holds the backend. */
    protected fun Backend.Account.ownsFrame(id: Int, url: String) =
        bag.add(com.google.gson.JsonObject().apply { addProperty("id", id); addProperty("type", 0); addProperty("url", url) })

    /** Whether an avatar shows on screen the picture of [picture]'s colour and, with a [frame] colour, that frame's ring round it
     *  (larger, the picture seen through its middle); with none, no frame at all. */
    protected fun com.valvavia.sly.android.view.widget.Avatar.shows(picture: Int, frame: Int? = null): Boolean {
        fun android.widget.ImageView.colourAt(fx: Float, fy: Float) = (drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap
            ?.let { it.getPixel((it.width * fx).toInt(), (it.height * fy).toInt()) and 0xFFFFFF }
        val face = getImageView(1)?.takeIf { it.colourAt(0.5f, 0.5f) == picture }?.onScreen() ?: return false
        val ring = getImageView(2)?.takeIf { it.onScreen() != null }
        if (frame == null) return ring == null || ring.drawable == null
        return ring != null && ring.colourAt(0.5f, 0.03f) == frame && ring.onScreen()!!.let { it.contains(face) && it.width() > face.width() }
    }

    protected fun <F : Fragment> host(fragment: F): F {
        Robolectric.buildActivity(Host::class.java).setup().get().show(fragment)
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /** A screen that shows one fragment, as the app's own screens hold theirs. */
    class Host : BaseActivity() {
        fun show(fragment: Fragment) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }
    }
}

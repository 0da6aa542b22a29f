package com.valvavia.iyoucloud

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import backend.Backend
import com.valvavia.iyoucloud.activity.MainActivity
import com.valvavia.iyoucloud.http.HttpUtils
import com.valvavia.iyoucloud.util.UserManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ParamSigner

/** What the second program's tests share: the backend stand-in, waiting for answers, finding screens. */
object CloudTestHost {
    fun startBackend(): Backend = Backend().also { it.start() }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The calls of the program's OkHttp clients (XRetrofit's and the version check's) still running or waiting to run. */
    private fun callsLeft(): Int = listOf(
        com.wj.android.http.XRetrofit::class.java.getDeclaredField("client").apply { isAccessible = true }.get(null),
        unnamed.HttpClientManager::class.java.getDeclaredField("client").apply { isAccessible = true }.get(unnamed.HttpClientManager.getInstance()),
    ).sumOf { (it as OkHttpClient).dispatcher.run { runningCallsCount() + queuedCallsCount() } }

    /**
     * Lets the requests still on their way be answered on the main looper, and those their answers send in turn, so none
     * fails at the backend's shutdown or lands in the next test's setup (ProgramRunner runs it at each test's end).
     * A call posts its answer before it leaves its client's dispatcher: none left and nothing due on the looper means all ran.
     */
    @JvmStatic
    fun settle() = await("the last answers") { callsLeft() == 0 && shadowOf(Looper.getMainLooper()).isIdle }

    /** Logs a phone in at the backend as the login screen would (SMS code), returning the token. */
    fun login(backend: Backend, phone: String): String {
        post("/v1/sms/send", mapOf("phone" to phone, "type" to "login"))
        val answer = post("/v1/login/sms", mapOf("phone" to phone, "code" to synchronized(backend) { backend.cloud.smsCodes[phone]!! }))
        return com.google.gson.JsonParser.parseString(answer).asJsonObject["data"].asJsonObject["access_token"].asString
    }

    /** Signs [phone] in on this device: the stored user is dropped and the backend's token for it kept. */
    fun signIn(backend: Backend, phone: String) {
        val users = UserManager.getInstance(RuntimeEnvironment.getApplication())
        users.setUser(null)
        users.setToken(login(backend, phone))
    }

    private fun post(path: String, fields: Map<String, String>): String {
        val signed = ParamSigner.sign(HashMap(fields))
        val body = FormBody.Builder().apply { signed.forEach { (k, v) -> add(k, v) } }.build()
        return OkHttpClient().newCall(Request.Builder().url(HttpUtils.buildUrl(path)).post(body).build()).execute().body!!.string()
    }

    /** The main screen of a signed-in user, its sign prompt closed by its close. */
    fun signedInMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("the sign prompt") { main.window.decorView.findViewById<View>(R.id.lg_close) != null }
        touch(main.window.decorView.findViewById(R.id.lg_close))
        await("the user") { UserManager.getInstance(main).user != null }
        return main
    }

    /** Waits for a shown fragment of the type anywhere under the fragment manager. */
    fun <T : Fragment> awaitShown(fm: FragmentManager, type: Class<T>): T {
        fun shown(fm: FragmentManager): T? = fm.fragments.firstNotNullOfOrNull { f ->
            if (type.isInstance(f) && f.view?.isShown == true) type.cast(f) else shown(f.childFragmentManager)
        }
        var found: T? = null
        await(type.simpleName) { shown(fm).also { found = it } != null }
        return found!!
    }

    /** The first fragment of the type anywhere under the fragment manager. */
    fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** Taps the shown text view under the view that holds the text, as a finger can: only if it has room. */
    fun tap(view: View, text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val target = shown(view, text) ?: return fail("'$text' not shown")
        if (target.width == 0 || target.height == 0) fail("'$text' has no room")
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown text view under the view that holds the text, or null. */
    fun shown(view: View, text: String): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> null
    }

    /** Touches a view's centre as a finger does (as JobTest's touch): a down and an up sent through its window's root, so whatever shows on top there takes it. */
    fun touch(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (!view.isShown || view.width == 0 || view.height == 0) fail("${view.javaClass.simpleName} not on screen: ${view.width}x${view.height}")
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The intent of the screen that 启动游戏 on the home list's first hot game opens, touched by [phone] signed in; the window turns to 1280 x 720 landscape for that screen. */
    fun startFromTheHomeList(backend: Backend, phone: String): android.content.Intent {
        signIn(backend, phone)
        val main = signedInMain()
        val home = awaitShown(main.supportFragmentManager, com.valvavia.iyoucloud.fragment.HomeFragment::class.java)
        await("the hot games") { home.mRecyclerView_left.childCount > 0 }
        touch(home.mRecyclerView_left.getChildAt(0))
        val page = awaitShown(main.supportFragmentManager, com.valvavia.iyoucloud.fragment.GameDetailFragment::class.java)
        val start = page.requireView().requireViewById<View>(R.id.start_game)
        await("the start button on screen") { start.isShown && start.getGlobalVisibleRect(android.graphics.Rect()) }
        touch(start)
        await("the started screen") { shadowOf(main).peekNextStartedActivity() != null }
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land-xhdpi")
        return shadowOf(main).nextStartedActivity
    }

    /** Whether a shown text view under the view holds the text. */
    fun shows(view: View, text: String): Boolean = when {
        view.visibility != View.VISIBLE -> false
        view is TextView -> view.text.toString() == text
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}

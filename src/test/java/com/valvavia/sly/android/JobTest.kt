package com.valvavia.sly.android

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import backend.Backend
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the job tests share: the backend and analytics stand-ins, a signed-in user, waiting, a host for a fragment. */
abstract class JobTest {
    protected val backend = Backend()

    @Before
    fun standIns() {
        backend.start()
        System.setProperty("analytics.server", collector.AnalyticsCollector().url())
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("analytics.server")
    }

    /** Signs in as the user of a phone, as the login screen leaves it: the token stored. */
    protected fun signIn(phone: String): Backend.Account {
        SharedPreferenceUtil.setToken(backend.signIn(phone))
        return backend.accounts[phone]!!
    }

    protected fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        assertTrue("no $what", done())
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

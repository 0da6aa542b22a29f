package network.cellular

import android.content.Context
import android.net.ConnectivityManager
import android.os.ParcelFileDescriptor
import config.CookieCleaner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetwork
import java.io.File

/** The README's example: on Wi-Fi, the push process binds an allowed host's socket to the cellular network. */
@RunWith(RobolectricTestRunner::class)
class CellularSocketBinderTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var socket: ParcelFileDescriptor

    @Before
    fun pushProcessWithTheSwitchOn() {
        ShadowApplication.setProcessName(context.packageName + ":push")
        CookieCleaner.bindCellularEnabled = true
        CookieCleaner.bindCellularHosts.add("push.example")
        socket = ParcelFileDescriptor.open(File(context.filesDir, "s").apply { writeText("x") }, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    @After
    fun switchesOff() {
        socket.close()
        CookieCleaner.bindCellularEnabled = false
        CookieCleaner.bindCellularHosts.clear()
        CellularSocketBinder.INSTANCE = null
    }

    @Test
    fun aLaterTryBindsTheSocketToTheCellularNetwork() {
        val binder = CellularSocketBinder.getInstance()
        assertEquals(-1, binder.makeSocketUnderCellular("push.example", socket.fd, 1))
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val cellular = ShadowNetwork.newInstance(7)
        shadowOf(cm).networkCallbacks.single().onAvailable(cellular)

        assertEquals(0, binder.makeSocketUnderCellular("push.example", socket.fd, 2))
        assertEquals(1, shadowOf(cellular).boundSocketCount())
    }

    @Test
    fun aHostTheSwitchesDoNotNameAsksForNothing() {
        val binder = CellularSocketBinder.getInstance()
        assertEquals(-1, binder.makeSocketUnderCellular("other.example", socket.fd, 1))
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        assertTrue(shadowOf(cm).networkCallbacks.isEmpty())
    }
}

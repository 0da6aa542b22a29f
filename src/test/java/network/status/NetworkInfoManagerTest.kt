package network.status

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NetworkInfoManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun connect(type: Int, subType: Int) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = if (type < 0) null else ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED)
        shadowOf(cm).setActiveNetworkInfo(info)
    }

    @Test
    fun updateReadsTheActiveNetworkType() {
        val manager = NetworkInfoManager()
        connect(ConnectivityManager.TYPE_WIFI, 0)
        manager.updateNetworkInfo(context)
        assertEquals(3, manager.networkType)

        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE)
        manager.updateNetworkInfo(context)
        assertEquals(4, manager.networkType)

        connect(-1, 0)
        manager.updateNetworkInfo(context)
        assertEquals(0, manager.networkType)
    }

    @Test
    fun ssidPairIsOnlyGivenForCellularWithBothNames() {
        val state = NetworkInfoManager().getState()
        state.networkInfo = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        state.apInfo = NetworkInfoManager().ApInfo().apply { ssid = "home"; bssid = "aa:bb" }
        assertNull(state.ssidPair)
        assertEquals("", state.ssid)

        state.networkInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, true, NetworkInfo.State.CONNECTED)
        assertEquals("home" to "aa:bb", state.ssidPair.let { it!!.first to it.second })
        state.apInfo!!.bssid = ""
        assertNull(state.ssidPair)
    }
}

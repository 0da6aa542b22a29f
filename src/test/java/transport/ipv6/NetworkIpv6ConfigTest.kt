package transport.ipv6

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's example: the IPv6 main-link switch, set and read back. */
@RunWith(RobolectricTestRunner::class)
class NetworkIpv6ConfigTest {
    @Test
    fun theMainLinkSwitchIsReadBack() {
        assertFalse(NetworkIpv6Config.isMainlinkIpv6Enabled())
        NetworkIpv6Config.setIpv6Enabled(true)
        assertTrue(NetworkIpv6Config.isMainlinkIpv6Enabled())
        NetworkIpv6Config.setIpv6Enabled(false)
        assertFalse(NetworkIpv6Config.isMainlinkIpv6Enabled())
    }
}

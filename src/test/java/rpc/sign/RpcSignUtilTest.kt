package rpc.sign

import app.dtn.config.ConfigManager
import com.alipay.mobile.common.transport.config.TransportConfigureItem
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RpcSignUtilTest {
    @After
    fun reset() {
        ConfigManager.getInstance().putConfig(TransportConfigureItem.SIGN_ATLAS_OPEN, null)
    }

    @Test
    fun atlasSigningNeedsTheSwitchExactlyTAndTheCaller() {
        val context = RuntimeEnvironment.getApplication()
        assertFalse(RpcSignUtil.isSignEnabled(context, true))
        ConfigManager.getInstance().putConfig(TransportConfigureItem.SIGN_ATLAS_OPEN, "t")
        assertFalse(RpcSignUtil.isSignEnabled(context, true))
        ConfigManager.getInstance().putConfig(TransportConfigureItem.SIGN_ATLAS_OPEN, "T")
        assertFalse(RpcSignUtil.isSignEnabled(context, false))
        assertTrue(RpcSignUtil.isSignEnabled(context, true))
    }
}

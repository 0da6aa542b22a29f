package app.rpc

import app.dtn.config.ConfigManager
import codec.RpcCodec
import com.alipay.mobile.common.transport.config.TransportConfigureItem
import com.alipay.mobile.common.transport.http.HttpUrlHeader
import com.alipay.mobile.common.transport.http.HttpUrlResponse
import invoke.RpcInvokeContext
import limit.RpcExtLimits
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RpcExtInfoManagerTest {
    private val json = RpcCodec { true }

    @After
    fun reset() {
        ConfigManager.getInstance().putConfig(TransportConfigureItem.RPC_PROTOL_UPGRADE, null)
        RpcExtLimits.LIMITS.clear()
    }

    private fun invokeContext(op: String) = RpcInvokeContext().apply { rpcExtInfo = RpcExtInfo(op, mapOf("k" to "abc", "" to "x")) }

    @Test
    fun extensionsWrapTheBodyAndAnRpcExtAnswerIsUnwrapped() {
        ConfigManager.getInstance().putConfig(TransportConfigureItem.RPC_PROTOL_UPGRADE, "T")
        val context = invokeContext("op.a")
        val wrapped = RpcExtInfoManager.getInstance().getExtBody("{}".toByteArray(), context, "op.a", json)
        assertTrue(wrapped.isSuccess)
        assertEquals("3", context.extParams["aixSize"])

        val header = HttpUrlHeader().apply {
            addHead("Content-Type", "application/rpc-ext")
            addHead("Result-Status", "1000")
        }
        val answer = HttpUrlResponse(header, 200, "OK", wrapped.body)
        RpcExtInfoManager.getInstance().getResolvedResponse(answer)
        assertEquals("{}", String(answer.body))
    }

    @Test
    fun bodyStaysAsItIsWhenSwitchedOffOtherApiOrOverTheLimit() {
        val body = "{}".toByteArray()
        assertFalse(RpcExtInfoManager.getInstance().getExtBody(body, invokeContext("op.a"), "op.a", json).isSuccess)
        ConfigManager.getInstance().putConfig(TransportConfigureItem.RPC_PROTOL_UPGRADE, "T")
        assertFalse(RpcExtInfoManager.getInstance().getExtBody(body, invokeContext("op.b"), "op.a", json).isSuccess)
        RpcExtLimits.LIMITS["op.a"] = 2
        val over = RpcExtInfoManager.getInstance().getExtBody(body, invokeContext("op.a"), "op.a", json)
        assertFalse(over.isSuccess)
        assertArrayEquals(body, over.body)
    }
}

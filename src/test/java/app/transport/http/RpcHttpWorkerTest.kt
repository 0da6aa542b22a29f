package app.transport.http

import com.alipay.mobile.common.transport.http.HttpUrlResponse
import com.alipay.mobile.common.transport.utils.HttpSignUtil
import com.alipay.mobile.common.transport.utils.RetryableRpcList
import com.google.protobuf.StringValue
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rpc.protobuf.PbDeserializer

@RunWith(RobolectricTestRunner::class)
class RpcHttpWorkerTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("mpaas.appId")
        System.clearProperty("mpaas.signKey")
    }

    @Test
    fun signedRpcIsSentAndItsProtobufAnswerRead() {
        System.setProperty("mpaas.appId", "APP1")
        System.setProperty("mpaas.signKey", "secret")
        server.enqueue(MockResponse().setBody(Buffer().write(StringValue.of("pong").toByteArray()))
            .setHeader("Content-Type", "application/protobuf").setHeader("Retryable2", "1"))
        val context = RuntimeEnvironment.getApplication()
        val url = server.url("/mgw.htm?b=2&a=1").toString()
        val request = RpcRequest(url).apply {
            addTag("operationType", "test.ping")
            setReqData("{\"q\":1}".toByteArray())
        }

        val response = RpcHttpWorkerFactory(context).execute(request).get() as HttpUrlResponse

        val sent = server.takeRequest()
        val timestamp = sent.getHeader("x-mmtc-timestamp")!!.toLong()
        assertEquals(HttpSignUtil.computeSign(context, "secret", url, "{\"q\":1}", timestamp), sent.getHeader("x-mmtc-sign"))
        assertEquals("APP1", sent.getHeader("AppId"))
        assertEquals("0", sent.getHeader("Retryable2"))
        assertTrue(sent.getHeader("TRACEID")!!.endsWith("_" + sent.getHeader("RpcId")))
        val answer = PbDeserializer(StringValue::class.java, rpc.request.RpcRequest("test.ping", response.resData)).parser()
        assertEquals("pong", (answer as StringValue).value)
        // the gateway's Retryable2 puts the operation on the retryable list
        assertTrue(RetryableRpcList.getInstance().isRetryable("test.ping", false))
    }

    @Test
    fun retryFlagOnlyChangesOnOneOrZero() {
        RpcHttpWorker.updateSpdyApi("1", "op.a")
        RpcHttpWorker.updateSpdyApi("x", "op.a")
        assertTrue(RetryableRpcList.getInstance().isRetryable("op.a", false))
        RpcHttpWorker.updateSpdyApi("0", "op.a")
        assertFalse(RetryableRpcList.getInstance().isRetryable("op.a", false))
    }
}

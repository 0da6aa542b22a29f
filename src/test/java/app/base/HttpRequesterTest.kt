package app.base

import android.os.Looper
import backend.Backend
import base.RequestCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.ResultHandler
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.sdk.SlySdk
import com.valvavia.sly.android.util.RequestSigner
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class HttpRequesterTest {
    private val backend = Backend()

    /** An owner that records what its requests report. */
    private class Owner : CallbackTarget {
        val errors = ArrayList<Pair<Throwable?, Int>>()
        var ended = 0
        override fun error(e: Throwable?, type: Int) {
            errors.add(e to type)
        }

        override fun end(type: Int) {
            ended++
        }
    }

    private open class Result<T>(owner: CallbackTarget, code: Int) : ResultHandler<T>(owner, code) {
        var item: ResponseItem<T>? = null
        var message: String? = null
        var done = false
        override fun handle(bean: ResponseItem<T>) {
            item = bean
            done = true
        }

        override fun error(message: String?) {
            super.error(message)
            this.message = message
            done = true
        }
    }

    private val owner = Owner()

    @Before
    fun setUp() {
        backend.start()
        SlySdk.initialize(RuntimeEnvironment.getApplication()).configHttp().setTimeouts(5, 5)
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun <T> await(result: Result<T>): Result<T> {
        val end = System.currentTimeMillis() + 10_000
        while (!result.done && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("no answer", result.done)
        return result
    }

    private fun post(path: String, fields: Map<String, String>, login: Boolean = true) =
        await(object : Result<JsonObject>(owner, 7) {}.also {
            HttpRequester.post(SlySdk.apiHost() + path, RequestSigner.addCommonParamsOptional(fields, login), it)
        })

    private fun login(phone: String): String {
        post("/api/user/v1/sms/send", mapOf("phone" to phone), false)
        val token = post("/api/user/v1/login/phone", mapOf("phone" to phone, "code" to backend.smsCodes[phone]!!), false)
            .item!!.data!!.get("token").asString
        RuntimeEnvironment.getApplication().getSharedPreferences("valvavia-sly", 0).edit().putString("token", token).commit()
        return token
    }

    @Test
    fun getCarriesSignedFieldsAndCommonHeadersAndParsesTheSection() {
        backend.sections["splash_ad"] = mutableListOf(JsonObject().apply { addProperty("image", "a.png") })
        HttpRequester.getInstance().setCommonHeaders(mapOf("oaid" to "o-1"))
        val result = await(object : Result<JsonObject>(owner, 101) {}.also {
            HttpRequester.get(SlySdk.mainHost() + "/api/web/v1/section/image",
                RequestSigner.addCommonParamsOptional(mapOf("section_key" to "splash_ad"), false), it)
        })
        val data = result.item!!.data!!
        assertEquals("splash_ad", data.get("section_key").asString)
        assertEquals("a.png", data.getAsJsonArray("images")[0].asJsonObject.get("image").asString)
        val sent = backend.requests.last()
        assertEquals("GET", sent.method)
        assertEquals("o-1", sent.getHeader("oaid"))
        assertNotNull(sent.requestUrl!!.queryParameter("sign"))
        assertEquals(1, owner.ended)
    }

    @Test
    fun loginTokenReadsBackWhatWasWritten() {
        login("13800000001")
        login("13800000002")
        val otherUid = post("/api/user/v1/info", emptyMap()).item!!.data!!.get("uid").asLong
        assertEquals(backend.accounts.getValue("13800000002").uid, otherUid)
        login("13800000001")
        post("/japi/social/follow/save", mapOf("followUid" to "$otherUid", "type" to "1"))
        val follows = post("/japi/social/follow/list", mapOf("type" to "1")).item!!.data!!
        assertEquals(1, follows.get("total").asInt)
        assertEquals(otherUid, follows.getAsJsonArray("rows")[0].asJsonObject.get("uid").asLong)

        val roomId = post("/japi/yoo/v2/room/create", mapOf("name" to "r1")).item!!.data!!.get("ddRid").asString
        login("13800000002")
        val room = post("/japi/yoo/v2/room/loginRelayRoom", mapOf("ddRid" to roomId)).item!!.data!!
        assertEquals(2, room.get("onlineNum").asInt)

        val postId = post("/japi/cmnt/post/publish", mapOf("title" to "t", "content" to "hello")).item!!.data!!.get("id").asLong
        login("13800000001")
        post("/japi/cmnt/post/reply/submit", mapOf("bid" to "$postId", "content" to "hi"))
        login("13800000002")
        assertEquals(1, post("/japi/cmnt/post/detail", mapOf("postId" to "$postId")).item!!.data!!.get("reply_num").asInt)
        assertEquals(1, post("/japi/cmnt/message/unread", emptyMap()).item!!.data!!.get("commentUnReadCount").asInt)

        post("/api/v3/user/sign/in", emptyMap())
        assertEquals("今日已签", post("/api/v3/user/sign/in", emptyMap()).message)
        assertTrue(post("/api/v3/user/sign/info", emptyMap()).item!!.data!!.get("sign_in_today").asBoolean)

    }

    @Test
    fun formWithBodySendsItsFieldsAndItsBody() {
        runCatching { runBlocking { HttpRequester.httpApi().postFormWithBody(SlySdk.mainHost() + "/api/nothing", mapOf("a" to "1"), "text".toRequestBody()) } }
        val sent = backend.requests.last()
        assertEquals("1", sent.requestUrl!!.queryParameter("a"))
        assertEquals("text", sent.body.readUtf8())
    }

    @Test
    fun errorAnswerReachesTheErrorPath() {
        val result = post("/api/user/v1/login/phone", mapOf("phone" to "13800000003", "code" to "1"), false)
        assertEquals("wrong code", result.message)
        val (e, code) = owner.errors.single()
        assertTrue(e is ApiException)
        assertEquals(7, code)
    }

    @Test
    fun tamperedSignIsRefusedAndUnknownPathFails() {
        val fields = RequestSigner.addCommonParamsOptional(mapOf("phone" to "13800000004"), false)
        fields["phone"] = "13800000005"
        val refused = await(object : Result<JsonObject>(owner, 1) {}.also {
            HttpRequester.post(SlySdk.apiHost() + "/api/user/v1/sms/send", fields, it)
        })
        assertEquals("sign error", refused.message)

        val missing = await(object : Result<JsonObject>(owner, 2) {}.also {
            HttpRequester.get(SlySdk.mainHost() + "/api/nothing", RequestSigner.addCommonParamsOptional(emptyMap<String, String>(), false), it)
        })
        assertTrue(missing.message!!.contains("404"))
        assertEquals(2, owner.errors.size)
    }

    @Test
    fun jsonCallbackTurnsAnErrorCodeIntoApiException() {
        var answer: ResponseItem<JsonObject>? = null
        val callback = object : JsonResponseCallback<ResponseItem<JsonObject>>(owner, 9) {
            override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
                answer = response
            }
        }
        HttpRequester.post(SlySdk.apiHost() + "/japi/social/follow/list",
            RequestSigner.addCommonParamsOptional(mapOf("type" to "1"), false), callback)
        val end = System.currentTimeMillis() + 10_000
        while (owner.ended == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(null, answer)
        val e = owner.errors.single().first as ApiException
        assertEquals(401, e.code)
        assertEquals(9, owner.errors.single().second)
    }

    @Test
    fun requestCallbackGetsTheAnswerParsedToItsTypeArgument() {
        var answer: ResponseItem<JsonObject>? = null
        var failure: Throwable? = null
        val callback = object : RequestCallback<JsonObject> {
            override fun onSuccess(response: ResponseItem<JsonObject>?) {
                answer = response
            }

            override fun onError(e: Throwable?) {
                failure = e
            }
        }
        HttpRequester.request(SlySdk.apiHost() + "/japi/social/society/info",
            RequestSigner.addCommonParamsOptional(mapOf("societyNo" to "1"), false), callback)
        val end = System.currentTimeMillis() + 10_000
        while (answer == null && failure == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(50003, answer!!.code)
        assertEquals("society not found", answer!!.message)
    }
}

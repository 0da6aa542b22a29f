/*
 * Stand-in for the cloud-phone play service that the player engine (com.caldalor.player) asks for
 * devices: an okhttp3 MockWebServer on 127.0.0.1 with a pool of devices in memory. A start takes a
 * free device (or a place in the queue when asked to queue), disconnect and unbind give it back,
 * renew, bind and log are kept. Answers {"code", "msg", "data"}; start() points the engine at it
 * through the system property NetworkTask.SERVER_PROPERTY.
 */
package cloudplay

import com.caldalor.player.playinterface.task.NetworkTask
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.UUID

class PlayService(vararg pads: String) : Dispatcher() {
    class Play(val playId: String, val padCode: String, val imgId: String) {
        var renewals = 0
        var connected = true
    }

    private val server = MockWebServer()
    /** The devices, each with the play that holds it (null: free). */
    val devices = LinkedHashMap<String, Play?>().apply { pads.forEach { put(it, null) } }
    val plays = LinkedHashMap<String, Play>()
    /** The play levels offered for each image, as the operators set them. */
    val levels = HashMap<String, JsonArray>()
    val queue = ArrayList<String>()
    /** Each bind's device and the package bound on it. */
    val binds = HashMap<String, Pair<String, String?>>()
    val logs = ArrayList<JsonObject>()
    var keepAliveSeconds = 600

    fun start(): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val url = server.url("/").toString().trimEnd('/')
        System.setProperty(NetworkTask.SERVER_PROPERTY, url)
        return url
    }

    fun stop() {
        System.clearProperty(NetworkTask.SERVER_PROPERTY)
        server.shutdown()
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val f = fields(request)
        if (f["appKey"].isNullOrEmpty()) return answer(401, "app key required")
        return when (request.requestUrl?.encodedPath) {
            "/play/start" -> start(f)
            "/play/disconnect" -> plays[f["playId"]]?.let { it.connected = false; free(it); ok(null) } ?: answer(404, "no such play")
            "/play/unbind" -> plays.remove(f["playId"])?.let { free(it); ok(null) } ?: answer(404, "no such play")
            "/play/renew" -> plays[f["playId"]]?.let { it.renewals++; ok(obj("keepAliveSeconds" to keepAliveSeconds)) } ?: answer(404, "no such play")
            "/play/bind" -> {
                val device = f["deviceId"].orEmpty()
                if (device !in devices) answer(404, "no such device") else {
                    val uuid = UUID.randomUUID().toString()
                    binds[uuid] = device to f["package"]
                    ok(obj("uuid" to uuid))
                }
            }
            "/play/log" -> {
                JsonParser.parseString(f["data"] ?: "[]").asJsonArray.forEach { logs.add(it.asJsonObject) }
                ok(null)
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun start(f: Map<String, String>): MockResponse {
        val bind = f["bindId"]?.let { binds[it] ?: return answer(404, "no such bind") }
        // a pad named alone plays what that pad holds
        val img = f["imgId"] ?: f["appId"] ?: bind?.second ?: f["padCode"]?.let { "" } ?: return answer(400, "image required")
        val wanted = f["padCode"] ?: bind?.first
        val pad = wanted?.takeIf { it in devices && devices[it] == null }
            ?: devices.entries.firstOrNull { it.value == null && wanted == null }?.key
        if (pad == null) {
            if (f["queue"] != "true") return answer(2002, "no free device")
            val queueId = UUID.randomUUID().toString()
            queue.add(queueId)
            return answer(2001, "waiting in queue", obj("queue" to obj("queueId" to queueId, "position" to queue.size,
                "waitTimeMs" to queue.size * 60_000L)))
        }
        val play = Play(UUID.randomUUID().toString(), pad, img)
        plays[play.playId] = play
        devices[pad] = play
        return ok(obj("playId" to play.playId, "padCode" to pad, "imgId" to img,
            "message" to server.url("/stream/${play.playId}").toString(), "keepAliveSeconds" to keepAliveSeconds,
            "playConfigs" to (levels[img] ?: JsonArray())))
    }

    private fun free(play: Play) {
        if (devices[play.padCode] === play) devices[play.padCode] = null
    }

    private fun fields(request: RecordedRequest): Map<String, String> {
        val body = request.body.readUtf8()
        if (body.isEmpty()) return emptyMap()
        val form = "http://f/?$body".toHttpUrl()
        return form.queryParameterNames.associateWith { form.queryParameter(it).orEmpty() }
    }

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, Gson().toJsonTree(v)) }
    }

    private fun ok(data: JsonObject?) = answer(0, "ok", data)

    private fun answer(code: Int, msg: String, data: JsonObject? = null): MockResponse {
        val body = JsonObject().apply {
            addProperty("code", code)
            addProperty("msg", msg)
            if (data != null) add("data", data)
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(Gson().toJson(body))
    }
}

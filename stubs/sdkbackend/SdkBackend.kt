/*
 * Stand-in for the internetbar SDK's backend (ApiConfig's hosts): an okhttp3 MockWebServer on
 * 127.0.0.1 that keeps, in memory, the cloud machines and which client holds which, the clients'
 * heartbeats and cuts, each client's virtual key schemes, and recharge orders. A connect gives the
 * client a free machine (or the one it holds), with, for a cloud game, the user the cloud-play SDK
 * plays it for; a cut frees it. Orders stay unpaid: no pay service
 * answers here. Requests must carry the SDK's signature for the app key given; answers use the
 * SDK's envelope {"errcode", "errmsg", "data"}. start() points ApiConfig at it through
 * ApiConfig.BACKEND_PROPERTY.
 */
package sdkbackend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvavia.internetbar.sdk.util.SignUtils
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import unnamed.ApiConfig
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicInteger

class SdkBackend(private val appKey: String) : Dispatcher() {
    /** A cloud machine: type 0 PC (ip and control port), 1 cloud game, 2 cloud phone (package). */
    class Machine(val acId: String, val type: Int, val ip: String, val port: Int, val pkgName: String?) {
        var client: String? = null
    }

    class Client(val id: String) {
        var machine: Machine? = null
        var heartbeats = 0
        var cutType: String? = null
        val schemes = ArrayList<JsonObject>()
    }

    private val server = MockWebServer()
    private val ids = AtomicInteger(1)
    val machines = ArrayList<Machine>()
    val clients = HashMap<String, Client>()
    val orders = LinkedHashMap<Int, JsonObject>()

    fun start(): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val url = server.url("/").toString().trimEnd('/')
        System.setProperty(ApiConfig.BACKEND_PROPERTY, url)
        return url
    }

    fun stop() {
        System.clearProperty(ApiConfig.BACKEND_PROPERTY)
        server.shutdown()
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val f = fields(request)
        if (f["sign"] != SignUtils.signature(f, appKey)) return answer(40001, "sign error")
        val path = request.requestUrl?.encodedPath
        if (path in listOf("/sdk/recharge", "/sdk/recharge/query")) {
            if (f["access_token"].isNullOrEmpty()) return answer(40003, "please log in")
        } else if (f["client_id"].isNullOrEmpty() && path != "/sdk/game/areas" && path != "/sdk/connect/current") {
            return answer(40002, "client_id required")
        }
        val client = f["client_id"]?.let { clients.getOrPut(it) { Client(it) } }
        return when (path) {
            "/sdk/connect" -> {
                val machine = client!!.machine ?: machines.firstOrNull { it.client == null }
                if (machine == null) answer(50001, "no machine free") else {
                    machine.client = client.id
                    client.machine = machine
                    client.cutType = null
                    ok(obj("ip" to machine.ip, "port" to machine.port.toString(), "acid" to machine.acId,
                        "c_token" to "${machine.acId}-${client.id}", "platform_id" to 1,
                        "game_id" to (f["game_id"]?.toIntOrNull() ?: 0), "type" to machine.type, "pkg_name" to machine.pkgName,
                        "user_info" to if (machine.type == 1) obj("user_id" to client.id, "user_token" to "${machine.acId}-${client.id}") else null))
                }
            }
            "/sdk/connect/current" -> ok(obj("online" to clients.values.count { it.machine != null }))
            "/sdk/game/areas" -> ok(null)
            "/sdk/connect/heartbeat" -> {
                client!!.heartbeats++
                ok(obj("online" to (client.machine != null)))
            }
            "/sdk/connect/queue/cancel" -> ok(null)
            "/sdk/connect/cut" -> {
                client!!.machine?.client = null
                client.machine = null
                client.cutType = f["cut_type"]
                ok(null)
            }
            "/sdk/vks/list" -> ok(obj("total" to client!!.schemes.size, "list" to client.schemes))
            "/sdk/vks/add" -> {
                val scheme = obj("id" to ids.getAndIncrement(), "name" to f["name"], "default" to false,
                    "data" to JsonParser.parseString(f["data"] ?: "[]"))
                client!!.schemes.add(scheme)
                ok(obj("id" to scheme["id"].asInt))
            }
            "/sdk/vks/update" -> client!!.schemes.find { it["id"].asString == f["id"] }?.let {
                it.addProperty("name", f["name"])
                it.add("data", JsonParser.parseString(f["data"] ?: "[]"))
                it.addProperty("default", false)
                ok(obj("id" to it["id"].asInt))
            } ?: answer(40004, "no such scheme")
            "/sdk/vks/delete" -> if (client!!.schemes.removeIf { it["id"].asString == f["id"] }) ok(null) else answer(40004, "no such scheme")
            "/sdk/recharge" -> {
                val amount = f["amount"]?.toDoubleOrNull()
                if (amount == null || amount < 1) answer(40005, "amount too small") else {
                    val id = ids.getAndIncrement()
                    orders[id] = obj("id" to id, "amount" to amount, "pay_type" to f["pay_type"], "token" to f["access_token"], "status" to "unpaid")
                    ok(obj("id" to id, "url" to server.url("/pay/$id").toString(), "referer" to server.url("/").toString()))
                }
            }
            "/sdk/recharge/query" -> orders[f["id"]?.toIntOrNull()]?.let { ok(obj("id" to it["id"].asInt, "status" to it["status"].asString)) }
                ?: answer(40006, "no such order")
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun fields(request: RecordedRequest): Map<String, String> {
        val out = HashMap<String, String>()
        val url = request.requestUrl ?: return out
        url.queryParameterNames.forEach { name -> url.queryParameter(name)?.let { out[name] = it } }
        val body = request.body.readUtf8()
        if (body.isNotEmpty()) {
            val form = "http://f/?$body".toHttpUrl()
            form.queryParameterNames.forEach { name -> form.queryParameter(name)?.let { out[name] = it } }
        }
        return out
    }

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, v as? JsonElement ?: Gson().toJsonTree(v)) }
    }

    private fun ok(data: JsonObject?) = answer(0, "ok", data)

    private fun answer(code: Int, msg: String, data: JsonObject? = null): MockResponse {
        val body = JsonObject().apply {
            addProperty("errcode", code)
            addProperty("errmsg", msg)
            if (data != null) add("data", data)
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(Gson().toJson(body))
    }
}

/*
 * Stand-in for the cloud game stream host the game screen's SDK talks to (sdk.util.HttpUtils on
 * sdk.http.Constant's hosts: "/game/sdk/..."), with its signalling server and its cloud machines,
 * served by the same server as Backend (which hands these paths over). A game's connect is answered
 * for the token of a cloud game the backend connected (or of a screen a pad connects to); the
 * signalling socket registers the client and forwards its WebRTC offer to the machine, whose answer
 * goes back; the machine (on the WebRTC stand-in, in this process) opens its data channel, checks the
 * client's connect message against the sign it was handed, tells the client the game started up and
 * sends one blank frame of its screen (nothing is encoded or decoded); a pad added to the machine plays as its next
 * player, whose buttons the machine takes. A cloud phone (VB mode) is asked
 * for on the phone signalling socket (the host's root, the placeholder host PgSocketManager names): the
 * phone of a connect handed out offers its screen and data channel, and takes the client's answer.
 * A viewer signed in to the app and in the room whose host's game runs on a machine gets that
 * machine's play path (getViewUrl), which answers the viewer's offer with the machine's screen. Saves and loads act on the
 * user's saves; the key layouts and quality settings are what the operators set. Answers use the
 * SDK's envelope {"errcode", "errmsg", "data"}.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.webrtc.DataChannel
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoFrame
import java.nio.ByteBuffer
import java.util.UUID

class StreamHost(private val backend: Backend) {
    var baseUrl = ""

    /** The official key layouts of each game (mode to its base64 config), as the operators set them. */
    val keyLayouts = HashMap<Long, MutableMap<Int, String>>()
    /** The game accounts the machines logged their games in with (serial, name, the opened password). */
    val gameLogins = ArrayList<JsonObject>()
    /** How many pads were added to each machine (by serial), each a player; the pad buttons the machines got (serial, player, buttons). */
    val pads = HashMap<String, Int>()
    val padInputs = ArrayList<JsonObject>()
    /** The connects handed out, by their session id: the machine (acid, serial, gameId), its owner and the sign it checks. */
    private val connects = HashMap<String, JsonObject>()

    private val factory by lazy {
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(null).createInitializationOptions())
        PeerConnectionFactory.builder().createPeerConnectionFactory()
    }

    fun dispatch(request: RecordedRequest, path: String): MockResponse {
        if (path == "/game/sdk/signal") return MockResponse().withWebSocketUpgrade(Machine())
        if (path == "/") return MockResponse().withWebSocketUpgrade(Phone())
        if (path.startsWith("/game/sdk/live/")) return watch(request.body.clone().readUtf8())
        val data = runCatching { JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject.getAsJsonObject("data") }.getOrNull() ?: JsonObject()
        if (path == "/game/sdk/gm/getViewUrl") return synchronized(backend) {
            val viewer = backend.tokens[request.getHeader("Authorization")?.removePrefix("Bearer ")]
            val serial = data.get("serial")?.asString
            val room = backend.sessions.values.firstOrNull { it.get("serial")?.asString == serial }?.get("ddRid")?.asString
            if (viewer == null || backend.rooms[room]?.members?.contains(viewer.uid) != true) answer(403, "not in the game's room", null)
            else answer(0, "ok", JsonObject().apply { addProperty("type", "rtc"); addProperty("viewUrl", "$baseUrl/game/sdk/live/$serial") })
        }
        val machine = machineOf(request.getHeader("Authorization")?.removePrefix("Bearer ")) ?: return answer(401, "invalid token", null)
        if (data.get("serial") != null && data.get("serial").asString != machine.get("serial").asString) return answer(403, "not your machine", null)
        return when (path) {
            "/game/sdk/gm/connect" -> {
                val sessionId = "session-${machine.get("serial").asString}"
                val connect = machine.deepCopy().apply { addProperty("sign", UUID.randomUUID().toString()); addProperty("sessionId", sessionId)
                    addProperty("hostId", "host-${machine.get("acid").asString}") }
                synchronized(this) { connects[sessionId] = connect }
                val game = backend.games.firstOrNull { it.get("id").asLong == machine.get("gameId").asLong }
                answer(0, "ok", JsonObject().apply {
                    add("gameId", machine.get("gameId")); add("acid", machine.get("acid")); add("sign", connect.get("sign"))
                    addProperty("platformId", game?.get("platformId")?.asInt ?: 0)
                    addProperty("signalAddr", baseUrl.replace("http", "ws") + "/game/sdk/signal")
                    add("hostId", connect.get("hostId")); addProperty("sessionId", sessionId)
                    addProperty("hevc", "H264"); addProperty("hotVb", 1)
                })
            }
            // A pad (a phone's keys) is added to the machine as its next player.
            "/game/sdk/gm/shank/add" -> synchronized(this) {
                val player = pads[machine.get("serial").asString] ?: 0
                pads[machine.get("serial").asString] = player + 1
                answer(0, "ok", JsonObject().apply { addProperty("player", player) })
            }
            "/game/sdk/config/list" -> answer(0, "ok", com.google.gson.JsonArray())
            "/game/sdk/vb/v2/get" -> {
                val mode = data.get("mode")?.asInt ?: 1
                answer(0, "ok", JsonObject().apply {
                    addProperty("mode", mode)
                    addProperty("config", synchronized(this@StreamHost) { keyLayouts[data.get("gameId")?.asLong]?.get(mode) } ?: "")
                })
            }
            // The machine saves the running game as a new save of the user's, and loads one of the user's saves of the game.
            "/game/sdk/gm/saveArchive" -> synchronized(backend) {
                backend.accounts.values.first { it.uid == machine.get("uid").asLong }.archives.add(JsonObject().apply {
                    addProperty("id", data.get("archiveId").asLong); add("gameId", machine.get("gameId")); addProperty("type", 1)
                })
                answer(0, "ok", com.google.gson.JsonPrimitive(true))
            }
            "/game/sdk/gm/getArchive", "/game/sdk/gm/loadArchive" -> synchronized(backend) {
                val mine = backend.accounts.values.first { it.uid == machine.get("uid").asLong }.archives
                    .any { it.get("id").asString == data.get("archiveId")?.asString && it.get("gameId").asLong == machine.get("gameId").asLong }
                if (mine) answer(0, "ok", com.google.gson.JsonPrimitive(true)) else answer(404, "no such save", null)
            }
            else -> MockResponse().setResponseCode(404).setBody("no such api")
        }
    }

    /** A machine's play path: the viewer's offer (its raw SDP) is answered with the screen, which sends a frame once connected. */
    private fun watch(offer: String): MockResponse {
        val video = factory.createVideoSource(false)
        val pc = factory.createPeerConnection(PeerConnection.RTCConfiguration(emptyList()), object : PeerConnection.Observer {
            override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
                if (newState == PeerConnection.PeerConnectionState.CONNECTED) video.capturerObserver.onFrameCaptured(VideoFrame(1280, 720, 0, System.nanoTime()))
            }
        })
        pc.setRemoteDescription(Quiet(), SessionDescription(SessionDescription.Type.OFFER, offer))
        pc.addTrack(factory.createVideoTrack("screen", video), listOf("screen"))
        var answer = ""
        pc.createAnswer(object : Quiet() {
            override fun onCreateSuccess(description: SessionDescription) { pc.setLocalDescription(Quiet(), description); answer = description.description }
        }, MediaConstraints())
        return MockResponse().setBody(answer)
    }

    /** The cloud machine a token reaches: a connected cloud game's, or that of a screen of the user's (a pad). */
    private fun machineOf(token: String?): JsonObject? = synchronized(backend) {
        if (token.isNullOrEmpty()) return null
        backend.sessions.values.firstOrNull { it.get("token")?.asString == token }?.let {
            return JsonObject().apply { add("acid", it.get("acid")); add("serial", it.get("serial")); add("gameId", it.get("gameId")); add("uid", it.get("uid")) }
        }
        backend.accounts.values.forEach { account ->
            account.padScreens.firstOrNull { it.get("token")?.asString == token }?.let {
                return JsonObject().apply { add("acid", it.get("acid")); add("serial", it.get("serial")); addProperty("gameId", it.get("gameId")?.asLong ?: 0L); addProperty("uid", account.uid) }
            }
        }
        null
    }

    private fun answer(code: Int, msg: String, data: JsonElement?) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(Gson().toJson(JsonObject().apply { addProperty("errcode", code); addProperty("errmsg", msg); if (data != null) add("data", data) }))

    /** One client's signalling socket and the machine it reaches once registered. */
    private inner class Machine : WebSocketListener() {
        private var connect: JsonObject? = null
        private var peer: PeerConnection? = null
        private var screen: DataChannel? = null
        private val video = factory.createVideoSource(false)

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject
            when (message.get("msg_type")?.asString) {
                "CLIENT_REG" -> {
                    val sessionId = message.get("host_session_id")?.asString
                    val found = synchronized(this@StreamHost) { connects[sessionId] }
                        ?.takeIf { message.get("host_id")?.asString == it.get("hostId").asString }
                    connect = found
                    webSocket.send(JsonObject().apply {
                        addProperty("msg_type", "CLIENT_REG_RESP"); addProperty("status", if (found != null) "SUCCESS" else "FAIL")
                        addProperty("sender", sessionId)
                    }.toString())
                }
                "FORWARD" -> {
                    val content = JsonParser.parseString(message.get("content").asString).asJsonObject
                    if (connect != null && content.get("type")?.asString == "offer") answer(webSocket, content.get("sdp").asString)
                }
            }
        }

        /** The machine takes the client's offer, sends its screen on the video line and opens its data channel. */
        private fun answer(webSocket: WebSocket, sdp: String) {
            val pc = factory.createPeerConnection(PeerConnection.RTCConfiguration(emptyList()), object : PeerConnection.Observer {
                override fun onDataChannel(dataChannel: DataChannel) = dataChannel.registerObserver(object : DataChannel.Observer {
                    override fun onMessage(buffer: DataChannel.Buffer) = onClientMessage(buffer.data)
                })
            })
            peer = pc
            pc.setRemoteDescription(Quiet(), SessionDescription(SessionDescription.Type.OFFER, sdp))
            pc.addTrack(factory.createVideoTrack("screen", video), listOf("screen"))
            screen = pc.createDataChannel("host", DataChannel.Init())
            pc.createAnswer(object : Quiet() {
                override fun onCreateSuccess(description: SessionDescription) {
                    pc.setLocalDescription(Quiet(), description)
                    val content = JsonObject().apply { addProperty("type", "answer"); addProperty("sdp", description.description) }
                    webSocket.send(JsonObject().apply {
                        addProperty("msg_type", "FORWARD"); addProperty("content", content.toString()); add("sender", connect!!.get("sessionId"))
                    }.toString())
                }
            }, MediaConstraints())
        }

        /**
         * The client's connect message (type 2097153: acid, platformId, gameId, sign) starts the game when its sign is the
         * one handed out; the number assistant's account (type 2097425: name, password sealed by the account key, its
         * version) logs the game in, the password opened with the backend's key.
         */
        private fun onClientMessage(data: ByteBuffer) {
            if (data.remaining() < 4) return
            when (data.int) {
                2097153 -> {}
                2097425 -> return login(JsonParser.parseString(ByteArray(data.int).also { data.get(it) }.toString(Charsets.UTF_8)).asJsonObject)
                2097168 -> return pad(data.int, data.int)
                else -> return
            }
            data.long; data.int; data.int
            val sign = ByteArray(data.int).also { data.get(it) }.toString(Charsets.UTF_8)
            val ok = sign == connect?.get("sign")?.asString
            send(270532609, if (ok) 0 else 1000, null)
            if (!ok) return
            send(270532627, 0, JsonObject().apply { addProperty("state", 100) })
            video.capturerObserver.onFrameCaptured(VideoFrame(1280, 720, 0, System.nanoTime()))
        }

        /** A pad's buttons (type 2097168: player, buttons) reach the game when that player's pad was added to this machine. */
        private fun pad(player: Int, buttons: Int): Unit = synchronized(this@StreamHost) {
            val serial = connect?.get("serial")?.asString ?: return
            if (player in 0 until (pads[serial] ?: 0)) padInputs.add(JsonObject().apply {
                addProperty("serial", serial); addProperty("player", player); addProperty("buttons", buttons)
            })
        }

        private fun login(player: JsonObject): Unit = synchronized(backend) {
            val cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(javax.crypto.Cipher.DECRYPT_MODE, backend.accountKeys.private) }
            val password = runCatching { String(cipher.doFinal(java.util.Base64.getDecoder().decode(player.get("passwd").asString))) }.getOrNull()
            gameLogins.add(JsonObject().apply { add("serial", connect?.get("serial")); add("name", player.get("name")); addProperty("password", password) })
            Unit
        }

        /** A message to the client: its type and return code, and its fields as JSON. */
        private fun send(type: Int, ret: Int, fields: JsonObject?) {
            val json = fields?.toString()?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)
            val bytes = ByteBuffer.allocate(8 + json.size).putInt(type).putInt(ret).put(json).array()
            screen?.send(DataChannel.Buffer(ByteBuffer.wrap(bytes), true))
        }

        /** The client closes its socket (it connects anew): the machine closes its end. */
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            peer?.close()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            peer?.close()
        }
    }

    /** One client's phone signalling socket and the cloud phone it waits for. */
    private inner class Phone : WebSocketListener() {
        private var phoneId: String? = null
        private var peer: PeerConnection? = null
        private val screen = factory.createVideoSource(false)

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject
            when (message.get("msgType")?.asString) {
                "waitPhone" -> {
                    val id = message.get("phoneId")?.asString
                    if (synchronized(this@StreamHost) { connects.values.none { it.get("hostId").asString == id } }) return
                    phoneId = id
                    offer(webSocket)
                }
                "userMessage" -> if (message.get("subType")?.asString == "answer") {
                    peer?.setRemoteDescription(Quiet(), SessionDescription(SessionDescription.Type.ANSWER, message.get("sdp").asString))
                    screen.capturerObserver.onFrameCaptured(VideoFrame(720, 1280, 0, System.nanoTime()))
                }
            }
        }

        /** The phone offers its sound, its screen and its data channel. */
        private fun offer(webSocket: WebSocket) {
            val pc = factory.createPeerConnection(PeerConnection.RTCConfiguration(emptyList()), object : PeerConnection.Observer {})
            peer = pc
            pc.addTransceiver(org.webrtc.MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO,
                org.webrtc.RtpTransceiver.RtpTransceiverInit(org.webrtc.RtpTransceiver.RtpTransceiverDirection.SEND_ONLY))
            pc.addTrack(factory.createVideoTrack("phone", screen), listOf("phone"))
            pc.createDataChannel("phone", DataChannel.Init())
            pc.createOffer(object : Quiet() {
                override fun onCreateSuccess(description: SessionDescription) {
                    pc.setLocalDescription(Quiet(), description)
                    webSocket.send(JsonObject().apply {
                        addProperty("msgType", "userMessage"); addProperty("subType", "offer")
                        addProperty("sdp", description.description); addProperty("sender", phoneId)
                    }.toString())
                }
            }, MediaConstraints())
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            peer?.close()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            peer?.close()
        }
    }

    private open class Quiet : SdpObserver {
        override fun onCreateSuccess(description: SessionDescription) {}
        override fun onSetSuccess() {}
        override fun onCreateFailure(error: String) {}
        override fun onSetFailure(error: String) {}
    }
}

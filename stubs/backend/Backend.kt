/*
 * Stand-in for the app's own HTTP backend (the hosts of HttpUtil.buildMainUrl/buildApiUrl): an
 * okhttp3 MockWebServer on 127.0.0.1 that keeps accounts, tokens, follows, posts, replies, rooms,
 * sign-ins and shares in memory and answers in the app's envelope {"code", "msg", "data"}.
 * start() points the app at it through the system property SlySdk.BACKEND_PROPERTY. The second program's
 * paths ("/v1/...", and its own "/upgrade") go to CloudBackend.
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.valvavia.sly.android.sdk.SlySdk
import com.valvavia.sly.android.util.RequestSigner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class Backend : Dispatcher() {
    class Account(val uid: Long, var phone: String) {
        var nickname = "user$uid"
        val follows = LinkedHashSet<Long>()
        val signs = HashMap<String, MutableList<String>>()
        var shares = 0
        var youthMode = 0
        val switches = LinkedHashMap<String, Int>()
        /** Coupons given to the user, and those about to expire. */
        val newCoupons = ArrayList<JsonObject>()
        val expiringCoupons = ArrayList<JsonObject>()
        /** Night-play cards, medals and the newest outfit of each type, as they were given. */
        val nightPlays = ArrayList<JsonObject>()
        val medals = ArrayList<JsonObject>()
        val newOutfits = ArrayList<JsonObject>()
        val topicFollows = LinkedHashSet<Long>()
        val imPassword = UUID.randomUUID().toString().replace("-", "")
        var youthPassword = ""
        var password = ""
        val blocks = LinkedHashSet<Long>()
        // start and main screen
        /** Who visited the user's page, the user's intimate bonds (shipUserId, ship, level, shipVal, createdAt), and whether the user's pass has news (the red point of its home entrance). */
        val visitors = LinkedHashSet<Long>()
        val ships = ArrayList<JsonObject>()
        var passRedPoint = false

        // account, IM, society and profile jobs
        /** The message settings the user set (receiveStrangerMsg, msgPush, ...: 1 on, 0 off). */
        val notifySettings = LinkedHashMap<String, Int>()
        /** The game comment drafts the user saved (id, game_id, content, score). */
        val drafts = ArrayList<JsonObject>()
        var realName = ""
        var idCard = ""
        /** The WeChat ("3") or QQ ("1") sign-in bound to the account: the code the platform gave. */
        val thirdBinds = LinkedHashMap<String, String>()
        /** Whom the user invited to an intimate bond; an account the operators barred is sent to customer service. */
        val shipInvites = LinkedHashSet<Long>()
        var barred = false
        /** The user's growth level (a new user's is 0). */
        var growthLevel = 0
        /** The personality labels the user picked, the remarks the user gave to others (by uid), the gifts received (gift_name, gift_image). */
        val labels = ArrayList<Int>()
        val remarks = HashMap<Long, String>()
        val gifts = ArrayList<JsonObject>()
        /** How many notices the user had when each kind (the senderType a read request names) was last read. */
        val noticesReadAt = LinkedHashMap<String, Int>()
        /** The codes of the face packs the user holds. */
        val emojiPacks = LinkedHashSet<String>()
        /** The operators asked this account for a face check (guarded actions answer 20157); the checks left this month. */
        var faceCheck = false
        var faceTries = 3
        /** The profile set on the edit page: the avatar's url, gender (0 unset, 1 male, 2 female), birthday and intro. */
        var avatar = ""
        var gender = 0
        var birthday = ""
        var intro = ""

        // home, games, community and messages
        /** The games the user collected, reserved, and asked to hear of when their maintenance ends; the save the user last started each game with (a userArchive). */
        val collects = LinkedHashSet<Long>()
        val reserves = LinkedHashSet<Long>()
        val maintainNotices = LinkedHashSet<Long>()
        val lastArchives = HashMap<Long, JsonObject>()
        /** The games the app reported installed. */
        val installs = LinkedHashSet<Long>()
        /** The message-centre messages sent to the user (each names its "senderType"), the senders shielded (the kinds read: [noticesReadAt]). */
        val notices = ArrayList<JsonObject>()
        val shields = LinkedHashSet<String>()
        /** The user's game sessions, oldest first, as the games that ended recorded them. */
        val playRecords = ArrayList<JsonObject>()
        /** The community circles the user follows; whether the operators muted the user in the community. */
        val groupFollows = LinkedHashSet<Long>()
        var muted = false

        // shop, pay and share
        /** The outfits and props in the bag, and the one worn of each type (type to id). */
        val bag = ArrayList<JsonObject>()
        val worn = HashMap<Int, Int>()
        /** The codes redeemed, coins, orders (newest first) and the tasks finished. */
        val redeemed = HashSet<String>()
        var coins = 0
        /** The yodoo balance (the MY tab's), apart from the coins. */
        var yoodo = 0
        val orders = ArrayList<JsonObject>()
        val tasksDone = ArrayList<String>()
        /** Game saves (archives), minutes played today per game, and the game-sign rewards claimed. */
        val archives = ArrayList<JsonObject>()
        val gamePlaytime = HashMap<Long, Int>()
        val claimedSigns = HashSet<Long>()
        /** Gift cards and coupons held: status 0 unused, 1 used. */
        val cards = ArrayList<JsonObject>()
        /** The membership: its type ("vip", "vvip"...), first and last day, and the days renewed in a row. */
        var member = ""
        var memberSince: LocalDate? = null
        var memberUntil: LocalDate? = null
        var memberDays = 0
        /** The offer the operators made the user as a returning one: returnId (0: none) and popType (2: the main screen opens its popup page). */
        var returnOffer: JsonObject? = null

        // cloud games and rooms
        /** The user's own key layouts: configId, gameId, name, getCount, share (1: shared with others). */
        val keyLayouts = ArrayList<JsonObject>()
        /** The screens the user signed in on (clientName, clientType, lastTime), with the game each runs (acid, serial, token) if any. */
        val padScreens = ArrayList<JsonObject>()
        /** The play time the user holds on each game, as it was given: play_time_excl (exclusive minutes), the passes play_time_night, play_time_daily, limit_free_time. */
        val playTimes = HashMap<Long, JsonObject>()
        /** The room covers the user saved (id, coverImgUrl, status: 1 approved; no review here), oldest first. */
        val covers = ArrayList<JsonObject>()

        // the /japi/yoo paths
        /** The user's lives, the rooms the user hosted as they ended (roomSerial, startAt, endAt, liveDuration in minutes, mode, type 0), oldest first; the party games the user opened, last opened last. */
        val lives = ArrayList<JsonObject>()
        val partyGames = LinkedHashSet<Long>()
    }

    class Post(val id: Long, val uid: Long, val title: String, val content: String) {
        val replies = ArrayList<JsonObject>()
        /** The circle it was posted in, its topics, who liked and who collected it, and whether it is pinned. */
        var groupId = 0L
        val topicIds = LinkedHashSet<Long>()
        val stars = LinkedHashSet<Long>()
        val collectors = LinkedHashSet<Long>()
        var top = false
        /** Who liked each of its replies (by the reply's id). */
        val replyStars = HashMap<Long, LinkedHashSet<Long>>()
    }

    class Society(val societyNo: String, var name: String, var introduction: String, var ownerUid: Long, val joinMode: String) {
        /** When each member joined (ms), kept as members are added. */
        val joinedAt = HashMap<Long, Long>()
        val members = object : LinkedHashSet<Long>() {
            override fun add(element: Long) = super.add(element).also { if (it) joinedAt[element] = System.currentTimeMillis() }
        }
        /** Who may apply, as the creation form sends it: {"type": 0} anyone, {"type": 1, "memberLimit", "growthLevel"} conditions. */
        var applyCondition = """{"type":0}"""
        /** Who asked to join, with what they wrote and when (ms), waiting for the owner. */
        val applications = LinkedHashMap<Long, String>()
        val appliedAt = HashMap<Long, Long>()
        /** The game categories it shows under in the square; its announcement. */
        val categories = ArrayList<String>()
        var notice = ""
        /** Each member's active value this week, as their activity in it earned it: it ranks the members and the societies. */
        val activeVals = HashMap<Long, Long>()
        /** Its level, when it last changed (ms), and whom its level notice reached (uid@type@change). */
        var level = 0
        var levelChangeTime = 0L
        val levelReminded = HashSet<String>()
    }

    /** An impeachment of a society's owner: the vote's and the hand-over's deadlines (ms; 0: not yet), the members' votes (1 for, 0 against). */
    class Impeach(val applyId: Long, val societyNo: String) {
        var voteClosingTime = 0L
        var latencyClosingTime = 0L
        val votes = LinkedHashMap<Long, Int>()
    }

    class Room(val ddRid: String, val name: String, val ownerUid: Long, val password: String) {
        val members = LinkedHashSet<Long>()
        /** Its managers (uid to when made one, ms) and the users muted in its chat (uid to the mute's end, ms), as the room's own actions set them. */
        val managers = LinkedHashMap<Long, Long>()
        val mutes = LinkedHashMap<Long, Long>()
        /** When its host opened it (ms). */
        var openedAt = System.currentTimeMillis()
    }

    /** A login code another device shows: who scanned it, and whether they let that device in (null while undecided). */
    class QrTicket {
        var scannedBy = 0L
        var confirmed: Boolean? = null
    }

    private companion object {
        const val DAILY = "daily"
    }

    private val server = MockWebServer()
    /** Ids of accounts and the rest: above the app's own IM accounts (10000 to 10005, the system's senders). */
    private val ids = AtomicLong(100000)
    /** The last code sent to each phone, as a phone would receive it. */
    val smsCodes = HashMap<String, String>()
    val accounts = HashMap<String, Account>()
    val tokens = HashMap<String, Account>()
    val posts = LinkedHashMap<Long, Post>()
    val rooms = LinkedHashMap<String, Room>()
    val societies = LinkedHashMap<String, Society>()
    /** The images of each section, as the operators set them. */
    val sections = HashMap<String, MutableList<JsonObject>>()
    /** The cards of each home tab, as the operators set them. */
    val homeSections = HashMap<Int, MutableList<JsonObject>>()
    /** The goods of each section, the announcements and the third-market config, as the operators set them. */
    val sectionGoods = HashMap<String, MutableList<JsonObject>>()
    val notices = ArrayList<JsonObject>()
    val marketConfig = JsonObject()
    /** The cloud and mobile game catalogues, and the games of each section, as the operators set them. */
    val games = ArrayList<JsonObject>()
    val pkgGames = ArrayList<JsonObject>()
    val sectionGames = HashMap<String, MutableList<JsonObject>>()
    /** The search page's hot words and its recommended game sections (section_key, name; their games are the section's), as the operators set them. */
    val searchHotWords = ArrayList<String>()
    val searchRecommend = ArrayList<JsonObject>()
    /** The recommended mix and the topics of the community, as the operators set them. */
    val hybrids = ArrayList<JsonObject>()
    val topics = ArrayList<JsonObject>()
    /** The members of each user's fan group, by the owner's uid. */
    val fanGroups = HashMap<Long, MutableSet<Long>>()
    /** The second program's backend (its "/v1/..." paths). */
    val cloud = CloudBackend()
    /** The login codes other devices show, by ticket. */
    val qrTickets = HashMap<String, QrTicket>()
    // start and main screen
    /** The paths asked that this stand-in does not know (answered 404), in the order first asked. */
    val unanswered = LinkedHashSet<String>()
    /** The paths whose service is down: answered 503, as a failing server does. */
    val down = HashSet<String>()
    /** The app's remote config by section (android_union_config, common_config with the number assistant's terms, ...), the share and the global settings, as the operators set them. */
    val appConfig = JsonObject().apply { add("android_union_config", JsonObject())
        add("common_config", JsonObject().apply { addProperty("number_assistant_protocol", "上号助手会用你保存的游戏账号为你登录游戏《上号助手功能说明》") }) }
    val shareConfig = JsonObject()
    val globalConfig = JsonObject()
    /** The newest build /upgrade offers as "normal" (version, version_name, note, down_url, allow_skip, ...), as the operators set it; null: none. */
    var upgrade: JsonObject? = null
    /** The daily sign-in's minutes (reward_first_play_time the first day, reward_additional_play_time more each day after, up to a
     *  reward_play_time_limit other than 0) and the real-name task's reward minutes, as the operators set them. */
    val signConfig = JsonObject()
    var realNameReward = 0

    // account, IM, society and profile jobs
    /** Platform sign-ins waiting to be bound: one-time bind token -> (type, platform code). */
    val bindTickets = HashMap<String, Pair<String, String>>()
    /** The tasks of the societies, as the operators set them; who signed in to a society on which days. */
    val societyTasks = ArrayList<JsonObject>()
    val societySigns = HashMap<String, MutableSet<String>>()
    /** The world channel (chat room id) of each game and who joined it. */
    val worldChannels = HashMap<Long, String>()
    val worldMembers = HashMap<String, MutableSet<Long>>()
    /** Profile visits (id, userId: the one visited, visitorUserId, lastVisitAt), newest last; the intimate bonds made (userId, shipUserId, ship, level, shipVal) and their levels. */
    val visits = ArrayList<JsonObject>()
    val ships = ArrayList<JsonObject>()
    val shipLevels = ArrayList<JsonObject>()
    /** Each society's medals (name, logo, typeName), as the operators awarded them. */
    val societyMedals = HashMap<String, MutableList<JsonObject>>()
    /** The societies' activities (title, subTitle, image, status 1: over), as the operators set them; the reports users sent. */
    val societyActivities = ArrayList<JsonObject>()
    /** The impeachment each society holds, as the operators opened it when its owner stayed away; the society shop's goods (name, price in active value). */
    val impeaches = HashMap<String, Impeach>()
    val societyGoods = ArrayList<JsonObject>()
    val reports = ArrayList<JsonObject>()
    /** The personality labels by group (id, name, tags [{id, name}]), as the operators set them. */
    val labelGroups = ArrayList<JsonObject>()
    /** The customer-service entry (its page and contact), as the operators set it. */
    val kfInfo = JsonObject()
    /** The face packs, by code, as the operators set them: code, id, name, sort, and "faces", the faces' names. */
    val emojiPacks = LinkedHashMap<String, JsonObject>()
    /** Tickets of a checked phone code: ticket -> (what it allows, "phone" or "password"; whose). */
    val codeTickets = HashMap<String, Pair<String, Account>>()
    /** The number each one-tap token stands for, as the carrier (through GT's check) tells the backend. */
    val oneKeyNumbers = HashMap<String, String>()
    /** The face checks started: certify id -> whose. The face provider confirms none here (no camera). */
    val certifies = HashMap<String, Account>()
    /** The avatars offered to pick from, and the youth mode page's texts (des, pay_limit, game_time, video_time, minor_des, ...), as the operators set them. */
    val recommendAvatars = ArrayList<String>()
    val youthTexts = JsonObject()

    // home, games, community and messages
    /** The votes of posts, by id: title, end_at and options (id, name). */
    val votes = HashMap<Long, JsonObject>()
    /** The seats of each room, by ddRid, in order (six empty ones unless set): id, mikeId, position, status (1: locked), and who sits there (userId, nickname, readyStatus 1: ready). */
    val roomMikes = HashMap<String, MutableList<JsonObject>>()
    /** The library's tags, the Steam tag rows and the tags each game bears, as the operators set them. */
    val gameTags = ArrayList<JsonObject>()
    val steamTags = ArrayList<JsonObject>()
    val gameTagIds = HashMap<Long, MutableSet<Int>>()
    /** The notice of each game, its market (store) data and its mods, as the operators set them. */
    val gameNotices = HashMap<Long, JsonObject>()
    val marketGames = HashMap<Long, JsonObject>()
    val gameMods = HashMap<Long, MutableList<JsonObject>>()
    /** The headlines, newest last, as they were bought (each names its buyer in "userID"); the articles of the amway wall. */
    val headlines = ArrayList<JsonObject>()
    val alWall = ArrayList<JsonObject>()
    /** The community circles, and the pinned posts of each, as the operators set them. */
    val groups = LinkedHashMap<Long, JsonObject>()
    val groupTops = HashMap<Long, MutableList<JsonObject>>()
    /** The pushes of each scene ("appExit", "appNotStartGame", ...), as the operators set them. */
    val scenePushes = HashMap<String, MutableList<JsonObject>>()
    /** The reviews of each game, one a user. */
    val gameComments = HashMap<Long, MutableList<JsonObject>>()
    /** The play address of each H5 game, by its pid, as the operators set them. */
    val h5Games = HashMap<String, String>()

    // shop, pay and share
    /** What each redeem code gives, the goods on sale by code (name, type, id, price in coins) and each game's popups, as the operators set them. */
    val redeemCodes = HashMap<String, List<JsonObject>>()
    val shopGoods = HashMap<String, JsonObject>()
    val gamePopups = HashMap<Long, MutableList<JsonObject>>()
    /** The detail of goods on sale, as the shop's pages read it: its code, title and price in coins (and a bundle's goods, children). */
    private val goodsDetail = { code: String, g: JsonObject ->
        obj("code" to code, "id" to g.get("id"), "type" to g.get("type"), "title" to g.get("name")?.asString, "retail_price" to g.get("price")?.asString,
            "children" to g.get("children"))
    }

    // party game rooms
    /** The game and the room each user is in, by uid, as the game and room servers report them (onlineGame, onlineRoom). */
    val floatBalls = HashMap<Long, JsonObject>()
    /** The badge of each user's fan team and the day it was last changed, by the owner's uid. */
    val fanCards = HashMap<Long, Pair<String, LocalDate>>()
    /** The relay list's type of each room (1: PK), by ddRid, and each PK rank's points (rank type to uid to points), as the PK rounds left them. */
    val roomTypes = HashMap<String, Int>()
    val pkPoints = HashMap<Int, MutableMap<Long, Int>>()
    /** Each room owner's charm rank: the coins of the gifts each user received in the owner's room (owner uid to uid to charm). */
    val roomCharms = HashMap<Long, MutableMap<Long, Int>>()
    /** The game each party-game room plays, by ddRid, as its host opened it. */
    val roomGames = HashMap<String, Long>()
    /** The mode of each room its host set in the room's settings, by ddRid (else 2, as room/params offers). */
    val roomModes = HashMap<String, String>()
    /** The cover each room's host picked in the room's settings (a cover id), by ddRid. */
    val roomCovers = HashMap<String, Int>()
    /** The welcome words each room's host wrote in the room's settings (sent as its notice), by ddRid. */
    val roomWelcomes = HashMap<String, String>()
    /** The images uploaded (/api/web/v1/upload/image), by the path they are served under. */
    val uploads = HashMap<String, ByteArray>()
    /** The players each party-game room holds (teams × players a team), by ddRid, as its host made it. */
    val partySeats = HashMap<String, Int>()
    /** The users waiting for a seat of each room (its mike queue), first asked first, by ddRid; the platform's super managers, as the operators set them. */
    val roomQueues = HashMap<String, MutableList<Long>>()
    val superManagers = LinkedHashSet<Long>()
    /** The levels of each party game (id, level, name, content), by game id, as the operators set them. */
    val partyGameLevels = HashMap<Long, MutableList<JsonObject>>()

    // cloud games and rooms
    /** The red packets sent, by id: userId (the sender), type (1 gifts, 2 coins), status, cunt, valX, times, claims [{userId, type, valX}]. */
    val redPackets = LinkedHashMap<Long, JsonObject>()
    /** The cloud-game nodes to ping, as the operators set them. */
    val nodes = ArrayList<JsonObject>()
    /** The cloud games started and not ended (queued or running), by id: id, uid, gameId, queueNum, nodeId, modId, nodeDelay. */
    val sessions = LinkedHashMap<Long, JsonObject>()
    /** The phone gamepads made for a screen, by number: the owner's uid, the screen's clientType, whether ended. */
    val gamepads = LinkedHashMap<String, JsonObject>()
    /** The party rooms open, as their hosts opened them: roomId, roomType, roomName, gameId, gameName, mikeUids, mikeTotal. */
    val partyRooms = ArrayList<JsonObject>()
    /** The key pair the saved game accounts' passwords are encrypted with: the app gets the public key, the backend keeps the private one. */
    val accountKeys: java.security.KeyPair by lazy { java.security.KeyPairGenerator.getInstance("RSA").apply { initialize(512) }.generateKeyPair() }
    /** The stream host of the game screens' SDK ("/game/sdk/..."), served by this server. */
    val stream = StreamHost(this)
    /** The start tip of each game and the zones a start picks from (status 1 open; id, name, pingIp), as the operators set them. */
    val gameTips = HashMap<Long, JsonObject>()
    val gameZones = HashMap<Long, MutableList<JsonObject>>()
    /** The tips a game shows while it loads. */
    val gameLoadTips = HashMap<Long, MutableList<String>>()
    /** The versions of each game (by its id, its circle's) that a key layout shared under it may be saved to (id, name, attr, logo), as the operators set them. */
    val gameVersions = HashMap<Long, MutableList<JsonObject>>()
    /** Each user's guardians and the guard points their gifts earned, by the guarded user's uid. */
    val guards = HashMap<Long, MutableMap<Long, Long>>()
    /** The official (trial) saves of each game (archiveId, name, content, image, level), as the operators set them. */
    val officeArchives = HashMap<Long, MutableList<JsonObject>>()
    /** The props (goodsCode) and outfits (outfitId) the users ordered for a game's player: gameId, uid, useUid, serialNo. */
    val propsOrders = ArrayList<JsonObject>()

    // the /japi/yoo paths
    /** The seated guests who asked for the game's control in each room (uid to when, ms), by ddRid; the party rooms whose game runs;
     *  the results the players of each party room reported (uid to result), by ddRid. */
    val controlApplies = HashMap<String, MutableMap<Long, Long>>()
    val partyPlaying = HashSet<String>()
    val partyResults = HashMap<String, MutableMap<Long, Int>>()
    // society, community and account paths
    /** The recruit post of each society (its head's: content, welfare, activeVal, type: the game ids), by societyNo. */
    val recruits = LinkedHashMap<String, JsonObject>()
    /** Each society's deputies (by societyNo) and the members muted in its chat (uid to the mute's end, ms), as its owner's actions set them. */
    val societyDeputies = HashMap<String, MutableSet<Long>>()
    val societyMutes = HashMap<String, MutableMap<Long, Long>>()
    /** The member levels of the societies (level, levelName, activeVal: the active value it takes), as the operators set them. */
    val societyMemberLevels = ArrayList<JsonObject>()
    /** Each society's notices, newest first (the newest is its announcement): id, content, switches (needConfirm, popup, sendNewcomer, top), when it was saved, who confirmed and who read it. */
    val societyNotices = HashMap<String, ArrayList<JsonObject>>()
    /** The society notifications each user cleared (societyNo@applyId), and the interact medal record each member wears (by uid). */
    val clearedNotifies = HashMap<Long, MutableSet<String>>()
    val wornInteracts = HashMap<Long, Long>()
    /** Who liked and who collected each game review (by its id), its replies (id, commentId, uid, replyId: the reply answered, content, updated_at) and who liked each reply. */
    val reviewStars = HashMap<Long, MutableSet<Long>>()
    val reviewCollects = HashMap<Long, MutableSet<Long>>()
    val reviewReplies = HashMap<Long, MutableList<JsonObject>>()
    val reviewReplyStars = HashMap<Long, MutableSet<Long>>()
    /** The invitations to an intimate bond (id, userId: who invited, shipUserId: whom, status 0 waiting, 1 agreed, 2 turned down, 3 withdrawn). */
    val shipApplies = ArrayList<JsonObject>()
    /** Each user's fan badge worn (the owner's uid), the owners whose lives a user asked to be told of, and the users each one follows specially. */
    val fanBadges = HashMap<Long, Long>()
    val liveReminds = HashMap<Long, MutableSet<Long>>()
    val specialFollows = HashMap<Long, MutableSet<Long>>()
    /** The sign plans of the task centre (name, taskClass, tasks: taskCode, name, progress: the times the task is done to finish it, rewards), as the operators set them;
     *  the tasks each user received the award of (uid to taskClass@taskCode), and when a user claimed each game-sign reward (uid@signId to the time). */
    val signPlans = ArrayList<JsonObject>()
    val taskAwards = HashMap<Long, MutableSet<String>>()
    val signClaimTimes = HashMap<String, String>()
    /** The greetings the chat panel offers, by its type, as the operators set them. */
    val quickReplies = HashMap<String, MutableList<String>>()

    /** Every request served, in order (tests read it while the server adds to it). */
    val requests = java.util.concurrent.CopyOnWriteArrayList<RecordedRequest>()

    /** Starts on a free port of 127.0.0.1 and points the app's hosts at it; returns the base URL. */
    fun start(): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val url = server.url("/").toString().trimEnd('/')
        cloud.baseUrl = url
        stream.baseUrl = url
        System.setProperty(SlySdk.BACKEND_PROPERTY, url)
        return url
    }

    /** Makes (or finds) the account of a phone and a new token for it, as an SMS login does; returns the token. */
    fun signIn(phone: String): String {
        return newToken(accounts.getOrPut(phone) { Account(ids.incrementAndGet(), phone) })
    }

    private fun newToken(account: Account) = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = account }

    fun stop() {
        System.clearProperty(SlySdk.BACKEND_PROPERTY)
        server.shutdown()
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        requests.add(request)
        val f = fields(request)
        val path = request.requestUrl?.encodedPath ?: ""
        if (path in down) return MockResponse().setResponseCode(503)
        // The second program's signer adds "timestamp" (the main program's "ts"): its "/upgrade" is its own backend's.
        if (path.startsWith("/v1/") || (path == "/upgrade" && "timestamp" in f)) return cloud.dispatch(path, f).also { if (it.status.contains(" 404 ")) unanswered.add(path) }
        if (path.startsWith("/emoji/")) return image(path)
        if (path.startsWith("/uploads/")) return uploads[path]?.let { MockResponse().setHeader("Content-Type", "image/jpeg").setBody(okio.Buffer().write(it)) } ?: notFound()
        if (path.startsWith("/game/sdk/") || (path == "/" && request.getHeader("Upgrade") == "websocket")) return stream.dispatch(request, path).also { if (it.status.contains(" 404 ")) unanswered.add(path) }
        if (f["sign"] != RequestSigner.signature(f)) return answer(10001, "sign error")
        val token = f["token"]
        val me = token?.let { tokens[it] }
        if (token != null && me == null) return answer(20119, "please log in")
        if (path !in open && path !in signedIn) return notFound().also { unanswered.add(path) }
        if (path in signedIn && me == null) return answer(401, "please log in")
        return (route(path, f, me) ?: socialRoutes(path, f, me))!!
    }

    private val open = setOf(
        "/api/user/v1/sms/send", "/api/user/v1/login/phone", "/api/web/v1/section/image",
        "/japi/cmnt/post/detail", "/japi/cmnt/post/reply/list", "/japi/social/society/info",
        "/api/web/v1/section/home", "/api/web/v1/section/goods", "/japi/cmnt/notice/list",
        "/api/web/v1/market/config",
        "/api/web/v1/game/guess/like", "/api/web/v1/section/batch",
        "/api/web/v1/section/goods/batch", "/api/web/v1/game/rank/list", "/japi/cmnt/recommend/hybrid",
        "/japi/cmnt/topic/list", "/api/web/v1/game/detail",
        "/japi/yoo/v2/room/top", "/japi/social/user/search",
        "/api/user/v1/password/find/code", "/api/user/v1/password/find",
        // start and main screen
        "/api/web/v1/app/config", "/api/web/v1/config/share", "/api/web/v1/config/global", "/japi/social/intimacy/list", "/upgrade",
        "/japi/yoo/v2/room/redPacket/ids",

        // account, IM, society and profile jobs
        "/api/user/v1/login/password", "/api/user/v1/login/third", "/api/user/v1/third/bind/code", "/api/user/v1/third/bind/phone",
        "/api/user/v1/login/onekey", "/api/user/v1/youth/mode/dictionary",
        "/japi/social/society/square", "/japi/social/society/honor/madelWall", "/japi/social/label/list",
        "/japi/social/user/label/list", "/japi/social/label/user", "/japi/social/gift/wall", "/api/web/v1/kf/info",
        "/japi/social/user/profile/list", "/japi/social/user/card/list", "/japi/social/society/activities", "/japi/social/society/honor/all",
        "/japi/social/society/member/rankList", "/japi/yoo/game/recentlyPlayed/user", "/japi/social/society/userSocietyAndGame",
        "/japi/cmnt/game/comment/user/list", "/japi/yoo/v2/room/user/relayStatus", "/japi/cmnt/topic/recommend",

        // home, games, community and messages
        "/api/web/v1/section/game",
        "/japi/yoo/game/tag/list", "/japi/yoo/game/steamTag/list", "/japi/yoo/game/list",
        "/japi/yoo/game/notice", "/api/web/v1/game/market/info", "/api/v3/game/maintain/status", "/japi/yoo/game/mod/list",
        "/api/web/v1/game/recommend", "/api/web/v1/game/package/info", "/japi/cmnt/alWall/list", "/japi/cmnt/alWall/detail",
        "/japi/cmnt/group/detail", "/japi/cmnt/post/top/list", "/api/web/v1/game/reserve/list",
        "/api/web/v1/game/push/list",
        "/japi/yoo/game/h5/redirect",
        "/japi/cmnt/recommend/post/ids", "/japi/cmnt/post/ids", "/japi/cmnt/post/list", "/japi/cmnt/post/group/list",
        "/japi/cmnt/topic/detail", "/japi/cmnt/topic/post/list", "/japi/cmnt/group/recommend", "/japi/cmnt/group/list",
        "/api/web/v1/notice/list", "/japi/cmnt/wall/list", "/api/web/v1/game/list",
        "/japi/yoo/v2/room/list", "/japi/social/society/game/ranking", "/japi/yoo/game/duration/rank",
        "/japi/cmnt/game/comment/list", "/japi/cmnt/game/comment/score",
        "/japi/yoo/game/search", "/japi/social/society/search", "/japi/cmnt/group/search",
        "/japi/yoo/game/search/hotWords", "/japi/yoo/game/search/recommend", "/japi/social/society/recommend",

        // shop, pay and share
        "/japi/yoo/game/server/time",
        "/api/web/v1/goods/detail", "/api/web/v1/goods/details",

        // cloud games and rooms
        "/japi/yoo/vb/share/recommend", "/api/web/v1/game/versions",

        // the /japi/yoo paths
        "/japi/yoo/game/share/info", "/japi/yoo/game/category/list", "/japi/yoo/game/mod/detail", "/japi/yoo/game/package/info",
        "/japi/yoo/partyGame/detail", "/japi/yoo/v2/room/recommend",
        // society, community and account paths
        "/japi/social/society/recruit/list", "/japi/social/society/hot", "/japi/social/society/hotGame/list",
        "/japi/cmnt/game/comment/detail", "/japi/cmnt/game/comment/reply/list", "/japi/cmnt/group/push", "/japi/cmnt/group/sub/list",
        "/japi/cmnt/post/hot/list", "/japi/cmnt/post/recommend", "/japi/cmnt/post/search", "/japi/cmnt/post/user/latest", "/japi/cmnt/zone/games",
        "/japi/social/outfit/dress/list", "/api/v3/game/push/list", "/api/v3/goods/detail", "/api/v3/goods/detail/batch", "/api/web/v1/game/share/info",
        "/api/web/v1/recommend/hybrid",
    )

    private val signedIn = setOf(
        "/api/user/v1/info", "/api/user/v1/logout", "/japi/social/follow/save", "/japi/social/follow/list", "/japi/social/follow/type/list",
        "/japi/cmnt/post/publish", "/japi/cmnt/post/reply/submit", "/japi/yoo/v2/room/create",
        "/japi/yoo/v2/room/loginRelayRoom", "/japi/yoo/v2/room/exit", "/japi/social/activity/sign",
        "/japi/social/activity/sign/list", "/japi/social/share/execute", "/api/user/v1/nim/auth",
        "/japi/cmnt/message/unread", "/api/user/v1/youth/mode/status", "/japi/yoo/v2/room/myRoom",
        "/japi/social/society/create", "/japi/social/society/mySociety",
        "/api/user/v1/privacy/switch", "/api/user/v1/privacy/switch/set",
        "/api/v3/user/sign/in", "/api/v3/user/sign/info", "/api/v3/user/card/notice",
        "/japi/social/fans/manage", "/api/v3/user/night/play/list", "/japi/social/medal/list",
        "/japi/social/outfit/new", "/japi/social/follow/uidList", "/japi/yoo/mityoo/home/room/search",
        "/api/user/v1/youth/mode/open", "/api/user/v1/youth/mode/close", "/japi/cmnt/comment/save",
        "/japi/social/society/apply/req", "/api/v3/user/other/profiles", "/api/v3/user/other/avatar",
        "/api/user/v1/qrcode/scan", "/api/user/v1/qrcode/confirm",
        "/api/user/v1/nickname/check", "/api/user/v1/update",
        "/api/user/v1/phone/bind/code", "/api/user/v1/phone/bind",
        "/japi/social/black/list", "/japi/social/black/del", "/japi/social/black/add",
        // start and main screen
        "/api/user/v1/detail", "/api/user/v1/center/info", "/japi/yoo/mityoo/room/selfOnline", "/japi/yoo/game/played/recent",
        "/japi/social/visitor/num", "/japi/social/pass/user/entrance",

        // account, IM, society and profile jobs
        "/api/user/v1/youth/mode/verify", "/api/user/v1/youth/mode/password", "/japi/social/society/member/kick",
        "/japi/social/society/sign/list",
        "/japi/cmnt/draft/save", "/api/user/v1/push/config", "/api/user/v1/message/notify/setting/save",
        "/api/user/v1/bind/other/info", "/api/user/v1/bind/state", "/api/user/v1/bind/auth", "/api/user/v1/bind/token",
        "/api/user/v1/bind/other/unbind", "/api/user/v1/realname/auth", "/japi/social/ship/invite",
        "/japi/social/society/member/list", "/japi/social/society/task/list", "/japi/social/society/task/sign",
        "/japi/yoo/partyGame/joinWorldChannel", "/japi/social/emojiPack", "/japi/social/emoji",
        "/api/user/v1/cancel/code", "/api/user/v1/cancel",
        "/japi/social/growth/level", "/japi/social/society/edit", "/japi/social/society/apply/list", "/japi/social/society/apply/review",
        "/japi/social/society/transfer", "/japi/social/society/dissolve",
        "/japi/social/visitor/save", "/japi/social/visitor/list", "/japi/social/user/label/save", "/japi/social/follow/remark",
        "/japi/social/ship/list", "/japi/social/ship/config", "/api/v3/user/card/goods/total",
        "/api/user/v1/phone/update/code", "/api/user/v1/phone/update/verify", "/api/user/v1/phone/new/code", "/api/user/v1/phone/update",
        "/api/user/v1/password/code", "/api/user/v1/password/verify", "/api/user/v1/password/set", "/api/user/v1/cancel/check",
        "/api/user/v1/info/face/auth/query", "/api/user/v1/info/face/auth/count", "/api/user/v1/info/face/auth/init",
        "/japi/social/fw/getPermissions", "/japi/yoo/partyGame/invite/create", "/api/user/v1/avatar/upload", "/api/user/v1/avatar/update",
        "/api/user/v1/avatar/recommend", "/api/v3/goods/exchange",
        "/japi/social/society/impeach/info", "/japi/social/society/impeach/submit", "/japi/social/society/impeach/vote",
        "/japi/social/society/goods/convertible", "/japi/social/society/level/remind",
        "/japi/social/society/notice/list", "/japi/social/society/apply/count", "/japi/social/society/level/info", "/japi/cmnt/user/post/image/list",
        "/api/v3/user/other/profiles/v1", "/api/user/v1/avatar/info", "/api/user/v1/avatar/check", "/japi/social/intimacy/newCount", "/japi/social/report/save",

        // home, games, community and messages
        "/japi/cmnt/vote/item", "/japi/social/shield/list",
        "/japi/yoo/v2/room/mike/list", "/japi/yoo/v2/room/mike/upOrDown", "/japi/yoo/partyGame/ready",
        "/japi/yoo/game/lastArchive", "/api/web/v1/game/reserve", "/api/web/v1/game/reserve/status", "/api/v3/game/maintain/notice",
        "/api/v3/user/collect/game/save", "/api/v3/user/collect/game/delete", "/api/v3/user/collect/game/list",
        "/api/v3/game/install/report", "/api/v3/user/headline/list",
        "/japi/cmnt/message/list", "/japi/cmnt/message/read", "/japi/social/shield/uidList", "/japi/social/shield/save", "/japi/social/shield/del",
        "/api/web/v1/section/scene/push/list",
        "/japi/cmnt/game/comment/self", "/japi/cmnt/game/comment/save",
        "/japi/yoo/game/record/list", "/japi/yoo/game/record/clear",
        "/japi/cmnt/post/star", "/japi/cmnt/comment/star", "/japi/cmnt/post/collect", "/japi/cmnt/post/top/status", "/japi/cmnt/post/top", "/japi/cmnt/user/mute/status",
        "/japi/cmnt/draft/list",

        // shop, pay and share
        "/api/web/v1/goods/send", "/api/v3/user/card/list",
        "/japi/yoo/v2/room/dd/user",
        "/japi/yoo/card/give", "/japi/yoo/card/phone/verify",
        "/api/v3/goods/redeem", "/japi/yoo/dress/use", "/japi/yoo/dress/my/list", "/api/v3/user/order/list",
        "/api/v3/payment/goods", "/api/v3/payment/query", "/api/v3/user/task/finish",
        "/japi/social/archive/my/list", "/japi/social/archive/share", "/japi/social/archive/unshare",
        "/japi/yoo/game/archive/delete", "/api/v3/game/popup/list", "/api/v3/game/popup/sign/award/apply",
        "/api/user/v1/member/info",
        "/japi/yoo/card/my/list", "/api/v3/user/card/activate",
        "/japi/yoo/dress/new/all", "/api/v3/user/return/info", "/api/v3/user/gift/records",
        "/japi/social/outfit/game/list",

        // party game rooms
        "/api/v3/user/authorize/pre-check",
        "/japi/yoo/game/floatBall",
        "/japi/social/fans/card/update",
        "/japi/yoo/v2/room/relay/list", "/japi/yoo/v2/room/pk/rank/list", "/japi/yoo/v2/room/rank/list",
        "/japi/yoo/v2/room/detail", "/japi/yoo/partyGame/asr/info", "/japi/yoo/v2/room/update",
        "/japi/yoo/v2/room/cover/list", "/japi/yoo/v2/room/cover/save", "/api/web/v1/upload/image",
        "/japi/yoo/v2/room/search",
        "/japi/yoo/partyGame/createRoom", "/japi/yoo/partyGame/match", "/japi/yoo/partyGame/room/join",
        "/japi/yoo/mityoo/party/game/detail", "/japi/yoo/partyGame/levels", "/japi/yoo/v2/room/super/ids", "/japi/yoo/v2/room/mike/queue", "/japi/yoo/game/props/order",
        "/japi/yoo/v2/room/manager/list", "/japi/yoo/v2/room/manager/set", "/japi/yoo/v2/room/mute", "/japi/yoo/v2/room/mute/list", "/japi/social/follow/uids",
        "/japi/yoo/v2/room/control/list", "/japi/yoo/v2/room/control/switch",
        "/japi/yoo/v2/room/user/status", "/japi/yoo/v2/room/user/mute", "/japi/yoo/v2/room/kickOut",

        // cloud games and rooms
        "/japi/yoo/v2/room/info", "/api/v3/user/red/detail", "/japi/social/archive/my/game/share",
        "/japi/yoo/vb/list",
        "/japi/yoo/game/node", "/japi/yoo/game/start", "/japi/yoo/v2/room/params", "/japi/yoo/mityoo/room/page",
        "/japi/yoo/gamepad/app/clientTypes", "/japi/yoo/gamepad/app/enter", "/japi/yoo/gamepad/app/connection",
        "/japi/yoo/gamepad/app/report", "/japi/yoo/gamepad/app/over",
        "/japi/yoo/game/startTip", "/japi/yoo/game/selectNode", "/japi/yoo/game/status", "/japi/yoo/game/info", "/japi/yoo/game/loadTip",
        "/japi/yoo/game/confirmConnect", "/japi/yoo/game/confirmStart", "/japi/yoo/game/cancelQue", "/japi/yoo/game/over",
        "/japi/yoo/account/publicKey", "/japi/yoo/game/startMobileGame",
        "/japi/social/guard/list", "/japi/yoo/v2/room/live/detail", "/api/v3/goods/buy", "/api/v3/user/red/send",
        "/japi/yoo/game/myArchives", "/japi/yoo/game/societyArchives", "/japi/yoo/game/officeArchives",
        "/japi/yoo/vb/share/save", "/japi/yoo/game/userPlayTime",

        // the /japi/yoo paths
        "/japi/yoo/mityoo/home/recentlyPlayed", "/japi/yoo/game/record/add", "/japi/yoo/game/archive/remark", "/japi/yoo/vb/share/detail",
        "/japi/yoo/virtual/connection", "/japi/yoo/card/receive", "/japi/yoo/dress/list", "/japi/yoo/v2/room/cover/delete",
        "/japi/yoo/v2/room/mike/queue/operate", "/japi/yoo/v2/room/mike/queue/top",
        "/japi/yoo/v2/room/control/apply/list", "/japi/yoo/v2/room/share/info", "/japi/yoo/v2/room/share/empty", "/japi/yoo/v2/room/kickOut",
        "/japi/yoo/v2/room/user/mute", "/japi/yoo/mityoo/room/party/invite", "/japi/yoo/v2/room/live/records", "/japi/yoo/v2/room/live/delete",
        "/japi/yoo/partyGame/quickJoin", "/japi/yoo/partyGame/data/friendSpace", "/japi/yoo/partyGame/data/moreRooms",
        "/japi/yoo/mityoo/party/friend/list", "/japi/yoo/partyGame/data/friendList", "/japi/yoo/partyGame/enter/param", "/japi/yoo/partyGame/start",
        "/japi/yoo/partyGame/result", "/japi/yoo/partyGame/settlement",

        // society, community and account paths
        "/japi/social/society/relay", "/japi/social/society/recruit/my", "/japi/social/society/recruit/edit", "/japi/social/ship/value",
        "/japi/social/society/detail", "/japi/social/society/list", "/japi/social/society/member/checkCreator", "/japi/social/society/member/levels",
        "/japi/social/society/member/manager", "/japi/social/society/member/mute", "/japi/social/society/member/specify", "/japi/social/society/nameplate/check",
        "/japi/social/society/notice/save", "/japi/social/society/notice/detail", "/japi/social/society/notice/confirm",
        "/japi/social/society/notice/confirm/users", "/japi/social/society/notice/delete", "/japi/social/society/notify/list",
        "/japi/social/society/apply/audit", "/japi/cmnt/message/operate", "/japi/social/society/quit", "/japi/social/society/report",
        "/japi/social/society/share", "/japi/social/society/honor/personal", "/japi/social/society/honor/interact",
        "/japi/social/society/honor/setInteract", "/japi/social/society/task/activeVal",
        "/japi/cmnt/game/comment/star", "/japi/cmnt/game/comment/collect", "/japi/cmnt/game/comment/collect/list", "/japi/cmnt/game/comment/delete",
        "/japi/cmnt/game/comment/reply/save", "/japi/cmnt/game/comment/reply/delete", "/japi/cmnt/game/comment/reply/star", "/japi/cmnt/draft/delete",
        "/japi/cmnt/group/follow", "/japi/cmnt/group/follow/sort", "/japi/cmnt/topic/follow", "/japi/cmnt/post/delete", "/japi/cmnt/post/share",
        "/japi/cmnt/post/share/check", "/japi/cmnt/message/service/action",
        "/japi/social/fans/badge/wear", "/japi/social/fans/card/list", "/japi/social/fans/info", "/japi/social/fans/member/list", "/japi/social/fans/plan",
        "/japi/social/fans/quit", "/japi/social/relay/remind/status", "/japi/social/relay/remind/switch", "/japi/social/fw/special",
        "/japi/social/medal/info", "/japi/social/medal/series", "/japi/social/outfit/group/names", "/japi/social/ship/del",
        "/japi/social/intimacy/value/detail", "/japi/social/archive/share/list", "/japi/social/archive/share/use", "/japi/social/chat/quick/reply",
        "/api/user/v1/message/notify/setting", "/api/v3/game/launch/report", "/api/v3/game/popup/sign/award/list", "/api/v3/payment/month/card",
        "/api/v3/user/card/give", "/api/v3/user/friendship/apply/approve", "/api/v3/user/friendship/apply/cancel",
        "/api/v3/user/friendship/rec/list", "/api/v3/user/friendship/send/list", "/api/v3/user/red/open", "/api/v3/user/sign/plan/list",
        "/api/v3/user/sign/task/receive", "/api/web/v1/goods/remain", "/api/v3/goods/redeem/remain",
        "/japi/cmnt/vote/submit",
    )

    private fun route(path: String, f: Map<String, String>, me: Account?): MockResponse? = when (path) {
        "/api/user/v1/sms/send" -> {
            val phone = f["phone"] ?: me?.phone.orEmpty()
            if (phone.isEmpty()) answer(10002, "phone required") else {
                smsCodes[phone] = (100000 + (Math.random() * 900000).toInt()).toString()
                ok(obj("phone" to phone))
            }
        }
        "/api/user/v1/login/phone" -> {
            val phone = f["phone"].orEmpty()
            if (phone.isEmpty() || smsCodes[phone] == null || smsCodes[phone] != f["code"]) answer(10003, "wrong code")
            else {
                smsCodes.remove(phone)
                val account = accounts.getOrPut(phone) { Account(ids.incrementAndGet(), phone) }
                val newToken = UUID.randomUUID().toString().replace("-", "")
                tokens[newToken] = account
                ok(user(account).apply { addProperty("token", newToken) })
            }
        }
        "/api/user/v1/info" -> ok(user(me!!))
        "/api/user/v1/logout" -> {
            tokens.remove(f["token"])
            ok(null)
        }
        "/api/web/v1/section/image" -> {
            val key = f["section_key"].orEmpty()
            val images = sections[key].orEmpty()
            ok(obj("section_key" to key, "total" to images.size, "images" to page(images, f)))
        }
        "/japi/social/follow/save" -> {
            val uid = f["followUid"]?.toLongOrNull()
            if (uid == null || uid == me!!.uid || accounts.values.none { it.uid == uid }) answer(20001, "no such user")
            else {
                if (f["type"] == "2") me.follows.remove(uid) else me.follows.add(uid)
                ok(obj("userId" to uid, "followerId" to uid, "relation" to relation(me, uid)))
            }
        }
        "/japi/social/follow/list" -> {
            val list = (if (f["type"] == "2") accounts.values.filter { me!!.uid in it.follows }
            else me!!.follows.mapNotNull { uid -> accountOf(uid) })
                .filter { (f["isFriend"] != "3" && f["type"] != "3") || (it.uid in me!!.follows && me.uid in it.follows) } // isFriend or type 3: friends, who follow each other
            followRows(list, me!!, f)
        }
        // The follows page's sections: the special follows (type 1) or all follows (2); sortType 1 the earliest first,
        // else the newest; keyword matches the name or the remark.
        "/japi/social/follow/type/list" -> {
            val key = f["keyword"].orEmpty()
            followRows(me!!.follows.toList().let { if (f["sortType"] == "1") it else it.asReversed() }
                .filter { f["type"] != "1" || it in specialFollows[me.uid].orEmpty() }.mapNotNull { accountOf(it) }
                .filter { key.isEmpty() || key in it.nickname || key in me.remarks[it.uid].orEmpty() }, me, f)
        }
        "/japi/social/follow/uidList" -> {
            val uids = me!!.follows.map { JsonPrimitive(it) }
            ok(obj("rows" to page(uids, f), "totalPage" to pageCount(uids, f).toString()))
        }
        "/japi/yoo/mityoo/home/room/search" -> rooms[f["roomNo"]]?.let { r ->
            ok(room(r).apply { addProperty("roomId", r.ddRid); addProperty("roomNo", r.ddRid); roomGames[r.ddRid]?.let { addProperty("gameId", it) } })
        } ?: answer(30001, "room not found")
        "/japi/cmnt/post/publish" -> {
            val content = f["content"].orEmpty()
            if (content.isBlank()) answer(20002, "content required") else {
                val post = Post(ids.incrementAndGet(), me!!.uid, f["title"].orEmpty(), content)
                posts[post.id] = post
                ok(obj("id" to post.id))
            }
        }
        "/japi/cmnt/post/detail" -> posts[f["postId"]?.toLongOrNull()]?.let { ok(post(it, me).apply { addProperty("target_id", it.groupId) }) } ?: answer(20003, "post not found")
        "/japi/cmnt/post/reply/submit" -> {
            val post = posts[f["bid"]?.toLongOrNull()]
            val content = f["content"].orEmpty()
            if (post == null) answer(20003, "post not found")
            else if (content.isBlank()) answer(20002, "content required")
            else {
                val reply = obj("id" to ids.incrementAndGet(), "bid" to post.id, "uid" to me!!.uid,
                    "nickname" to me.nickname, "content" to content, "replyId" to (f["replyId"]?.toLongOrNull() ?: 0),
                    "user" to obj("id" to me.uid, "nickname" to me.nickname))
                post.replies.add(reply)
                ok(reply)
            }
        }
        "/japi/yoo/v2/room/create" -> {
            val room = Room(ids.incrementAndGet().toString(), f["name"] ?: "${me!!.nickname}'s room", me!!.uid, f["password"].orEmpty())
            rooms.values.forEach { it.members.remove(me.uid) }
            room.members.add(me.uid)
            rooms[room.ddRid] = room
            ok(room(room))
        }
        "/japi/yoo/v2/room/loginRelayRoom" -> {
            val room = rooms[f["ddRid"]]
            if (room == null) answer(30001, "room not found")
            else if (room.password.isNotEmpty() && room.ownerUid != me!!.uid && room.password != f["password"]) answer(30002, "wrong password")
            else {
                rooms.values.forEach { it.members.remove(me!!.uid) }
                room.members.add(me!!.uid)
                // A relay room (type 2), with the user's IM login for its chat room.
                ok(room(room).apply {
                    addProperty("type", 2); addProperty("tempHownerId", room.ownerUid.toString())
                    addProperty("imUsername", "sly_${me.uid}"); addProperty("impassword", me.imPassword)
                })
            }
        }
        "/japi/yoo/v2/room/exit" -> {
            val left = rooms.values.filter { me!!.uid in it.members }
            left.forEach { it.members.remove(me!!.uid) }
            // A host leaving ends the live: it is kept in the host's live records.
            left.filter { it.ownerUid == me!!.uid }.forEach { r -> val now = System.currentTimeMillis()
                me!!.lives.add(obj("roomSerial" to r.ddRid, "startAt" to roomTime(r.openedAt), "endAt" to roomTime(now), "liveDuration" to (now - r.openedAt) / 60_000,
                    "mode" to (roomModes[r.ddRid] ?: "2").toIntOrNull(), "type" to 0)) }
            ok(obj("ddRid" to (left.firstOrNull()?.ddRid ?: "")))
        }
        "/japi/social/activity/sign" -> {
            val days = me!!.signs.getOrPut(f["activityId"].orEmpty()) { ArrayList() }
            val today = LocalDate.now().toString()
            if (today in days) answer(40001, "signed already today") else {
                days.add(today)
                ok(obj("days" to days.size, "date" to today))
            }
        }
        "/japi/social/activity/sign/list" -> {
            val days = me!!.signs[f["activityId"].orEmpty()].orEmpty()
            ok(obj("total" to days.size, "rows" to JsonArray().apply { days.forEach { add(it) } }))
        }
        "/japi/social/share/execute" -> {
            me!!.shares++
            ok(obj("type" to (f["type"] ?: ""), "count" to me.shares))
        }
        "/api/user/v1/nim/auth" -> ok(obj("imUsername" to "sly_${me!!.uid}", "impassword" to me.imPassword))
        "/japi/cmnt/message/unread" -> ok(obj(
            "fansUnReadCount" to accounts.values.count { me!!.uid in it.follows },
            "commentUnReadCount" to posts.values.filter { it.uid == me!!.uid }
                .sumOf { p -> p.replies.count { it.get("uid").asLong != me!!.uid } },
            "praiseUnReadCount" to 0, "noticeUnReadCount" to 0, "unreadCountVos" to noticeSessions(me!!)
        ))
        "/api/user/v1/youth/mode/status" -> ok(obj("status" to me!!.youthMode))
        "/japi/yoo/v2/room/myRoom" -> ok(rooms.values.firstOrNull { me!!.uid in it.members }?.let { room(it) }
            ?: obj("ddRid" to ""))
        "/japi/social/society/create" -> {
            val name = f["name"].orEmpty()
            if (name.isBlank()) answer(50001, "name required")
            else if (societies.values.any { me!!.uid in it.members }) answer(50002, "already in a society")
            else {
                val society = Society(ids.incrementAndGet().toString(), name, f["introduction"].orEmpty(), me!!.uid, f["joinMode"] ?: "1")
                f["applyCondition"]?.let { society.applyCondition = it }
                society.members.add(me.uid)
                societies[society.societyNo] = society
                ok(JsonPrimitive(society.societyNo))
            }
        }
        "/japi/social/society/mySociety" -> {
            val mine = societies.values.firstOrNull { me!!.uid in it.members }
            ok(obj("existSociety" to (mine != null), "society" to mine?.let { society(it) },
                "societyInfoResult" to mine?.let { obj("society" to society(it)) }))
        }
        "/japi/social/society/info" -> societies[f["societyNo"]
            ?: societies.values.firstOrNull { me != null && me.uid in it.members }?.societyNo]?.let {
                // The viewer's place in it: 0 the owner, 2 a member, -1 none.
                ok(obj("society" to society(it), "memberType" to when {
                    me == null || me.uid !in it.members -> -1
                    me.uid == it.ownerUid -> 0
                    else -> 2
                }, "hasAnnouncementPermission" to if (me?.uid == it.ownerUid) 1 else 0, "societyMember" to me?.takeIf { m -> m.uid in it.members }?.let { m ->
                    obj("userId" to m.uid, "societyNo" to it.societyNo, "type" to if (m.uid == it.ownerUid) 0 else 2, "createTime" to it.joinedAt[m.uid])
                }, "weekRanking" to 1 + societies.values.count { o -> o.activeVals.values.sum() > it.activeVals.values.sum() }))
            }
            ?: answer(50003, "society not found")
        "/api/user/v1/privacy/switch" -> ok(obj(*me!!.switches.map { it.key to it.value }.toTypedArray()))
        "/api/user/v1/privacy/switch/set" -> {
            val key = f["key"].orEmpty()
            val value = f["value"]?.toIntOrNull()
            if (key.isEmpty() || value == null) answer(10004, "key and value required") else {
                me!!.switches[key] = value
                ok(obj(key to value))
            }
        }
        "/api/v3/user/sign/in" -> {
            val days = me!!.signs.getOrPut(DAILY) { ArrayList() }
            val today = LocalDate.now().toString()
            if (today in days) answer(40001, "今日已签") else {
                days.add(today)
                ok(obj("count" to days.size, "reward_play_time" to signReward(days.size)))
            }
        }
        "/api/v3/user/sign/info" -> {
            val days = me!!.signs[DAILY].orEmpty()
            val today = LocalDate.now()
            val week = JsonArray().apply {
                for (i in 6 downTo 0) {
                    val day = today.minusDays(i.toLong())
                    add(obj("count" to 7 - i, "sign" to (day.toString() in days), "is_today" to (i == 0),
                        "reward" to obj("play_time" to signReward(7 - i), "origin_play_time" to signReward(7 - i))))
                }
            }
            ok(obj("count" to days.size, "sign_in_today" to (today.toString() in days), "sign_items" to week,
                "reward_play_time" to signReward(days.size + 1), "config" to signConfig))
        }
        "/api/v3/user/card/notice" -> ok(obj(
            "newest_list" to JsonArray().apply { me!!.newCoupons.forEach { add(it) } },
            "near_exp_list" to JsonArray().apply { me!!.expiringCoupons.forEach { add(it) } }
        ))
        "/api/web/v1/section/home" -> ok(JsonArray().apply {
            homeSections[f["tab"]?.toIntOrNull()].orEmpty().forEach { add(it) }
        })
        "/api/web/v1/section/goods" -> {
            val key = f["section_key"].orEmpty()
            val goods = sectionGoods[key].orEmpty()
            ok(obj("section_key" to key, "total" to goods.size, "per_page" to goods.size,
                "goods" to JsonArray().apply { goods.forEach { add(it) } }))
        }
        "/api/web/v1/game/guess/like" -> {
            val count = f["count"]?.toIntOrNull() ?: 0
            fun pick(list: List<JsonObject>, shown: String?): List<JsonObject> {
                val seen = shown.orEmpty().split(",").toSet()
                return list.filter { it.get("id")?.asString !in seen }.take(count)
            }
            val picked = pick(games, f["game_ids"])
            val pkgPicked = pick(pkgGames, f["pkg_game_ids"])
            fun ids(list: List<JsonObject>) = JsonArray().apply { list.forEach { add(it.get("id")) } }
            ok(obj("game_ids" to ids(picked), "pkg_game_ids" to ids(pkgPicked),
                "games" to JsonArray().apply { picked.forEach { add(it) } },
                "pkg_games" to JsonArray().apply { pkgPicked.forEach { add(it) } }))
        }
        "/api/web/v1/section/goods/batch" -> {
            val asked = sectionRequests(f)
            if (asked == null) answer(10005, "sections required") else ok(JsonArray().apply {
                asked.forEach { r ->
                    val key = r.get("section_key")?.asString.orEmpty()
                    val goods = sectionGoods[key].orEmpty()
                    add(obj("section_key" to key, "position" to (r.get("section_position")?.takeIf { !it.isJsonNull }?.asInt ?: 0),
                        "total" to goods.size, "per_page" to goods.size,
                        "goods" to JsonArray().apply { goods.forEach { add(it) } }))
                }
            })
        }
        "/api/web/v1/game/detail" -> (games + pkgGames).firstOrNull { it.get("id")?.asString == f["game_id"] }
            ?.let { ok(it.deepCopy().apply { addProperty("collected", me?.collects?.contains(it.get("id").asLong) == true) }) } ?: answer(60001, "game not found")
        "/api/web/v1/game/rank/list" -> ok(page(games, f))
        "/japi/cmnt/recommend/hybrid" -> ok(page(hybrids, f))
        "/japi/cmnt/topic/list" -> {
            val list = if (f["type"] == "1") topics.filter { me != null && it.get("id")?.asLong in me.topicFollows } else topics
            ok(obj("total" to list.size, "per_page" to (f["pageSize"]?.toIntOrNull() ?: list.size), "data" to page(list, f)))
        }
        "/api/v3/user/night/play/list" -> ok(JsonArray().apply { me!!.nightPlays.forEach { add(it) } })
        "/japi/social/medal/list" -> ok(JsonArray().apply {
            namedOrAsker(f, me)!!.medals.forEach { add(it) }
        })
        "/japi/social/outfit/new" -> ok(JsonArray().apply { me!!.newOutfits.forEach { add(it) } })
        "/api/web/v1/section/batch" -> {
            val asked = sectionRequests(f)
            if (asked == null) answer(10005, "sections required") else ok(JsonArray().apply {
                asked.forEach { r ->
                    val key = r.get("section_key")?.asString.orEmpty()
                    val list = sectionGames[key].orEmpty()
                    val size = r.get("page_size")?.asInt ?: list.size
                    add(obj("section_key" to key, "position" to (r.get("section_position")?.takeIf { !it.isJsonNull }?.asInt ?: 0),
                        "total" to list.size, "per_page" to size,
                        "games" to JsonArray().apply { list.take(size).forEach { add(it) } }))
                }
            })
        }
        "/japi/cmnt/notice/list" -> ok(JsonArray().apply { notices.forEach { add(it) } })
        "/api/web/v1/market/config" -> ok(marketConfig)
        "/japi/social/fans/manage" -> {
            val joined = fanGroups.filterValues { me!!.uid in it }.keys.mapNotNull { uid -> accountOf(uid) }
            val rows = JsonArray().apply {
                joined.forEach { add(obj("userId" to it.uid, "ownerId" to it.uid, "nickname" to it.nickname, "desc" to it.nickname, "avatar" to it.avatar,
                    "fansCnt" to fanGroups[it.uid]!!.size, "fansCard" to fanCards[it.uid]?.first, "isWear" to if (fanBadges[me!!.uid] == it.uid) 1 else 0)) }
            }
            val mine = fanGroups[me!!.uid]
            ok(obj(
                "joinedFansGroup" to obj("pageNo" to 1, "pageSize" to rows.size(), "rows" to rows,
                    "totalPage" to if (rows.size() > 0) 1 else 0, "totalRows" to rows.size()),
                "myFansGroup" to obj("ownerId" to me.uid, "fansCnt" to (mine?.size ?: 0),
                    "hasFansGroup" to if (mine != null) 1 else 0, "isReviewing" to 0, "fansCard" to fanCards[me.uid]?.first)
            ))
        }
        "/api/user/v1/youth/mode/open" -> {
            val password = f["password"].orEmpty()
            if (password.isEmpty()) answer(10006, "password required") else {
                me!!.youthPassword = password
                me.youthMode = 1
                ok(obj("status" to me.youthMode))
            }
        }
        "/api/user/v1/youth/mode/close" -> if (me!!.youthMode == 0 || f["password"] != me.youthPassword) answer(10007, "wrong password") else {
            me.youthMode = 0
            ok(obj("status" to me.youthMode))
        }
        "/japi/yoo/v2/room/top" -> ok(JsonArray().apply {
            val rows = sectionRooms()
            if (rows.isNotEmpty()) add(obj("name" to "rooms", "sectionKey" to "rooms", "list" to page(rows, f)))
        })
        "/japi/cmnt/comment/save" -> route("/japi/cmnt/post/reply/submit", f, me)
        "/japi/social/society/apply/req" -> {
            val society = societies[f["societyNo"]]
            if (society == null) answer(50003, "society not found")
            else if (societies.values.any { me!!.uid in it.members }) answer(140023, "already in a society")
            else if (society.joinMode == "1") {
                society.members.add(me!!.uid)
                ok(obj("autoJoin" to 1))
            } else {
                society.applications[me!!.uid] = f["summary"].orEmpty()
                society.appliedAt[me.uid] = System.currentTimeMillis()
                ok(obj("autoJoin" to 0))
            }
        }
        "/api/v3/user/other/profiles" -> ok(JsonArray().apply {
            f["user_ids"].orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }.forEach { uid ->
                accountOf(uid)?.let { a ->
                    add(obj("id" to a.uid, "display_name" to a.nickname, "avatar" to a.avatar, "avatar_frame" to frameOf(a), "intro" to a.intro, "valid" to true, "stars" to a.follows.size,
                        "fancs" to accounts.values.count { a.uid in it.follows }, "medals" to a.medals.count { it.has("done_at") }))
                }
            }
        })
        // An empty uid is the signed-in user's own (the own page's).
        "/api/v3/user/other/avatar" -> (f["uid"]?.takeIf { it.isNotEmpty() } ?: me?.uid?.toString())?.toLongOrNull()?.takeIf { uid -> accounts.values.any { it.uid == uid } }
            ?.let { uid -> val a = accountOf(uid)!!
                ok(obj("userId" to uid, "followerId" to uid, "type" to if (uid in specialFollows[me!!.uid].orEmpty()) 1 else 0, "relation" to relation(me, uid), "blackRelation" to if (uid in me.blocks) 1 else if (me.uid in a.blocks) 2 else 0,
                    "shieldRelation" to if (uid.toString() in me.shields) 1 else 0,
                    "userProfile" to obj("id" to uid, "displayName" to a.nickname, "nickname" to a.nickname, "avatar" to a.avatar, "avatarFrame" to frameOf(a), "gender" to a.gender, "intro" to a.intro, "valid" to true)))
            } ?: answer(20001, "no such user")
        "/japi/social/user/search" -> {
            val keyword = f["keyword"].orEmpty()
            val found = accounts.values.filter { keyword.isNotEmpty() && (keyword in it.nickname || keyword == it.uid.toString()) }
                .map { obj("id" to it.uid, "display_name" to it.nickname) }
            ok(obj("total" to found.size, "data" to page(found, f)))
        }
        "/api/user/v1/qrcode/scan" -> qrTickets[f["ticket"]]?.takeIf { it.confirmed == null }?.let {
            it.scannedBy = me!!.uid
            ok(obj("ticket" to f["ticket"]))
        } ?: answer(10008, "code expired")
        "/api/user/v1/qrcode/confirm" -> qrTickets[f["ticket"]]?.takeIf { it.scannedBy == me!!.uid && it.confirmed == null }?.let {
            it.confirmed = f["mode"] == "1"
            ok(obj("ticket" to f["ticket"], "mode" to (f["mode"] ?: "")))
        } ?: answer(10008, "code expired")
        "/api/user/v1/password/find/code" -> accounts[f["phone"]]?.let {
            smsCodes[it.phone] = (100000 + (Math.random() * 900000).toInt()).toString()
            ok(obj("phone" to it.phone))
        } ?: answer(10009, "no account with this phone")
        "/api/user/v1/password/find" -> {
            val account = accounts[f["phone"]]
            val password = f["password"].orEmpty()
            if (account == null || smsCodes[account.phone] == null || smsCodes[account.phone] != f["code"]) answer(10003, "wrong code")
            else if (password.length !in 8..16) answer(10010, "password too weak")
            else {
                smsCodes.remove(account.phone)
                account.password = password
                ok(obj("phone" to account.phone))
            }
        }
        "/api/user/v1/nickname/check" -> ok(obj("nickname" to me!!.nickname))
        "/api/user/v1/update" -> {
            val nickname = f["nickname"]?.trim()
            if (nickname != null && nickname.isEmpty()) answer(10011, "nickname required") else {
                nickname?.let { me!!.nickname = it }
                f["gender"]?.toIntOrNull()?.let { me!!.gender = it }
                f["birthday"]?.let { me!!.birthday = it }
                f["intro"]?.let { me!!.intro = it }
                ok(user(me!!))
            }
        }
        "/api/user/v1/phone/bind/code" -> {
            val phone = f["phone"].orEmpty()
            if (phone.isEmpty()) answer(10002, "phone required")
            else if (accounts.containsKey(phone)) answer(10012, "phone bound to another account")
            else {
                smsCodes[phone] = (100000 + (Math.random() * 900000).toInt()).toString()
                ok(obj("phone" to phone))
            }
        }
        "/api/user/v1/phone/bind" -> {
            val phone = f["phone"].orEmpty()
            if (smsCodes[phone] == null || smsCodes[phone] != f["code"]) answer(10003, "wrong code")
            else if (accounts.containsKey(phone)) answer(10012, "phone bound to another account")
            else {
                smsCodes.remove(phone)
                accounts.remove(me!!.phone)
                me.phone = phone
                accounts[phone] = me
                ok(user(me))
            }
        }
        // start and main screen
        "/api/web/v1/app/config" -> ok(appConfig)
        "/api/web/v1/config/share" -> ok(shareConfig)
        "/api/web/v1/config/global" -> ok(globalConfig)
        // The real-name task: 0 open (its reward shown), 1 done.
        "/api/user/v1/detail" -> ok(obj("status" to if (me!!.idCard.isEmpty()) 0 else 1, "rewards" to JsonArray().apply { add(obj("faceValue" to realNameReward)) }))
        "/api/user/v1/center/info" -> ok(user(me!!))
        // The room the user is still in, if any.
        "/japi/yoo/mityoo/room/selfOnline" -> ok(rooms.values.firstOrNull { me!!.uid in it.members }?.let { r ->
            val game = games.firstOrNull { it.get("id").asLong == roomGames[r.ddRid] }
            obj("roomId" to r.ddRid, "roomNo" to r.ddRid, "roomName" to r.name, "ownerUid" to r.ownerUid, "gameId" to roomGames[r.ddRid],
                "gameName" to game?.get("name"), "gameCode" to game?.get("gameCode"))
        })
        // The games a user played, last played first, each once: the catalogue's game with when it was played.
        "/japi/yoo/game/played/recent" -> {
            val a = namedOrAsker(f, me)!!
            val list = a.playRecords.reversed().distinctBy { it.get("game_id")?.asLong }.map { r ->
                val g = (games + pkgGames).find { it.get("id").asLong == r.get("game_id")?.asLong }
                (g?.deepCopy() ?: obj("id" to r.get("game_id"), "name" to r.get("game_name"))).apply { add("played_at", r.get("start_at")) }
            }
            ok(obj("total" to list.size, "per_page" to (f["size"]?.toIntOrNull() ?: list.size), "data" to page(list, f)))
        }
        "/japi/social/visitor/num" -> ok(obj("visitorNum" to me!!.visitors.size))
        "/japi/social/intimacy/list" -> namedOrAsker(f, me)?.let { a ->
            ok(obj("ships" to JsonArray().apply { a.ships.forEach { add(it.deepCopy().apply { addProperty("userId", a.uid) }) } }))
        } ?: answer(20001, "no such user")
        "/japi/social/pass/user/entrance" -> ok(obj("redPoint" to me!!.passRedPoint))
        // The rooms (a packet's ddRid) whose red packets are not all claimed.
        "/japi/yoo/v2/room/redPacket/ids" -> ok(JsonArray().apply {
            redPackets.values.filter { it.has("ddRid") && it.getAsJsonArray("claims").size() < it.get("cunt").asInt }.map { it.get("ddRid") }.distinct().forEach { add(it) }
        })

        // account, IM, society and profile jobs
        "/api/user/v1/youth/mode/verify" -> if (me!!.youthMode == 0 || f["password"] != me.youthPassword) answer(10007, "wrong password") else ok(obj("status" to me.youthMode))
        "/api/user/v1/youth/mode/password" -> if (me!!.youthMode == 0 || f["old_password"] != me.youthPassword) answer(10007, "wrong password")
            else if (f["password"].isNullOrEmpty()) answer(10006, "password required") else { me.youthPassword = f["password"]!!; ok(obj("status" to me.youthMode)) }
        // The owner removes a member from the owner's society.
        "/japi/social/society/member/kick" -> societies.values.firstOrNull { it.ownerUid == me!!.uid }?.let { s ->
            if (s.members.remove(f["uid"]?.toLongOrNull())) ok(obj("uid" to f["uid"])) else answer(50005, "not a member")
        } ?: answer(50006, "not the owner")
        // The members who signed in to the society today (type 1), or who did not (type 0).
        "/japi/social/society/sign/list" -> societies[f["societyNo"]]?.let { s ->
            val signed = societySigns[s.societyNo].orEmpty()
            ok(obj("societySignUsers" to JsonArray().apply {
                s.members.filter { ("$it@${LocalDate.now()}" in signed) == (f["type"] == "1") }.mapNotNull { uid -> accountOf(uid) }
                    .forEach { add(obj("userProfile" to obj("id" to it.uid, "displayName" to it.nickname, "nickname" to it.nickname))) }
            }))
        } ?: answer(50003, "society not found")
        "/api/user/v1/push/config" -> ok(obj(*me!!.notifySettings.map { it.key to it.value }.toTypedArray()))
        // Each field sent (but the signature's) sets the setting of its name.
        "/api/user/v1/message/notify/setting/save" -> {
            f.filterKeys { it !in setOf("ts", "token", "sign") }.forEach { (k, v) -> v.toIntOrNull()?.let { me!!.notifySettings[k] = it } }
            route("/api/user/v1/push/config", f, me)
        }
        "/japi/cmnt/draft/save" -> {
            val draft = me!!.drafts.find { it.get("id").asLong == f["id"]?.toLongOrNull() }
                ?: JsonObject().apply { addProperty("id", me!!.drafts.size + 1L); me!!.drafts.add(this) }
            draft.addProperty("game_id", f["gameId"]?.toLongOrNull() ?: 0L)
            draft.addProperty("content", f["content"].orEmpty())
            draft.addProperty("score", f["score"]?.toIntOrNull() ?: 0)
            ok(draft)
        }
        "/api/user/v1/bind/other/info" -> ok(obj("wx_bind_status" to ("3" in me!!.thirdBinds), "wx_nick_name" to "",
            "qq_bind_status" to ("1" in me.thirdBinds), "qq_nick_name" to ""))
        "/api/user/v1/bind/state" -> ok(obj("password" to me!!.password.isNotEmpty()))
        "/api/user/v1/bind/auth" -> {
            val type = f["type"].orEmpty()
            val code = f["code"].orEmpty()
            if (type !in setOf("1", "3") || code.isEmpty()) answer(10013, "sign-in code required")
            else if (accounts.values.any { it.thirdBinds[type] == code }) answer(10014, "bound to another account")
            else ok(obj("token" to UUID.randomUUID().toString().replace("-", "").also { bindTickets[it] = type to code }))
        }
        "/api/user/v1/bind/token" -> bindTickets.remove(f["bind_token"])?.takeIf { it.first == f["type"] }?.let {
            me!!.thirdBinds[it.first] = it.second
            ok(obj("type" to it.first))
        } ?: answer(10015, "sign-in expired")
        "/api/user/v1/bind/other/unbind" -> if (me!!.thirdBinds.remove(f["type"]) == null) answer(10016, "not bound") else ok(obj("type" to f["type"]))
        "/api/user/v1/realname/auth" -> {
            val id = f["id_card"].orEmpty().uppercase()
            // The 18-character resident ID: 17 digits and a check character (ISO 7064 MOD 11-2).
            val sum = id.take(17).mapIndexed { i, c -> (c - '0') * ((1 shl (17 - i)) % 11) }.sum()
            if (f["real_name"].isNullOrBlank()) answer(10017, "name required")
            else if (!Regex("\\d{17}[0-9X]").matches(id) || id[17] != "10X98765432"[sum % 11]) answer(10018, "invalid ID number")
            else if (me!!.idCard.isNotEmpty()) answer(10019, "verified already")
            else {
                me.realName = f["real_name"]!!
                me.idCard = id
                ok(obj("real_name" to me.realName))
            }
        }
        "/japi/social/ship/invite" -> {
            val uid = f["uid"]?.toLongOrNull()
            if (me!!.barred) answer(20121, "account limited, please contact customer service")
            else if (me.faceCheck) answer(20157, "face check needed")
            else if (uid == null || uid == me.uid || accounts.values.none { it.uid == uid }) answer(20001, "no such user")
            else {
                if (me.shipInvites.add(uid)) shipApplies.add(obj("id" to ids.incrementAndGet(), "userId" to me.uid, "shipUserId" to uid, "status" to 0))
                ok(obj("uid" to uid))
            }
        }
        "/japi/social/society/member/list" -> societies[f["societyNo"]]?.let { s ->
            ok(JsonArray().apply {
                s.members.mapNotNull { uid -> accountOf(uid) }.forEach {
                    add(obj("userId" to it.uid, "societyNo" to s.societyNo, "type" to if (it.uid == s.ownerUid) 0 else 2,
                        "userProfile" to obj("id" to it.uid, "displayName" to it.nickname, "nickname" to it.nickname)))
                }
            })
        } ?: answer(50003, "society not found")
        "/japi/social/society/task/list" -> {
            val signed = "${me!!.uid}@${LocalDate.now()}" in societySigns[f["societyNo"]].orEmpty()
            ok(obj("tasks" to JsonArray().apply {
                societyTasks.forEach { t ->
                    add(t.deepCopy().apply { if (t.get("taskType")?.asString == "societySign") addProperty("status", if (signed) 2 else 0) })
                }
            }))
        }
        "/japi/social/society/task/sign" -> societies.values.firstOrNull { me!!.uid in it.members }?.let {
            if (!societySigns.getOrPut(it.societyNo) { LinkedHashSet() }.add("${me!!.uid}@${LocalDate.now()}")) answer(40001, "signed already today")
            else ok(obj("societyNo" to it.societyNo))
        } ?: answer(50004, "not in a society")
        "/japi/social/emojiPack" -> ok(JsonArray().apply {
            me!!.emojiPacks.mapNotNull { emojiPacks[it] }.forEach { p ->
                add(obj("code" to p.get("code"), "id" to p.get("id"), "name" to p.get("name"), "sort" to p.get("sort"),
                    "img" to server.url("/emoji/${p.get("code").asString}/icon.png").toString()))
            }
        })
        // The faces of a pack the user holds: the still image's url, and the sent image's path under the app config's emoji_face_host.
        "/japi/social/emoji" -> f["code"]?.takeIf { it in me!!.emojiPacks }?.let { emojiPacks[it] }?.let { p ->
            ok(JsonArray().apply {
                p.getAsJsonArray("faces").forEachIndexed { i, name ->
                    val path = "emoji/${f["code"]}/${name.asString}.png"
                    add(obj("id" to i + 1, "name" to name, "sort" to i, "staticImg" to server.url("/$path").toString(), "dycImg" to path))
                }
            })
        } ?: answer(20010, "no such face pack")
        "/japi/yoo/partyGame/joinWorldChannel" -> f["gameId"]?.toLongOrNull()?.takeIf { it > 0 }?.let { gameId ->
            val ddRid = worldChannels.getOrPut(gameId) { ids.incrementAndGet().toString() }
            worldMembers.getOrPut(ddRid) { LinkedHashSet() }.add(me!!.uid)
            ok(obj("ddRid" to ddRid, "imUsername" to "sly_${me.uid}", "impassword" to me.imPassword))
        } ?: answer(60001, "game not found")
        "/api/user/v1/cancel/code" -> {
            smsCodes[me!!.phone] = (100000 + (Math.random() * 900000).toInt()).toString()
            ok(obj("phone" to me.phone))
        }
        // The code sent to the account's phone deletes the account and ends its sessions.
        "/api/user/v1/cancel" -> if (smsCodes[me!!.phone] == null || smsCodes[me.phone] != f["code"]) answer(10003, "wrong code") else {
            smsCodes.remove(me.phone)
            accounts.remove(me.phone)
            tokens.values.removeAll { it === me }
            ok(obj("phone" to me.phone))
        }
        // (the society, profile and settings routes are in moreRoutes: one method would be too large)
        "/api/user/v1/login/password" -> accounts[f["phone"]]?.takeIf { it.password.isNotEmpty() && it.password == f["password"] }
            ?.let { ok(session(it, false)) } ?: answer(10020, "wrong phone or password")
        // A platform code bound to an account logs it in; another one waits (a ticket) for a phone to be bound.
        "/api/user/v1/login/third" -> if (f["type"] !in setOf("1", "3") || f["code"].isNullOrEmpty()) answer(10013, "sign-in code required")
            else accounts.values.firstOrNull { it.thirdBinds[f["type"]] == f["code"] }?.let { ok(session(it, false)) }
                ?: ok(obj("openType" to f["type"], "ticket" to UUID.randomUUID().toString().replace("-", "").also { bindTickets[it] = f["type"]!! to f["code"]!! }))
        "/api/user/v1/third/bind/code" -> if (f["ticket"] !in bindTickets) answer(10015, "sign-in expired")
            else route("/api/user/v1/sms/send", f, null)
        "/api/user/v1/third/bind/phone" -> {
            val phone = f["phone"].orEmpty()
            val ticket = bindTickets[f["ticket"]]
            if (ticket == null) answer(10015, "sign-in expired")
            else if (smsCodes[phone] == null || smsCodes[phone] != f["code"]) answer(10003, "wrong code")
            else if (accounts[phone]?.thirdBinds?.containsKey(ticket.first) == true) answer(10014, "bound to another account")
            else {
                smsCodes.remove(phone)
                bindTickets.remove(f["ticket"])
                val isNew = phone !in accounts
                val account = accounts.getOrPut(phone) { Account(ids.incrementAndGet(), phone) }
                account.thirdBinds[ticket.first] = ticket.second
                ok(session(account, isNew))
            }
        }
        "/api/user/v1/login/onekey" -> oneKeyNumbers[f["onelogin_token"]]?.let { phone ->
            val isNew = phone !in accounts
            ok(session(accounts.getOrPut(phone) { Account(ids.incrementAndGet(), phone) }, isNew))
        } ?: answer(10023, "one-tap login failed")
        // Changing the phone or the password: a code to the bound phone, checked for a ticket; the ticket then allows the change.
        "/api/user/v1/phone/update/code", "/api/user/v1/password/code" -> route("/api/user/v1/cancel/code", f, me)
        "/api/user/v1/phone/update/verify", "/api/user/v1/password/verify" ->
            if (smsCodes[me!!.phone] == null || smsCodes[me.phone] != f["code"]) answer(10003, "wrong code") else {
                smsCodes.remove(me.phone)
                ok(obj("ticket" to UUID.randomUUID().toString().replace("-", "").also { codeTickets[it] = path.substringAfter("v1/").substringBefore("/") to me }))
            }
        "/api/user/v1/phone/new/code" -> if (codeTickets[f["ticket"]] != "phone" to me) answer(10024, "ticket expired")
            else route("/api/user/v1/phone/bind/code", f, me)
        "/api/user/v1/phone/update" -> if (codeTickets[f["ticket"]] != "phone" to me) answer(10024, "ticket expired")
            else route("/api/user/v1/phone/bind", f, me).also { if (me!!.phone == f["phone"]) codeTickets.remove(f["ticket"]) }
        "/api/user/v1/password/set" -> if (codeTickets[f["ticket"]] != "password" to me) answer(10024, "ticket expired")
            else if (f["password"].orEmpty().length !in 8..16) answer(10010, "password too weak")
            else {
                codeTickets.remove(f["ticket"])
                me!!.password = f["password"]!!
                ok(obj("phone" to me.phone))
            }
        // An owner must dissolve the society before the account can go.
        "/api/user/v1/cancel/check" -> if (societies.values.any { it.ownerUid == me!!.uid }) answer(10021, "dissolve your society first")
            else ok(obj("phone" to me!!.phone))
        // With a certify id, the face check's verdict; without, the real-name state.
        "/api/user/v1/info/face/auth/query" -> f["certify_id"]?.let { id ->
            if (certifies[id] !== me) answer(10022, "no such face check") else answer(20158, "face check not passed")
        } ?: ok(obj("id_authed" to me!!.idCard.isNotEmpty(), "real_name" to me.realName, "id_no" to me.idCard,
            "update_auth_times" to 0, "auth_type" to if (me.idCard.isEmpty()) 1 else 0))
        "/api/user/v1/info/face/auth/count" -> ok(obj("remain" to me!!.faceTries))
        "/api/user/v1/info/face/auth/init" -> if (me!!.faceTries <= 0) answer(20159, "no face checks left this month") else {
            me.faceTries--
            ok(obj("certify_id" to UUID.randomUUID().toString().replace("-", "").also { certifies[it] = me }))
        }

        // home, games, community and messages
        "/japi/social/shield/list" -> {
            val uids = me!!.shields.map { JsonPrimitive(it) }
            ok(obj("rows" to page(uids, f), "totalPage" to pageCount(uids, f)))
        }
        // The games of a section, a page at a time.
        "/api/web/v1/section/game" -> sectionGames[f["section_key"]].orEmpty().let { list ->
            ok(obj("section_key" to f["section_key"], "total" to list.size, "per_page" to (f["size"]?.toIntOrNull() ?: list.size), "games" to page(list, f)))
        }
        "/japi/cmnt/vote/item" -> votes[f["id"]?.toLongOrNull()]?.let { ok(it) } ?: answer(20009, "vote not found")
        "/japi/yoo/v2/room/mike/list" -> rooms[f["ddRid"]]?.let { r ->
            // A taken seat shows its user's avatar and the frame worn.
            ok(obj("tempHownerId" to r.ownerUid, "mikeList" to JsonArray().apply { roomMikes[r.ddRid].orEmpty().forEach { seat ->
                add(accountOf(seat.get("userId")?.asLong)?.let { a -> seat.deepCopy().apply { if (!has("avatar")) addProperty("avatar", a.avatar); add("userProfile", obj("id" to a.uid, "avatarFrame" to frameOf(a))) } } ?: seat)
            } }))
        } ?: answer(30001, "room not found")
        "/japi/yoo/v2/room/mike/upOrDown" -> {
            // type 2 takes the seat at position (the first free one when none is named), 3 leaves the user's seat.
            val seats = rooms[f["ddRid"]]?.let { r -> roomMikes.getOrPut(r.ddRid) { MutableList(6) { obj("id" to it + 1, "mikeId" to it + 1, "position" to it) } } }.orEmpty()
            val mine = seats.firstOrNull { it.get("userId")?.asLong == me!!.uid }
            val seat = f["position"]?.toIntOrNull()?.let { seats.getOrNull(it) }
                ?: if (f["type"] == "3") mine else seats.firstOrNull { !it.has("userId") && it.get("status")?.asInt != 1 }
            fun free(s: JsonObject) = listOf("userId", "nickname", "readyStatus").forEach { s.remove(it) }
            when {
                seat == null -> if (f["type"] == "2" && f["position"] == null) answer(30002, "no free seat") else answer(30003, "no such seat")
                f["type"] == "3" -> { if (seat === mine) free(seat); ok(seat) }
                seat.has("userId") -> answer(30004, "seat taken")
                seat.get("status")?.asInt == 1 -> answer(30005, "seat locked")
                else -> {
                    mine?.let { free(it) }
                    seat.addProperty("userId", me!!.uid); seat.addProperty("nickname", me.nickname); seat.addProperty("readyStatus", 0)
                    ok(seat)
                }
            }
        }
        "/japi/yoo/partyGame/ready" -> roomMikes.values.flatten()
            .firstOrNull { it.get("id")?.asString == f["seat"] && it.get("userId")?.asLong == me!!.uid }
            ?.let { it.addProperty("readyStatus", if (f["state"] == "1") 1 else 0); ok(it) } ?: answer(30006, "not on this seat")
        "/japi/yoo/game/tag/list" -> ok(JsonArray().apply { gameTags.forEach { add(it) } })
        "/japi/yoo/game/steamTag/list" -> ok(JsonArray().apply { steamTags.forEach { add(it) } })
        "/japi/yoo/game/list" -> {
            // Every tag asked (a Steam tag of each row, or one library tag; -1 is "all") and the keyword must match.
            val wanted = (f["steamTagIds"].orEmpty().split(",") + f["tagId"].orEmpty()).mapNotNull { it.toIntOrNull() }.filter { it > 0 }
            val list = games.filter { g ->
                f["keyword"].orEmpty() in g.get("name")?.asString.orEmpty() && gameTagIds[g.get("id").asLong].orEmpty().containsAll(wanted)
            }
            ok(obj("total" to list.size, "per_page" to (f["size"]?.toIntOrNull() ?: list.size), "data" to page(list, f)))
        }
        "/japi/yoo/game/notice" -> ok(gameNotices[f["gameId"]?.toLongOrNull()])
        "/api/web/v1/game/market/info" -> ok(marketGames[f["game_id"]?.toLongOrNull()])
        "/japi/yoo/game/mod/list" -> gameMods[f["gameId"]?.toLongOrNull()].orEmpty().let { ok(obj("total" to it.size, "data" to page(it, f))) }
        "/api/v3/game/maintain/status" -> ok(obj("status" to if (me != null && f["game_id"]?.toLongOrNull() in me.maintainNotices) 1 else 0))
        "/api/v3/game/maintain/notice" -> game(f["game_id"])?.let { id ->
            if (f["state"] == "1") me!!.maintainNotices.add(id) else me!!.maintainNotices.remove(id)
            ok(obj("status" to if (id in me.maintainNotices) 1 else 0))
        } ?: answer(60001, "game not found")
        "/api/web/v1/game/reserve" -> game(f["game_id"])?.let { me!!.reserves.add(it); ok(obj("game_id" to it)) } ?: answer(60001, "game not found")
        "/api/web/v1/game/reserve/status" -> ok(obj("reserveStatus" to if (f["game_id"]?.toLongOrNull() in me!!.reserves) 1 else 0))
        "/api/web/v1/game/reserve/list" -> {
            // The games not out yet (status 0), with how many reserved each and whether the user did.
            val rows = (games + pkgGames).filter { it.get("status")?.asInt == 0 }.map { g ->
                val id = g.get("id").asLong
                g.deepCopy().apply {
                    addProperty("reserveCount", accounts.values.count { id in it.reserves })
                    addProperty("reserveStatus", if (me != null && id in me.reserves) 1 else 0)
                }
            }
            ok(obj("totalRows" to rows.size, "totalPage" to pageCount(rows, f), "rows" to page(rows, f)))
        }
        "/api/v3/user/collect/game/save", "/api/v3/user/collect/game/delete" -> {
            val ids = f["game_ids"].orEmpty().split(",").map { game(it) }
            if (null in ids) answer(60001, "game not found") else {
                if (path.endsWith("save")) me!!.collects.addAll(ids.filterNotNull()) else me!!.collects.removeAll(ids.toSet())
                ok(obj("game_ids" to f["game_ids"]))
            }
        }
        "/api/v3/user/collect/game/list" -> {
            val list = me!!.collects.reversed().mapNotNull { id -> (games + pkgGames).find { it.get("id").asLong == id } }
            ok(obj("total" to list.size, "data" to page(list, f)))
        }
        "/api/web/v1/game/recommend" -> game(f["game_id"])?.let { id ->
            // The other games of the same catalogue.
            ok(JsonArray().apply { (if (pkgGames.any { it.get("id").asLong == id }) pkgGames else games).filter { it.get("id").asLong != id }.forEach { add(it) } })
        } ?: answer(60001, "game not found")
        "/api/web/v1/game/package/info" -> ok(JsonArray().apply {
            val asked = f["packages"].orEmpty().split(",")
            pkgGames.mapNotNull { it.getAsJsonObject("packageGame") }.filter { it.get("pkg_name")?.asString in asked }.forEach { add(it) }
        })
        "/api/v3/game/install/report" -> game(f["game_id"])?.let { me!!.installs.add(it); ok(obj("game_id" to it)) } ?: answer(60001, "game not found")
        "/api/v3/user/headline/list" -> {
            val list = headlines.filter { f["mine"] != "1" || it.get("userID")?.asLong == me!!.uid }.reversed()
            ok(obj("total" to list.size, "data" to page(list, f)))
        }
        "/japi/cmnt/alWall/list" -> {
            val list = alWall.filter { a -> f["gameId"] == null || a.getAsJsonObject("game")?.get("id")?.asString == f["gameId"] }
            ok(obj("total" to list.size, "data" to page(list, f)))
        }
        "/japi/cmnt/alWall/detail" -> alWall.find { it.get("id")?.asString == f["id"] }?.let { ok(it) } ?: answer(20005, "article not found")
        "/japi/cmnt/message/list" -> {
            val list = me!!.notices.filter { it.get("senderType")?.asString == f["senderType"] }.reversed()
            ok(obj("totalCount" to list.size, "list" to page(list, f)))
        }
        "/japi/cmnt/message/read" -> { me!!.noticesReadAt[f["senderType"].orEmpty()] = me.notices.size; ok(null) }
        "/japi/social/shield/uidList" -> ok(obj("shieldUidList" to JsonArray().apply { me!!.shields.forEach { add(it) } }))
        "/japi/social/shield/save", "/japi/social/shield/del" -> f["shieldUid"]?.takeIf { it.isNotEmpty() }?.let {
            if (path.endsWith("save")) me!!.shields.add(it) else me!!.shields.remove(it)
            ok(obj("shieldUid" to it))
        } ?: answer(20006, "nothing to shield")
        "/japi/cmnt/group/detail" -> groups[f["groupId"]?.toLongOrNull()]?.let { ok(it) } ?: answer(20007, "group not found")
        "/japi/cmnt/post/top/list" -> ok(obj("data" to JsonArray().apply { groupTops[f["groupId"]?.toLongOrNull()].orEmpty().forEach { add(it) } }))
        "/api/web/v1/section/scene/push/list" -> ok(JsonArray().apply { scenePushes[f["code"]].orEmpty().forEach { add(it) } })
        "/japi/yoo/game/record/list" -> me!!.playRecords.reversed().let { ok(obj("total" to it.size, "per_page" to (f["size"]?.toIntOrNull() ?: it.size), "data" to page(it, f))) }
        "/japi/yoo/game/record/clear" -> { me!!.playRecords.clear(); ok(obj("total" to 0)) }
        "/japi/yoo/game/h5/redirect" -> h5Games[f["pid"]]?.let { ok(JsonPrimitive(it)) } ?: answer(60002, "no such H5 game")
        "/japi/cmnt/game/comment/self" -> game(f["gameId"])?.let { id ->
            val g = (games + pkgGames).first { it.get("id").asLong == id }
            val mine = gameComments[id].orEmpty().find { it.get("uid").asLong == me!!.uid }
            ok(obj("game_name" to g.get("name")?.asString, "game_logo" to (g.get("logo")?.asString ?: ""), "play_time" to 0,
                "content" to (mine?.get("content")?.asString ?: ""), "score" to mine?.get("score")?.asInt))
        } ?: answer(60001, "game not found")
        "/japi/cmnt/game/comment/save" -> {
            val id = game(f["gameId"])
            val score = f["score"]?.toIntOrNull() ?: 0
            val content = f["content"].orEmpty().trim()
            if (id == null) answer(60001, "game not found")
            else if (score !in 1..5 || content.length < 20) answer(20008, "a review needs a score and 20 characters")
            else {
                val list = gameComments.getOrPut(id) { ArrayList() }
                list.removeAll { it.get("uid").asLong == me!!.uid }
                val review = obj("id" to ids.incrementAndGet(), "uid" to me!!.uid, "gameId" to id, "score" to score, "content" to content)
                list.add(review)
                ok(review)
            }
        }
        "/api/web/v1/game/push/list" -> {
            // The games asked first, then the others of the catalogue (type 3: mobile games).
            val asked = f["gameIds"].orEmpty().split(",").mapNotNull { id -> (games + pkgGames).find { it.get("id").asString == id.trim() } }
            ok(JsonArray().apply { (asked + (if (f["type"] == "3") pkgGames else games)).distinct().take(f["size"]?.toIntOrNull() ?: 10).forEach { add(it) } })
        }
        // (the community routes are in moreRoutes)
        // The home's announcement card reads the announcements the top of the app shows.
        "/api/web/v1/notice/list" -> route("/japi/cmnt/notice/list", f, me)
        // The amway wall's articles of the ids asked (all when none is named), a page at a time.
        "/japi/cmnt/wall/list" -> {
            val asked = f["ids"]?.split(",")?.map { it.trim() }
            val list = alWall.filter { asked == null || it.get("id")?.asString in asked }
            ok(obj("total" to list.size, "data" to page(list, f)))
        }
        // The games bearing a tag (in their "tags"), of the mobile catalogue for associated_type 3, else the cloud one.
        "/api/web/v1/game/list" -> {
            val list = (if (f["associated_type"] == "3") pkgGames else games)
                .filter { g -> f["tag_name"] == null || f["tag_name"] in g.get("tags")?.asString.orEmpty().split(",") }
            ok(obj("total" to list.size, "per_page" to (f["size"]?.toIntOrNull() ?: list.size), "data" to page(list, f)))
        }
        // The rooms playing a game, of the mode asked (2 unless the host set another).
        "/japi/yoo/v2/room/list" -> {
            val rows = rooms.values.filter { roomGames[it.ddRid]?.toString() == f["gameId"] && (roomModes[it.ddRid] ?: "2") == (f["type"] ?: "2") }.map { r ->
                obj("ddRid" to r.ddRid, "roomName" to r.name, "userId" to r.ownerUid.toString(), "hot" to r.members.size, "hasPwd" to if (r.password.isEmpty()) 0 else 1,
                    "nickname" to accountOf(r.ownerUid)!!.nickname, "gameName" to (games + pkgGames).firstOrNull { it.get("id").asString == f["gameId"] }?.get("name")?.asString)
            }
            ok(obj("pageNo" to (f["page"] ?: "1"), "totalRows" to rows.size, "totalPage" to pageCount(rows, f), "rows" to page(rows, f)))
        }
        // The users by the time they played a game (their play records), most first, with the asker's place.
        "/japi/yoo/game/duration/rank" -> {
            val ranked = accounts.values.map { it to playTime(it, f["gameId"]) }.filter { it.second > 0 }.sortedByDescending { it.second }
            fun row(a: Account, d: Int) = obj("userId" to a.uid, "duration" to d, "userProfile" to obj("id" to a.uid, "displayName" to a.nickname, "nickname" to a.nickname))
            val mine = ranked.indexOfFirst { it.first === me }
            ok(obj("leaderboardUserList" to JsonArray().apply { ranked.forEach { (a, d) -> add(row(a, d)) } },
                "myLeaderboard" to if (mine < 0) null else row(me!!, ranked[mine].second).apply { addProperty("sort", mine + 1) }))
        }
        // The societies by the time their members played a game, most first.
        "/japi/social/society/game/ranking" -> ok(JsonArray().apply {
            societies.values.map { s -> s to s.members.sumOf { uid -> accountOf(uid)?.let { playTime(it, f["gameId"]) } ?: 0 } }
                .filter { it.second > 0 }.sortedByDescending { it.second }.forEach { (s, _) -> add(society(s)) }
        })
        // The reviews of a game, by score or newest first, with their writers; and its score: the mean and the count of each score.
        "/japi/cmnt/game/comment/list" -> {
            val list = gameComments[f["gameId"]?.toLongOrNull()].orEmpty().let { l -> if (f["sort"] == "score") l.sortedByDescending { it.get("score").asInt } else l.reversed() }
                .map { c -> c.deepCopy().apply {
                    val writer = accountOf(c.get("uid").asLong)!!
                    add("user", obj("id" to writer.uid, "nickname" to writer.nickname)); addProperty("self", writer === me)
                } }
            ok(obj("total" to list.size, "data" to page(list, f)))
        }
        // The game's review score out of 10 (two a star, as the page reads it against 6), its reviews and how many gave each star.
        "/japi/cmnt/game/comment/score" -> gameComments[f["gameId"]?.toLongOrNull()].orEmpty().let { l ->
            ok(obj("score" to if (l.isEmpty()) 0.0 else l.sumOf { it.get("score").asInt } * 2 / l.size.toDouble(), "score_total" to l.size,
                "game_score_counts" to JsonArray().apply { (5 downTo 1).forEach { n -> add(obj("score" to n, "total" to l.count { it.get("score").asInt == n })) } }))
        }
        // The review drafts the user saved, newest first, each with its game.
        "/japi/cmnt/draft/list" -> me!!.drafts.reversed().map { d ->
            d.deepCopy().apply { (games + pkgGames).find { it.get("id").asLong == d.get("game_id").asLong }?.let { add("game", obj("id" to it.get("id"), "name" to it.get("name"))) } }
        }.let { ok(obj("total" to it.size, "data" to page(it, f))) }
        // The games, societies and circles whose name holds the keyword; a game search covers the mobile games too with "all".
        "/japi/yoo/game/search" -> (if (f["all"] == "1") games + pkgGames else games).filter { f["keyword"].orEmpty() in it.get("name")?.asString.orEmpty() }
            .let { ok(obj("total" to it.size, "per_page" to (f["size"]?.toIntOrNull() ?: it.size), "data" to page(it, f))) }
        "/japi/social/society/search" -> societies.values.filter { f["keyword"].orEmpty() in it.name }
            .map { society(it) }.let { ok(obj("totalRows" to it.size, "rows" to page(it, f))) }
        "/japi/cmnt/group/search" -> groups.values.filter { f["keyword"].orEmpty() in it.get("name")?.asString.orEmpty() }
            .let { ok(obj("total" to it.size, "data" to page(it, f))) }

        // shop, pay and share
        // A VIP card of the bag (goods_code: the card's id) is given as the card give gives it, unless the operators limited the account.
        "/api/web/v1/goods/send" -> if (me!!.barred) answer(20121, "account limited, please contact customer service")
            else route("/japi/yoo/card/give", mapOf("cardId" to f["goods_code"].orEmpty(), "userIds" to f["uids"].orEmpty()), me)
        "/api/v3/user/card/list" -> route("/japi/yoo/card/my/list", f, me)
        // The DaiDai H5 pages sign in as the app's user, with its session token.
        "/japi/yoo/v2/room/dd/user" -> ok(obj("uid" to me!!.uid.toString(), "token" to f["token"]))
        "/japi/yoo/card/give" -> me!!.cards.firstOrNull { it.get("id").asString == f["cardId"] && it.get("status").asInt == 0 }?.let { card ->
            val to = f["userIds"].orEmpty().split(",").mapNotNull { id -> accounts.values.find { it.uid.toString() == id.trim() } }
            val gift = obj("id" to card.get("id"), "title" to card.get("goods_title")?.asString, "description" to card.get("goods_description")?.asString,
                "image" to card.get("goods_image")?.asString, "url" to server.url("/card/${card.get("id")}").toString())
            // No one named: the card's share (its link); else the card goes to the first one named, from this user's phone.
            if ((card.get("remain_give_times")?.asInt ?: 0) < 1) answer(70012, "the card can't be given")
            else if (to.isEmpty()) ok(gift)
            else if (to[0] === me) answer(70013, "can't give to yourself")
            else {
                me.cards.remove(card)
                to[0].cards.add(card.apply { addProperty("remain_give_times", 0); add("from_user", obj("phone" to me.phone)); addProperty("given_at", LocalDate.now().toString()) })
                ok(gift.apply { addProperty("gift_log_id", ids.incrementAndGet().toString()) })
            }
        } ?: answer(70011, "card not found")
        "/japi/yoo/card/phone/verify" -> me!!.cards.firstOrNull { it.get("id").asString == f["cardId"] }?.let { card ->
            accounts[f["phone"]]?.takeIf { it !== me }?.let { ok(obj("goods_title" to card.get("goods_title")?.asString, "target_user_id" to it.uid)) }
                ?: answer(70014, "no other user has this phone")
        } ?: answer(70011, "card not found")
        "/api/v3/goods/redeem" -> {
            val code = f["code"].orEmpty()
            val items = redeemCodes[code]
            if (items == null) answer(70001, "invalid code")
            else if (!me!!.redeemed.add(code)) answer(70002, "code used already")
            else {
                items.forEach { me.bag.add(it.deepCopy()) }
                ok(obj("name" to code, "items" to JsonArray().apply {
                    items.forEach { add(obj("name" to it.get("name")?.asString, "type" to it.get("type")?.asInt,
                        "expire_txt" to it.get("expire_txt")?.asString, "goods_num" to 1)) }
                }))
            }
        }
        "/japi/yoo/dress/use" -> {
            val type = f["type"]?.toIntOrNull() ?: -1
            val id = f["id"]?.toIntOrNull() ?: -1
            if (id == 0) { me!!.worn.remove(type); ok(obj("type" to type, "id" to 0)) }
            else if (me!!.bag.none { it.get("id")?.asInt == id && it.get("type")?.asInt == type }) answer(70004, "not in your bag")
            else { me.worn[type] = id; ok(obj("type" to type, "id" to id)) }
        }
        "/japi/yoo/dress/my/list" -> ok(JsonArray().apply {
            // groupId: a game's goods only (its shop group on the game tab).
            val inGroup = { g: JsonObject -> f["groupId"] == null || g.get("gameId")?.asString == f["groupId"] }
            me!!.bag.filter { (f["type"] == null || it.get("type")?.asString == f["type"]) && inGroup(it) }.forEach {
                // 1: owned, 2: worn.
                add(it.deepCopy().apply { addProperty("status", if (me.worn[it.get("type").asInt] == it.get("id").asInt) 2 else 1) })
            }
            // The goods on sale not in the bag (0: not owned), each with the codes it is bought by (showType 3: goods).
            shopGoods.filter { (_, g) -> (f["type"] == null || g.get("type")?.asString == f["type"]) && inGroup(g) && me.bag.none { it.get("id") == g.get("id") && it.get("type") == g.get("type") } }
                .forEach { (code, g) -> add(g.deepCopy().apply {
                    addProperty("status", 0); addProperty("showType", 3); addProperty("showValue", code)
                    addProperty("showValue1", obj("goods_codes" to JsonArray().apply { add(code) }).toString())
                }) }
        })
        // The shop's game tab: a group per game with goods on sale (their gameId), holding that game's goods as the dress list gives them.
        "/japi/social/outfit/game/list" -> ok(JsonArray().apply {
            shopGoods.values.mapNotNull { it.get("gameId")?.asLong }.distinct().forEach { game ->
                val goods = JsonParser.parseString(route("/japi/yoo/dress/my/list", mapOf("groupId" to "$game"), me)!!.getBody()!!.readUtf8())
                add(obj("id" to game, "gameId" to game, "name" to games.firstOrNull { it.get("id").asLong == game }?.get("name")?.asString,
                    "dressItems" to goods.asJsonObject.get("data")))
            }
        })
        "/api/v3/user/order/list" -> ok(obj("total" to me!!.orders.size, "data" to page(me.orders, f)))
        "/api/v3/payment/goods" -> {
            val goods = shopGoods[f["goods_code"]]
            val num = f["goods_num"]?.toIntOrNull() ?: 0
            val method = f["pay_method"]?.toIntOrNull()
            if (goods == null) answer(70003, "goods not found")
            else if (num < 1) answer(70005, "wrong number")
            else if (method !in listOf(2, 3, 7)) answer(70007, "pay method not supported")
            else if (method == 7 && me!!.coins < goods.get("price").asInt * num) answer(70006, "not enough coins")
            else {
                val total = goods.get("price").asInt * num
                val order = obj("order_no" to "SO${ids.incrementAndGet()}", "created_at" to LocalDate.now().toString(),
                    "status" to 1, "status_txt" to "待支付", "itemable" to true, "comment" to goods.get("name")?.asString,
                    "goods_num" to num, "total_paid" to total.toString())
                me!!.orders.add(0, order)
                if (method == 7) {
                    // Coins pay at once: the order is paid and the goods are in the bag.
                    me.coins -= total
                    order.addProperty("status", 2)
                    order.addProperty("status_txt", "已完成")
                    repeat(num) { me.bag.add(goods.deepCopy()) }
                }
                val no = order.get("order_no").asString
                ok(if (method == 2) obj("appid" to "wx", "partnerid" to me.uid, "prepayId" to no, "package" to "Sign=WXPay",
                    "noncestr" to no, "timestamp" to System.currentTimeMillis() / 1000, "sign" to no)
                else obj("order_no" to no, "sign_type" to 1, "body" to "out_trade_no=$no&total_amount=$total"))
            }
        }
        "/api/v3/payment/query" -> me!!.orders.firstOrNull { it.get("order_no").asString == f["order_no"] }?.let {
            ok(obj("status" to if (it.get("status").asInt == 2) "success" else "pending", "message" to it.get("status_txt").asString))
        } ?: answer(70008, "order not found")
        "/api/v3/user/task/finish" -> {
            val key = f["task_key"].orEmpty()
            if (key.isEmpty()) answer(70009, "task required") else {
                me!!.tasksDone.add(key)
                ok(obj("task_key" to key, "count" to me.tasksDone.count { it == key }))
            }
        }
        "/japi/social/archive/my/list" -> ok(JsonArray().apply { me!!.archives.forEach { add(it) } })
        "/japi/social/archive/share", "/japi/social/archive/unshare" -> if (f["ownerId"] != null) takeSocietySave(me!!, f) else
            me!!.archives.firstOrNull { it.get("id").asString == f["id"] }?.let {
                // 2: public, 1: private.
                it.addProperty("type", if (path.endsWith("/share")) 2 else 1)
                ok(it)
            } ?: answer(80001, "archive not found")
        "/japi/yoo/game/archive/delete" -> me!!.archives.firstOrNull { it.get("id").asString == f["archiveId"] }
            ?.let { me.archives.remove(it); ok(obj("id" to it.get("id"))) } ?: answer(80001, "archive not found")
        "/japi/yoo/game/server/time" -> ok(JsonPrimitive(System.currentTimeMillis()))
        "/api/v3/game/popup/list" -> {
            val types = f["types"].orEmpty().split(",")
            val played = me!!.gamePlaytime[f["game_id"]?.toLongOrNull()] ?: 0
            ok(JsonArray().apply {
                gamePopups[f["game_id"]?.toLongOrNull()].orEmpty().filter { it.get("type").asString in types }.forEach { p ->
                    val popup = p.deepCopy()
                    val signs = popup.getAsJsonArray("signs") ?: JsonArray()
                    // 0: locked (not played enough yet), 1: to claim, 2: claimed.
                    signs.map { it.asJsonObject }.forEach { s ->
                        s.addProperty("status", if (s.get("id").asLong in me.claimedSigns) 2 else if (played >= s.get("playtime").asInt) 1 else 0)
                    }
                    popup.addProperty("sign_total", signs.count { it.asJsonObject.get("status").asInt == 2 })
                    val next = signs.firstOrNull { it.asJsonObject.get("status").asInt == 0 }?.asJsonObject?.get("playtime")?.asInt
                    popup.addProperty("sign_need_playtime", ((next ?: played) - played).coerceAtLeast(0))
                    add(popup)
                }
            })
        }
        "/api/v3/game/popup/sign/award/apply" -> {
            val popup = gamePopups.entries.firstNotNullOfOrNull { (game, list) ->
                list.firstOrNull { it.get("id").asString == f["popup_id"] }?.let { game to it }
            }
            val sign = popup?.second?.getAsJsonArray("signs")?.map { it.asJsonObject }?.firstOrNull { it.get("id").asString == f["popup_sign_id"] }
            if (sign == null) answer(90001, "no such reward")
            else if (sign.get("id").asLong in me!!.claimedSigns) answer(90002, "claimed already")
            else if ((me.gamePlaytime[popup.first] ?: 0) < sign.get("playtime").asInt) answer(90003, "play longer to claim it")
            else {
                // The answer is the game's popups as they now stand.
                me.claimedSigns.add(sign.get("id").asLong)
                signClaimTimes["${me.uid}@${sign.get("id").asLong}"] = roomTime(System.currentTimeMillis())
                route("/api/v3/game/popup/list", mapOf("game_id" to popup.first.toString(), "types" to "1,2,3"), me)
            }
        }
        "/japi/yoo/card/my/list" -> {
            // status "1" asks for the usable (unused) cards only.
            val rows = me!!.cards.filter { f["status"] != "1" || it.get("status").asInt == 0 }
            ok(obj("total" to rows.size, "data" to page(rows, f)))
        }
        "/api/v3/user/card/activate" -> me!!.cards.firstOrNull { it.get("id").asString == f["id"] }?.let {
            if (it.get("status").asInt != 0) answer(70010, "card used already") else {
                it.addProperty("status", 1)
                ok(it)
            }
        } ?: answer(70011, "card not found")
        "/api/user/v1/member/info" -> {
            val today = LocalDate.now()
            val until = me!!.memberUntil
            val active = until != null && !until.isBefore(today)
            // A membership that ended at most 7 days ago is in its grace days (flag 1): renewing keeps the badge.
            val grace = until != null && !active && !until.plusDays(7).isBefore(today)
            ok(obj("ts" to System.currentTimeMillis() / 1000,
                "member_info" to obj("using" to if (active) me.member else "", "join_at" to me.memberSince?.toString(),
                    "items" to JsonArray().apply { if (until != null) add(obj("type" to me.member, "expired_at" to until.toString())) }),
                "previous_info" to if (until == null || active) null else obj("type" to me.member, "expired_at" to until.toString(),
                    "flag" to if (grace) 1 else 0, "flag_days" to me.memberDays, "flag_grace_days" to 7)))
        }
        "/api/web/v1/goods/detail" -> shopGoods[f["goods_code"]]?.let { ok(goodsDetail(f["goods_code"]!!, it)) } ?: answer(70003, "goods not found")
        "/api/web/v1/goods/details" -> ok(JsonArray().apply {
            f["goods_codes"].orEmpty().split(",").forEach { code -> shopGoods[code.trim()]?.let { add(goodsDetail(code.trim(), it)) } }
        })
        // The kinds with new outfits, as the mine page's badge reads them.
        "/japi/yoo/dress/new/all" -> route("/japi/social/outfit/new", f, me)
        "/api/v3/user/return/info" -> ok(me!!.returnOffer ?: obj("returnId" to 0))
        // Type 0: the cards others gave the user; 1: the cards the user gave and the red packets the user sent.
        "/api/v3/user/gift/records" -> {
            fun card(c: JsonObject, title: String) = obj("title" to title, "created_at" to c.get("given_at")?.asString,
                "gift_name" to c.get("goods_title")?.asString, "gift_num" to 1)
            val rows = if (f["type"] == "1") accounts.values.flatMap { a ->
                    a.cards.filter { it.getAsJsonObject("from_user")?.get("phone")?.asString == me!!.phone }.map { card(it, "to ${a.nickname}") }
                } + redPackets.filterValues { it.get("userId")?.asLong == me!!.uid }.map { (id, red) ->
                    obj("title" to "red packet", "gift_type" to 3, "related_id" to id, "related" to obj("status" to red.get("status")))
                }
                else me!!.cards.mapNotNull { c -> c.getAsJsonObject("from_user")?.get("phone")?.asString?.let { accounts[it] }?.let { card(c, "from ${it.nickname}") } }
            ok(obj("total" to rows.size, "data" to page(rows, f)))
        }

        // party game rooms
        // The check before a party room is entered or a page pays: a signed-in user passes (the set above refuses the others);
        // auth_type 1 asks a user not verified by real name to verify first (0: verified).
        "/api/v3/user/authorize/pre-check" -> ok(obj("uid" to me!!.uid, "auth_type" to if (me.idCard.isEmpty()) 1 else 0))
        "/japi/yoo/game/floatBall" -> ok(floatBalls[me!!.uid] ?: cloudBall(me) ?: JsonObject())
        // A fan team's owner renames its badge, at most once in 7 days.
        "/japi/social/fans/card/update" -> when {
            fanGroups[me!!.uid] == null -> answer(90001, "no fan team")
            fanCards[me.uid]?.let { it.second.plusDays(7) > LocalDate.now() } == true -> answer(90002, "the badge changes once in 7 days")
            else -> {
                fanCards[me.uid] = f["name"].orEmpty() to LocalDate.now()
                ok(obj("fansCnt" to fanGroups[me.uid]!!.size, "fansCard" to f["name"], "isReviewing" to 0))
            }
        }
        "/japi/yoo/v2/room/relay/list" -> {
            // The rooms of the list's type (1: PK rooms), as their hosts opened them.
            val rows = rooms.values.filter { roomTypes[it.ddRid]?.toString() == f["type"] }.map { r ->
                val owner = accountOf(r.ownerUid)!!
                obj("ddRid" to r.ddRid, "roomName" to r.name, "userId" to r.ownerUid.toString(), "nickname" to owner.nickname,
                    "gameName" to games.firstOrNull { it.get("id").asLong == roomGames[r.ddRid] }?.get("name")?.asString)
            }
            // The home's room views ask with no type and a roomRec, and read the bare rows.
            ok(if (f["type"] == null && f["roomRec"] != null) page(rows, f) else obj("totalRows" to rows.size, "rows" to page(rows, f)))
        }
        // The users of a PK rank (rankType 0 contribution, 1 troop, 2 times) by their points, most first.
        "/japi/yoo/v2/room/pk/rank/list" -> ok(obj("thisRankList" to JsonArray().apply {
            pkPoints[f["rankType"]?.toIntOrNull()].orEmpty().entries.sortedByDescending { it.value }.forEachIndexed { i, (uid, points) ->
                val user = accountOf(uid)!!
                add(obj("ranking" to i + 1, "point" to points, "userId" to uid, "userProfile" to obj("id" to uid, "displayName" to user.nickname)))
            }
        }))
        "/japi/yoo/v2/room/detail", "/japi/yoo/v2/room/info" -> rooms[f["ddRid"]]?.let { r ->
            val game = games.firstOrNull { it.get("id").asLong == roomGames[r.ddRid] }
            ok(obj("room" to obj("ddRid" to r.ddRid, "roomName" to r.name, "userId" to r.ownerUid, "gameId" to roomGames[r.ddRid],
                "mode" to (roomModes[r.ddRid] ?: "2"), "password" to r.password, "isShowCoverImg" to 1, "welcomeMsg" to roomWelcomes[r.ddRid],
                "roomSerial" to sessions.values.firstOrNull { it.get("ddRid")?.asString == r.ddRid }?.get("serial")), // the machine of the host's game
                "game" to game?.let { obj("id" to it.get("id"), "name" to it.get("name"), "gameCode" to it.get("gameCode")) }, "tempHownerId" to r.ownerUid))
        } ?: answer(60003, "no such room")
        // The rooms whose name holds the keyword, in the rows the room search reads.
        "/japi/yoo/v2/room/search" -> {
            val rows = rooms.values.filter { it.name.contains(f["keyword"].orEmpty()) }.map { r ->
                obj("dd_rid" to r.ddRid, "room_name" to r.name, "user_id" to r.ownerUid.toString(), "room_hot" to r.members.size,
                    "game_name" to games.firstOrNull { it.get("id").asLong == roomGames[r.ddRid] }?.get("name")?.asString)
            }
            ok(obj("total" to rows.size, "data" to page(rows, f)))
        }
        // The settings of the room the user hosts: its name, (encoded) password and welcome (notice) as the edit form sent them.
        "/japi/yoo/v2/room/update" -> rooms.values.firstOrNull { it.ownerUid == me!!.uid && me.uid in it.members }?.let { r ->
            roomModes[r.ddRid] = f["mode"].orEmpty()
            rooms[r.ddRid] = Room(r.ddRid, f["name"] ?: r.name, r.ownerUid, f["password"].orEmpty()).apply { members.addAll(r.members); managers.putAll(r.managers); mutes.putAll(r.mutes); openedAt = r.openedAt }
            f["coverId"]?.toIntOrNull()?.let { roomCovers[r.ddRid] = it }
            f["notice"]?.let { roomWelcomes[r.ddRid] = it }
            ok(room(rooms[r.ddRid]!!))
        } ?: answer(60003, "no such room")
        // The recogniser of the user: a websocket of this backend.
        "/japi/yoo/partyGame/asr/info" -> ok(obj("asrUrl" to server.url("/asr/${me!!.uid}").toString().replaceFirst("http", "ws")))
        // A party game's room: made by the user (createRoom), or found for them (match: a room of the game with a free place, else a new one).
        "/japi/yoo/partyGame/createRoom", "/japi/yoo/partyGame/match" -> game(f["gameId"])?.let { gameId ->
            val open = rooms.values.takeIf { path.endsWith("match") }?.firstOrNull { roomGames[it.ddRid] == gameId && it.members.size < (partySeats[it.ddRid] ?: 0) }
            val room = open ?: Room(ids.incrementAndGet().toString(), "${me!!.nickname}'s room", me.uid, "").also {
                rooms[it.ddRid] = it
                roomGames[it.ddRid] = gameId
                partySeats[it.ddRid] = (f["teamCount"]?.toIntOrNull() ?: 2) * (f["teamPerson"]?.toIntOrNull() ?: 1)
            }
            ok(partyLogin(room, me!!))
        } ?: answer(60001, "game not found")
        "/japi/yoo/partyGame/room/join" -> rooms[f["roomId"]]?.takeIf { roomGames[it.ddRid] != null }?.let { ok(partyLogin(it, me!!)) }
            ?: answer(30001, "room not found")

        // cloud games and rooms
        // A save of the user's given to the society's archives, with its remark.
        "/japi/social/archive/my/game/share" -> me!!.archives.firstOrNull { it.get("id").asString == f["archiveId"] && it.get("gameId").asString == f["gameId"] }
            ?.let { it.addProperty("share", 1); it.addProperty("shareRemark", f["remark"]); ok(it) } ?: answer(80001, "archive not found")
        "/japi/yoo/game/myArchives", "/japi/yoo/game/societyArchives", "/japi/yoo/game/officeArchives", "/japi/yoo/game/lastArchive" -> saves(path, f, me!!)
        "/api/v3/user/red/detail" -> redPackets[f["red_id"]?.toLongOrNull()]?.let { red ->
            val claims = red.getAsJsonArray("claims")
            ok(obj("userId" to red.get("userId"), "type" to red.get("type"), "status" to red.get("status"), "cunt" to red.get("cunt"),
                "getCunt" to claims.size(), "valX" to red.get("valX"), "times" to red.get("times"),
                "getVal" to claims.sumOf { it.asJsonObject.get("valX").asInt }, "recordList" to claims,
                "record" to claims.firstOrNull { it.asJsonObject.get("userId").asLong == me!!.uid }))
        } ?: answer(80001, "no such red packet")
        "/japi/yoo/vb/list" -> ok(JsonArray().apply {
            me!!.keyLayouts.filter { it.get("gameId")?.asString == (f["gameId"] ?: f["categoryId"]) }.forEach { add(it) }
        })
        "/japi/yoo/vb/share/recommend" -> ok(JsonArray().apply {
            accounts.values.filter { it !== me }.flatMap { it.keyLayouts }
                .filter { it.get("gameId")?.asString == f["gameId"] && it.get("share")?.asInt == 1 }.forEach { add(it) }
        })
        "/japi/yoo/game/node" -> ok(JsonArray().apply { nodes.forEach { add(it) } })
        "/japi/yoo/game/start", "/japi/yoo/game/startMobileGame" -> {
            val gameId = f["gameId"]?.toLongOrNull()
            if (games.none { it.get("id")?.asLong == gameId }) answer(60001, "game not found")
            else if (sessions.values.any { it.get("uid").asLong == me!!.uid }) answer(60002, "a game is already running")
            else {
                val session = obj("id" to ids.incrementAndGet(), "uid" to me!!.uid, "gameId" to gameId, "status" to 1,
                    "queueNum" to sessions.values.count { it.get("gameId").asLong == gameId },
                    "nodeId" to f["nodeId"], "modId" to f["modId"], "nodeDelay" to f["nodeDelay"], "archiveId" to startSave(me, f), "archiveShareNo" to f["archiveShareNo"])
                sessions[session.get("id").asLong] = session
                // An open-room start (request 257) carries the room's settings: the room opens with the game.
                f["roomName"]?.let { name ->
                    val room = Room(ids.incrementAndGet().toString(), name, me.uid, f["roomPassword"].orEmpty())
                    rooms.values.forEach { it.members.remove(me.uid) }
                    room.members.add(me.uid)
                    rooms[room.ddRid] = room
                    session.addProperty("ddRid", room.ddRid)
                }
                ok(gameStatus(session))
            }
        }
        "/japi/yoo/v2/room/params" -> ok(obj("roomName" to "${me!!.nickname}'s room", "mode" to 2, "isShow" to 1,
            "games" to JsonArray().apply { games.forEach { add(obj("id" to it.get("id"), "name" to it.get("name"), "logo" to it.get("logo"))) } }))
        "/japi/yoo/mityoo/room/page" -> {
            val list = partyRooms.filter { it.get("roomType")?.asString == f["roomType"] }
            ok(obj("pageNo" to (f["page"] ?: "1"), "pageSize" to (f["size"]?.toIntOrNull() ?: list.size.coerceAtLeast(1)), "totalRows" to list.size,
                "totalPage" to pageCount(list, f), "rows" to page(list, f)))
        }
        "/japi/yoo/gamepad/app/clientTypes" -> ok(JsonArray().apply {
            me!!.padScreens.forEach { add(obj("clientName" to it.get("clientName"), "clientType" to it.get("clientType"), "lastTime" to it.get("lastTime"))) }
        })
        "/japi/yoo/gamepad/app/enter" -> me!!.padScreens.firstOrNull { it.get("clientType")?.asString == f["enterClientType"] }?.let { screen ->
            val number = ids.incrementAndGet().toString()
            gamepads[number] = obj("uid" to me.uid, "clientType" to screen.get("clientType"), "over" to false)
            ok(obj("gamepadNo" to number, "gamepadName" to screen.get("clientName")))
        } ?: answer(70001, "no such screen")
        "/japi/yoo/gamepad/app/connection" -> {
            val pad = gamepads[f["gamepadNo"]]?.takeIf { it.get("uid").asLong == me!!.uid && !it.get("over").asBoolean }
            val screen = pad?.let { p -> me!!.padScreens.firstOrNull { it.get("clientType") == p.get("clientType") } }
            if (screen == null) answer(70002, "gamepad expired")
            else if (screen.get("acid") == null) answer(130477, "waiting for the screen's game")
            else ok(obj("acid" to screen.get("acid"), "serial" to screen.get("serial"), "token" to screen.get("token"),
                "gamepadNo" to f["gamepadNo"], "player" to 1))
        }
        // The pad's state: 0 while it plays, 130476 once it ended.
        "/japi/yoo/gamepad/app/report" -> gamepads[f["gamepadNo"]]?.let { ok(JsonPrimitive(if (it.get("over").asBoolean) 130476 else 0)) }
            ?: answer(70002, "gamepad expired")
        "/japi/yoo/gamepad/app/over" -> gamepads[f["gamepadNo"]]?.let { it.addProperty("over", true); ok(null) } ?: answer(70002, "gamepad expired")
        "/japi/yoo/game/startTip" -> games.firstOrNull { it.get("id")?.asString == f["gameId"] }
            ?.let { ok(gameTips[it.get("id").asLong] ?: JsonObject()) } ?: answer(60001, "game not found")
        "/japi/yoo/game/selectNode" -> ok(JsonArray().apply { gameZones[f["gameId"]?.toLongOrNull()]?.forEach { add(it) } })
        "/japi/yoo/game/info" -> games.firstOrNull { it.get("id")?.asString == f["gameId"] }?.let { ok(it) } ?: answer(60001, "game not found")
        "/japi/yoo/game/status" -> ok(sessions.values.firstOrNull { it.get("uid").asLong == me!!.uid }?.let { gameStatus(it) }
            ?: obj("hasGameOnline" to false))
        // The ready game (status 3) is entered: its cloud machine connects (status 4) with the session's token.
        "/japi/yoo/game/confirmConnect" -> mySession(me!!, f)?.takeIf { sessionStatus(it) == 3 }?.let {
            it.addProperty("status", 4)
            it.addProperty("token", UUID.randomUUID().toString().replace("-", ""))
            it.addProperty("serial", "S-${it.get("id").asLong}")
            it.addProperty("acid", 9000 + it.get("id").asLong)
            ok(gameStatus(it))
        } ?: answer(60003, "the game is not ready")
        "/japi/yoo/game/confirmStart" -> mySession(me!!, f)?.takeIf { sessionStatus(it) >= 4 }
            ?.let { it.addProperty("status", 5); ok(gameStatus(it)) } ?: answer(60004, "the game is not connected")
        "/japi/yoo/account/publicKey" -> ok(obj("publicKey" to java.util.Base64.getEncoder().encodeToString(accountKeys.public.encoded), "version" to "1"))
        "/japi/yoo/game/cancelQue", "/japi/yoo/game/over" -> mySession(me!!, f)
            ?.let { sessions.remove(it.get("id").asLong); ok(JsonObject()) } ?: answer(60005, "no such game")
        // A user's guardians (othersUid's, else the user's own), most guard points first, with the room each is in.
        "/japi/social/guard/list" -> {
            val target = f["othersUid"]?.toLongOrNull() ?: me!!.uid
            val rows = guards[target].orEmpty().entries.sortedByDescending { it.value }.mapIndexed { i, (uid, points) ->
                val user = accountOf(uid)!!
                obj("userId" to uid, "ranking" to i + 1, "guards" to points, "ddRid" to (rooms.values.firstOrNull { uid in it.members }?.ddRid ?: ""),
                    "userProfile" to obj("id" to uid, "displayName" to user.nickname))
            }
            ok(obj("userId" to target, "guards" to guards[target].orEmpty().values.sum().toString(), "rows" to page(rows, f), "totalPage" to pageCount(rows, f)))
        }
        // The stats of a room's live (its serial is its ddRid): who is in the room and how many sit on its seats.
        "/japi/yoo/v2/room/live/detail" -> rooms[f["roomSerial"]]?.let { r ->
            ok(obj("roomSerial" to r.ddRid, "audienceCount" to r.members.size, "mikeCount" to roomMikes[r.ddRid].orEmpty().count { it.has("userId") }))
        } ?: answer(60003, "no such room")
        "/api/v3/goods/buy", "/api/v3/user/red/send" -> roomPay(path, f, me!!)

        else -> moreRoutes(path, f, me)
    }

    /** Routes split from [route], whose method would grow past the JVM's size limit. */
    private fun moreRoutes(path: String, f: Map<String, String>, me: Account?): MockResponse? = when (path) {
        // account, IM, society and profile jobs
        "/japi/social/black/list" -> {
            val rows = me!!.blocks.mapNotNull { uid -> accountOf(uid) }
                .map { obj("blackUserId" to it.uid, "userProfile" to obj("id" to it.uid, "displayName" to it.nickname, "nickname" to it.nickname)) }
            ok(obj("totalRows" to rows.size, "rows" to page(rows, f)))
        }
        "/japi/social/black/del" -> f["uid"]?.toLongOrNull()?.takeIf { it in me!!.blocks }
            ?.let { me!!.blocks.remove(it); ok(obj("uid" to it)) } ?: answer(20004, "not in the black list")
        "/japi/social/black/add" -> f["uid"]?.toLongOrNull()?.takeIf { uid -> uid != me!!.uid && accounts.values.any { it.uid == uid } }
            ?.let { me!!.blocks.add(it); ok(obj("uid" to it)) } ?: answer(20001, "no such user")
        "/japi/social/growth/level" -> ok(obj("growthLevel" to me!!.growthLevel))
        // The societies of a game category (all without one), a page at a time.
        "/japi/social/society/square" -> societies.values.filter { f["categoryName"].isNullOrEmpty() || f["categoryName"] in it.categories }.let { list ->
            ok(obj("totalRows" to list.size, "rows" to page(list.map { s ->
                obj("societyNo" to s.societyNo, "name" to s.name, "introduction" to s.introduction, "createUser" to s.ownerUid,
                    "memberCount" to s.members.size, "categories" to JsonArray().apply { s.categories.forEach { add(it) } })
            }, f)))
        }
        // The owner's edits: 257 the name, 258 the introduction, 260 the announcement.
        "/japi/social/society/edit" -> societies[f["societyNo"]]?.takeIf { it.ownerUid == me!!.uid }?.let { s ->
            val value = f["value"].orEmpty()
            val done = when (f["type"]) {
                "257" -> value.isNotBlank().also { if (it) s.name = value }
                "258" -> true.also { s.introduction = value }
                "260" -> true.also { s.notice = value }
                // The join condition, as the settings' join rows (2 to 7) and the condition page (261) send it.
                "2", "3", "4", "5", "6", "7", "261" -> true.also { s.applyCondition = value }
                else -> false
            }
            if (done) ok(society(s)) else answer(50007, "nothing to change")
        } ?: answer(50006, "not the owner")
        "/japi/social/society/apply/list" -> societies[f["societyNo"]]?.takeIf { it.ownerUid == me!!.uid }?.let { s ->
            val rows = s.applications.mapNotNull { (uid, summary) -> accountOf(uid)?.let { a ->
                obj("id" to uid, "userId" to uid, "summary" to summary, "status" to 0,
                    "userProfile" to obj("id" to uid, "displayName" to a.nickname, "nickname" to a.nickname))
            } }
            ok(obj("pageNo" to (f["page"] ?: "1"), "totalRows" to rows.size, "totalPage" to pageCount(rows, f), "rows" to page(rows, f)))
        } ?: answer(50006, "not the owner")
        // operate 1 takes the applicant in, 2 turns the application down.
        "/japi/social/society/apply/review" -> societies.values.firstOrNull { it.ownerUid == me!!.uid }?.let { s ->
            val uid = f["id"]?.toLongOrNull()
            if (uid == null || s.applications.remove(uid) == null) answer(50008, "no such application")
            else if (f["operate"] == "1" && societies.values.any { uid in it.members }) answer(140023, "already in a society")
            else { if (f["operate"] == "1") s.members.add(uid); ok(obj("id" to uid, "operate" to f["operate"])) }
        } ?: answer(50006, "not the owner")
        // The owner hands the society to a member, or dissolves it, with the code sent to the owner's phone.
        "/japi/social/society/transfer", "/japi/social/society/dissolve" -> societies.values.firstOrNull { it.ownerUid == me!!.uid }?.let { s ->
            val to = f["uid"]?.toLongOrNull()
            if (smsCodes[me!!.phone] == null || smsCodes[me.phone] != f["code"]) answer(10003, "wrong code")
            else if (path.endsWith("transfer") && (to == null || to == me.uid || to !in s.members)) answer(50005, "not a member")
            else {
                smsCodes.remove(me.phone)
                if (to != null && path.endsWith("transfer")) s.ownerUid = to else societies.remove(s.societyNo)
                ok(obj("societyNo" to s.societyNo))
            }
        } ?: answer(50006, "not the owner")
        // A society's medals: each earned one, and by type.
        "/japi/social/society/honor/madelWall" -> societyMedals[f["societyNo"]].orEmpty().let { medals ->
            ok(obj("medalRecords" to JsonArray().apply { medals.forEach { add(it) } }, "medalTypes" to JsonArray().apply {
                medals.groupBy { it.get("typeName")?.asString }.forEach { (name, list) -> add(obj("name" to name, "medals" to JsonArray().apply { list.forEach { add(it) } })) }
            }))
        }
        // The society's activities, as the operators set them, a page at a time.
        "/japi/social/society/activities" -> ok(obj("totalRows" to societyActivities.size, "rows" to page(societyActivities, f)))
        // A society's honours: its activity this week, its three most active members, its medals.
        "/japi/social/society/honor/all" -> societies[f["societyNo"]]?.let { s ->
            ok(obj("name" to s.name, "currentActiveVal" to s.activeVals.values.sum(), "totalActiveVal" to s.activeVals.values.sum(),
                "members" to JsonArray().apply { activeMembers(s).take(3).forEach { add(obj("userId" to it)) } },
                "medals" to JsonArray().apply { societyMedals[s.societyNo].orEmpty().forEach { add(it) } },
                "interactMedals" to JsonArray().apply { interactMedals(s).forEach { add(it) } }))
        } ?: answer(50003, "society not found")
        // The members, most active first, with their active value.
        "/japi/social/society/member/rankList" -> societies[f["societyNo"]]?.let { s ->
            ok(JsonArray().apply { activeMembers(s).forEach { add(obj("userId" to it, "totalActiveVal" to (s.activeVals[it] ?: 0L).toString())) } })
        } ?: answer(50003, "society not found")
        // Its notices, newest first.
        "/japi/social/society/notice/list" -> societies[f["societyNo"]]?.let { s ->
            val rows = societyNotices(s).map { notice(s, it, me?.uid) }
            ok(obj("totalRows" to rows.size, "rows" to page(rows, f)))
        } ?: answer(50003, "society not found")
        "/japi/social/society/apply/count" -> societies[f["societyNo"]]?.takeIf { it.ownerUid == me!!.uid }?.let { ok(JsonPrimitive(it.applications.size)) }
            ?: answer(50006, "not the owner")
        // The society's impeachment as the asker sees it (none: null data).
        "/japi/social/society/impeach/info" -> societies[f["societyNo"]]?.let { s -> ok(impeaches[s.societyNo]?.let { impeach(it, s, me!!) }) }
            ?: answer(50003, "society not found")
        // A member other than the owner starts the impeachment the society holds: its vote runs three days.
        "/japi/social/society/impeach/submit" -> societies[f["societyNo"]]?.takeIf { me!!.uid in it.members && me.uid != it.ownerUid }?.let { s ->
            impeaches[s.societyNo]?.takeIf { it.voteClosingTime == 0L }?.let { i ->
                i.voteClosingTime = System.currentTimeMillis() + 3 * 86_400_000L
                ok(impeach(i, s, me!!))
            } ?: answer(50010, "no impeachment to start")
        } ?: answer(50009, "not a member")
        // A member's one vote while the vote runs: agree 1 for, 0 against.
        "/japi/social/society/impeach/vote" -> impeaches.values.firstOrNull { it.applyId.toString() == f["applyId"] }?.let { i ->
            val s = societies[i.societyNo]
            if (s == null || me!!.uid !in s.members || me.uid == s.ownerUid) answer(50009, "not a member")
            else if (i.voteClosingTime < System.currentTimeMillis()) answer(140754, "the vote is over")
            else if (me.uid in i.votes) answer(140755, "voted already")
            else { i.votes[me.uid] = if (f["agree"] == "1") 1 else 0; ok(impeach(i, s, me)) }
        } ?: answer(50011, "no such impeachment")
        // How many of the shop's goods the member's active value this week reaches.
        "/japi/social/society/goods/convertible" -> societies[f["societyNo"]]?.takeIf { me!!.uid in it.members }?.let { s ->
            ok(JsonPrimitive(societyGoods.count { it.get("price").asLong <= (s.activeVals[me!!.uid] ?: 0L) }))
        } ?: answer(50009, "not a member")
        // The notice of a society's last level change (none below level 1), once for each member and type.
        "/japi/social/society/level/remind" -> societies[f["societyNo"]]?.takeIf { me!!.uid in it.members }?.let { s ->
            ok(if (s.level < 1 || !s.levelReminded.add("${me!!.uid}@${f["type"]}@${s.levelChangeTime}")) null
                else obj("type" to f["type"], "message" to "社团已升至V${s.level}"))
        } ?: answer(50009, "not a member")
        // The asker's standing towards a society: 140030 while the asker's application waits for the owner.
        "/japi/social/society/level/info" -> societies[f["societyNo"]]?.let { s ->
            if (me!!.uid in s.applications) answer(140030, "applied, waiting for the owner") else ok(society(s))
        } ?: answer(50003, "society not found")
        // The society and the room or cloud game a user (by uid) is in now, for their page.
        "/japi/social/society/userSocietyAndGame" -> namedOrAsker(f, me)?.let { a ->
            val room = rooms.values.firstOrNull { a.uid in it.members }
            val game = sessions.values.firstOrNull { it.get("uid").asLong == a.uid }?.let { s -> games.firstOrNull { it.get("id").asLong == s.get("gameId").asLong } }
            ok(obj("otherSocietyResult" to societies.values.firstOrNull { a.uid in it.members }?.let { obj("name" to it.name, "showAvatar" to "", "societyNo" to it.societyNo) },
                "otherGameRoomResult" to room?.let { obj("ddRid" to it.ddRid, "gameSrc" to "", "roomName" to it.name, "roomMode" to (roomModes[it.ddRid] ?: "2")) },
                "otherGameOnlineResult" to game?.let { obj("gameId" to it.get("id"), "gameLogo" to (it.get("logo")?.asString ?: ""), "gameName" to it.get("name")) }))
        } ?: answer(20001, "no such user")
        // Whether a user is in a room now: its mode and ddRid.
        "/japi/yoo/v2/room/user/relayStatus" -> ok(rooms.values.firstOrNull { r -> r.members.any { it.toString() == f["uid"] } }
            ?.let { obj("status" to 1, "gameMode" to (roomModes[it.ddRid] ?: "2"), "ddRid" to it.ddRid) } ?: obj("status" to 0))
        // The games a user (by uid) played, last played first, each once.
        "/japi/yoo/game/recentlyPlayed/user" -> namedOrAsker(f, me)?.let { a ->
            ok(JsonArray().apply {
                a.playRecords.reversed().distinctBy { it.get("game_id")?.asLong }.forEach { r ->
                    val g = (games + pkgGames).find { it.get("id").asLong == r.get("game_id")?.asLong }
                    add(obj("id" to r.get("game_id"), "name" to (g?.get("name") ?: r.get("game_name")), "logo" to (g?.get("logo")?.asString ?: ""), "status" to 1))
                }
            })
        } ?: answer(20001, "no such user")
        // A user's posts (the asker's without a user_id), newest first: their pictures (none are kept here) and how many.
        "/japi/cmnt/user/post/image/list" -> posts.values.reversed().filter { it.uid.toString() == (f["user_id"] ?: me!!.uid.toString()) }.let { list ->
            ok(obj("post_total" to list.size, "data" to page(list.map { obj("id" to it.id) }, f)))
        }
        // The game reviews a user wrote, each with its game and the time they played it.
        "/japi/cmnt/game/comment/user/list" -> namedOrAsker(f, me)?.let { a ->
            val list = gameComments.values.flatten().filter { it.get("uid").asLong == a.uid }.map { c ->
                val g = (games + pkgGames).first { it.get("id").asLong == c.get("gameId").asLong }
                c.deepCopy().apply {
                    add("game", obj("id" to g.get("id"), "name" to g.get("name"), "logo" to g.get("logo"), "status" to 1))
                    addProperty("play_time", playTime(a, g.get("id").asString))
                }
            }
            ok(obj("total" to list.size, "data" to page(list, f)))
        } ?: answer(20001, "no such user")
        // The topics, most discussed (by their posts) first.
        "/japi/cmnt/topic/recommend" -> topics.map { t -> t.deepCopy().apply { addProperty("discuss_num", posts.values.count { t.get("id")?.asLong in it.topicIds }) } }
            .sortedByDescending { it.get("discuss_num").asInt }.let { ok(obj("total" to it.size, "per_page" to it.size, "data" to JsonArray().apply { it.forEach { t -> add(t) } })) }
        "/api/v3/user/other/profiles/v1" -> route("/api/v3/user/other/profiles", f, me)
        // The user's avatar and its review: none waits for review (1: passed).
        "/api/user/v1/avatar/info" -> ok(obj("url" to me!!.avatar, "status" to 1))
        // Whether the avatar may be changed now: the stand-in sets no limit.
        "/api/user/v1/avatar/check" -> ok(obj())
        // A new avatar (base64 in "image"), kept and served back at its url; or one picked among those recommended.
        "/api/user/v1/avatar/upload" -> f["image"]?.let { runCatching { java.util.Base64.getDecoder().decode(it) }.getOrNull() }?.takeIf { it.isNotEmpty() }?.let {
            val at = "/uploads/${ids.incrementAndGet()}.jpg"
            uploads[at] = it
            me!!.avatar = server.url(at).toString()
            ok(obj("url" to me.avatar))
        } ?: answer(10002, "no image")
        "/api/user/v1/avatar/update" -> f["avatar"]?.takeIf { it in recommendAvatars }?.let { me!!.avatar = it; ok(obj("url" to it)) } ?: answer(10002, "no such avatar")
        "/api/user/v1/avatar/recommend" -> ok(JsonArray().apply { recommendAvatars.forEach { add(it) } })
        // What the user may do in the chat with followerId (bannedStatus 4: voice, 5: game invites): neither while one blocks the other.
        "/japi/social/fw/getPermissions" -> f["followerId"]?.toLongOrNull().let { uid ->
            ok(obj("myBannedStatus" to if (uid != null && (uid in me!!.blocks || accounts.values.any { it.uid == uid && me.uid in it.blocks })) 1 else 0))
        }
        // A party game invite made from a chat, for a game of the catalogue.
        "/japi/yoo/partyGame/invite/create" -> game(f["gameId"])?.let { ok(obj("gameId" to it, "uid" to me!!.uid)) } ?: answer(60001, "game not found")
        "/api/user/v1/youth/mode/dictionary" -> ok(youthTexts)
        // A gift of the welfare page: its code is redeemed as the bag's redeem does.
        "/api/v3/goods/exchange" -> route("/api/v3/goods/redeem", f, me)
        // How many invited the user to an intimate bond.
        "/japi/social/intimacy/newCount" -> ok(obj("total" to accounts.values.count { me!!.uid in it.shipInvites }))
        // The profiles of users (uids comma separated), of the version asked (the card list's: 4).
        "/japi/social/user/profile/list", "/japi/social/user/card/list" -> ok(JsonArray().apply {
            f["uids"].orEmpty().split(",").mapNotNull { id -> accounts.values.find { it.uid.toString() == id.trim() } }.forEach { a ->
                add(obj("id" to a.uid, "displayName" to a.nickname, "nickname" to a.nickname, "avatar" to a.avatar, "avatarFrame" to frameOf(a), "valid" to true, "profileVersion" to (f["version"]?.toIntOrNull() ?: 4)))
            }
        })
        // A report of a target (type: 0 a user, 2 a comment, 4 a post, ...), kept with its reason, text, pictures and times.
        "/japi/social/report/save" -> if (f["lot_number"].isNullOrEmpty() || f["pass_token"].isNullOrEmpty()) answer(20014, "captcha not passed")
            else obj("uid" to me!!.uid, "type" to f["type"], "targetId" to f["targetId"], "reportType" to f["reportType"], "content" to f["content"],
                "images" to f["images"], "startTime" to f["startTime"], "endTime" to f["endTime"]).let { reports.add(it); ok(it) }
        // A visit to another's profile is kept once per pair, with its latest time.
        "/japi/social/visitor/save" -> f["targetUserId"]?.toLongOrNull()?.takeIf { uid -> uid != me!!.uid && accounts.values.any { it.uid == uid } }?.let { uid ->
            val visit = visits.find { it.get("userId").asLong == uid && it.get("visitorUserId").asLong == me!!.uid }
                ?.also { visits.remove(it) } ?: obj("id" to ids.incrementAndGet(), "userId" to uid, "visitorUserId" to me!!.uid)
            visits.add(visit.apply { addProperty("lastVisitAt", java.time.LocalDateTime.now().toString()) })
            ok(visit)
        } ?: answer(20001, "no such user")
        // type 1: who visited the user; 2: whom the user visited; newest first, the page after lastId.
        "/japi/social/visitor/list" -> {
            val mine = visits.reversed().filter { it.get(if (f["type"] == "2") "visitorUserId" else "userId").asLong == me!!.uid }
            val from = f["lastId"]?.let { id -> mine.indexOfFirst { it.get("id").asString == id } + 1 } ?: 0
            val rows = mine.drop(from).take(20)
            ok(obj("visitorNum" to mine.size, "isFirst" to (from == 0), "hasNext" to (from + rows.size < mine.size),
                "records" to JsonArray().apply { rows.forEach { add(it) } }))
        }
        "/japi/social/label/list" -> ok(JsonArray().apply { labelGroups.forEach { add(it) } })
        // A user's labels (the signed-in user's without a uid).
        "/japi/social/user/label/list", "/japi/social/label/user" -> namedOrAsker(f, me)?.let { a ->
            ok(JsonArray().apply { labelGroups.flatMap { it.getAsJsonArray("tags") }.filter { it.asJsonObject.get("id").asInt in a.labels }.forEach { add(it) } })
        } ?: answer(20001, "no such user")
        "/japi/social/user/label/save" -> {
            val known = labelGroups.flatMap { it.getAsJsonArray("tags") }.map { it.asJsonObject.get("id").asInt }
            val picked = f["tagIds"].orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }
            if (!known.containsAll(picked)) answer(20012, "no such label") else {
                me!!.labels.clear(); me.labels.addAll(picked)
                route("/japi/social/user/label/list", emptyMap(), me)
            }
        }
        "/japi/social/follow/remark" -> f["followUid"]?.toLongOrNull()?.takeIf { it in me!!.follows }?.let { uid ->
            me!!.remarks[uid] = f["remark"].orEmpty().trim()
            ok(obj("followUid" to uid, "remark" to me.remarks[uid]))
        } ?: answer(20013, "only a followed user takes a remark")
        // The bonds of the page's user (shipUserId), or of the signed-in user, with the other of each.
        "/japi/social/ship/list" -> {
            val uid = f["shipUserId"]?.toLongOrNull() ?: me!!.uid
            val rows = ships.filter { it.get("userId").asLong == uid || it.get("shipUserId").asLong == uid }.map { b ->
                val other = if (b.get("userId").asLong == uid) b.get("shipUserId").asLong else b.get("userId").asLong
                b.deepCopy().apply {
                    addProperty("userId", uid); addProperty("shipUserId", other)
                    accountOf(other)?.let { add("user", obj("id" to it.uid, "nickname" to it.nickname)) }
                }
            }
            ok(obj("ships" to JsonArray().apply { rows.take(f["limit"]?.toIntOrNull() ?: rows.size).forEach { add(it) } }, "isFull" to 0))
        }
        "/japi/social/ship/config" -> ok(JsonArray().apply { shipLevels.forEach { add(it) } })
        "/api/web/v1/kf/info" -> ok(kfInfo)
        // How many unused cards of each goods code the user holds.
        "/api/v3/user/card/goods/total" -> ok(JsonArray().apply {
            f["goods_codes"].orEmpty().split(",").filter { it.isNotBlank() }.forEach { code ->
                add(obj("goods_code" to code, "remain" to me!!.cards.count { it.get("goods_code")?.asString == code && it.get("status")?.asInt == 0 }, "remain_id" to 0))
            }
        })
        // The gifts a user received, by gift, most first.
        "/japi/social/gift/wall" -> namedOrAsker(f, me)?.let { a ->
            val rows = a.gifts.groupBy { it.get("gift_name").asString }.map { (name, list) ->
                obj("gift_name" to name, "gift_image" to list[0].get("gift_image")?.asString, "total" to list.size)
            }.sortedByDescending { it.get("total").asInt }
            ok(obj("total" to rows.size, "data" to page(rows, f)))
        } ?: answer(20001, "no such user")

        // home, games, community and messages
        // The search page's hot words and recommended sections, and the societies it recommends (those the user is not in, most
        // members first); kept here with the room ranks, as route() is at the JVM's method size limit.
        "/japi/yoo/game/search/hotWords" -> ok(JsonArray().apply { searchHotWords.forEach { add(it) } })
        "/japi/yoo/game/search/recommend" -> ok(JsonArray().apply {
            searchRecommend.forEach { add(it.deepCopy().apply { add("games", JsonArray().apply { sectionGames[get("section_key")?.asString].orEmpty().forEach { g -> add(g) } }) }) }
        })
        "/japi/social/society/recommend" -> ok(JsonArray().apply {
            societies.values.filter { me == null || me.uid !in it.members }.sortedByDescending { it.members.size }.forEach { add(society(it)) }
        })
        // A room's rank of ownerId's room (else the user's room): rankType 2, charm, by the gifts received; the played and power
        // ranks (0, 1) are not kept here (empty). Each period (subType) reads the same points.
        "/japi/yoo/v2/room/rank/list" -> (f["ownerId"]?.toLongOrNull() ?: rooms.values.firstOrNull { me!!.uid in it.members }?.ownerUid).let { owner ->
            ok(obj("thisRankList" to JsonArray().apply {
                (if (f["rankType"] == "2") roomCharms[owner].orEmpty() else emptyMap()).entries.sortedByDescending { it.value }.forEachIndexed { i, (uid, points) ->
                    add(obj("ranking" to i + 1, "point" to points, "userId" to uid, "userProfile" to obj("id" to uid, "displayName" to accountOf(uid)!!.nickname)))
                }
            }))
        }
        // The recommended feed: every post's id, newest first; then the posts of the ids asked, in their order.
        "/japi/cmnt/recommend/post/ids" -> ok(JsonArray().apply { posts.keys.reversed().forEach { add(it.toString()) } })
        "/japi/cmnt/post/ids" -> postPage(f["ids"].orEmpty().split(",").mapNotNull { posts[it.trim().toLongOrNull()] }, f, me)
        // listType 1: by the users followed; 2: by the user of tag; 3: collected by the user.
        "/japi/cmnt/post/list" -> postPage(posts.values.reversed().filter { p ->
            when (f["listType"]) {
                "1" -> me != null && p.uid in me.follows
                "2" -> p.uid.toString() == f["tag"]
                "3" -> me != null && me.uid in p.collectors
                else -> true
            }
        }, f, me)
        "/japi/cmnt/post/group/list" -> postPage(posts.values.reversed().filter { it.groupId.toString() == f["groupId"] }
            .let { l -> if (f["sort"] == "star_num") l.sortedByDescending { it.stars.size } else l }, f, me)
        "/japi/cmnt/topic/detail" -> topics.find { it.get("id")?.asString == f["topicId"] }?.let { ok(it) } ?: answer(20010, "topic not found")
        "/japi/cmnt/topic/post/list" -> postPage(posts.values.reversed().filter { p -> p.topicIds.any { it.toString() == f["groupId"] } }, f, me)
        // type 1: the circles the user follows; else all of them.
        "/japi/cmnt/group/recommend", "/japi/cmnt/group/list" -> (if (f["type"] == "1") me?.groupFollows.orEmpty().mapNotNull { groups[it] } else groups.values.toList())
            .let { ok(obj("total" to it.size, "data" to page(it, f))) }
        // A like or a collect turns on, or off when on; a pin (top 1) or unpin holds until changed.
        "/japi/cmnt/post/star", "/japi/cmnt/post/collect" -> posts[f["postId"]?.toLongOrNull()]?.let { p ->
            val set = if (path.endsWith("star")) p.stars else p.collectors
            if (!set.remove(me!!.uid)) set.add(me.uid)
            ok(obj("status" to if (me.uid in set) 1 else 0, "num" to set.size))
        } ?: answer(20003, "post not found")
        // A post's replies, each with its likes and whether the asker gave one.
        "/japi/cmnt/post/reply/list" -> posts[(f["postId"] ?: f["bid"])?.toLongOrNull()]?.let { p ->
            val rows = p.replies.map { r -> r.deepCopy().apply { p.replyStars[r.get("id").asLong].orEmpty().let { addProperty("star_num", it.size); addProperty("stared", me?.uid in it) } } }
            ok(obj("total" to rows.size, "data" to page(rows, f)))
        } ?: answer(20003, "post not found")
        // A reply's like (star 1) or its undoing (star 0), kept on the post that holds the reply.
        "/japi/cmnt/comment/star" -> f["commentId"]?.toLongOrNull()?.let { id -> posts.values.find { p -> p.replies.any { it.get("id").asLong == id } }?.let { p ->
            val stars = p.replyStars.getOrPut(id) { LinkedHashSet() }
            if (f["star"] == "1") stars.add(me!!.uid) else stars.remove(me!!.uid)
            ok(obj("status" to if (me.uid in stars) 1 else 0, "num" to stars.size))
        } } ?: answer(20003, "comment not found")
        "/japi/cmnt/user/mute/status" -> ok(obj("mute" to me!!.muted))
        "/japi/cmnt/post/top/status" -> posts[f["postId"]?.toLongOrNull()]?.let { ok(obj("result" to it.top)) } ?: answer(20003, "post not found")
        "/japi/cmnt/post/top" -> posts[f["postId"]?.toLongOrNull()]?.let { p ->
            if (p.title.isBlank()) answer(20011, "a post without a title can't be pinned") else { p.top = f["top"] == "1"; ok(obj("result" to p.top)) }
        } ?: answer(20003, "post not found")

        // cloud games and rooms
        "/api/web/v1/game/versions" -> ok(JsonArray().apply { gameVersions[f["game_id"]?.toLongOrNull()]?.forEach { add(it) } })
        // A layout another user shared (by its shareId) is saved as the user's own under a name, to a game (else the sharer's).
        "/japi/yoo/vb/share/save" -> accounts.values.flatMap { it.keyLayouts }.firstOrNull { it.get("shareId")?.asString == f["shareId"] && it.get("share")?.asInt == 1 }?.let { shared ->
            shared.addProperty("getCount", (shared.get("getCount")?.asInt ?: 0) + 1)
            val mine = shared.deepCopy().apply {
                remove("shareId"); addProperty("share", 0); addProperty("getCount", 0); addProperty("configId", ids.incrementAndGet())
                addProperty("gameId", f["gameId"]?.toLongOrNull() ?: shared.get("gameId")?.asLong); addProperty("name", f["name"] ?: shared.get("name")?.asString)
            }
            me!!.keyLayouts.add(mine)
            ok(mine)
        } ?: answer(80002, "no such shared layout")
        "/japi/yoo/game/userPlayTime" -> ok(me!!.playTimes[f["gameId"]?.toLongOrNull()] ?: JsonObject())

        // party game rooms
        // A party game of the catalogue as its room pages read it (the operators' fields, such as its resources, kept).
        "/japi/yoo/mityoo/party/game/detail" -> games.firstOrNull { it.get("id")?.asString == f["gameId"] }
            ?.let { ok(it.deepCopy().apply { add("gameId", it.get("id")); add("gameName", it.get("name")) }) } ?: answer(60001, "game not found")
        // The levels a party game is played at (a chat's game panel offers them to pick), each naming its game.
        "/japi/yoo/partyGame/levels" -> game(f["gameId"])?.let { gameId ->
            ok(JsonArray().apply { partyGameLevels[gameId].orEmpty().forEach { add(it.deepCopy().apply { addProperty("gameId", gameId) }) } })
        } ?: answer(60001, "game not found")
        "/japi/yoo/v2/room/super/ids" -> ok(JsonArray().apply { superManagers.forEach { add(it) } })
        // The users waiting for a seat of the room, first asked first.
        "/japi/yoo/v2/room/mike/queue" -> ok(JsonArray().apply {
            roomQueues[f["ddRid"]].orEmpty().mapNotNull { uid -> accountOf(uid) }.forEach { a ->
                add(obj("id" to a.uid, "userId" to a.uid, "nickname" to a.nickname, "userProfile" to obj("id" to a.uid, "displayName" to a.nickname, "nickname" to a.nickname)))
            }
        })
        // The room's managers and the users muted in its chat, as its owner's actions set them.
        "/japi/yoo/v2/room/manager/list" -> rooms[f["ddRid"]]?.let { r -> ok(JsonArray().apply { r.managers.forEach { (uid, at) -> add(roomUser(uid, "createTime" to roomTime(at))) } }) }
            ?: answer(30001, "room not found")
        "/japi/yoo/v2/room/mute/list" -> rooms[f["ddRid"]]?.let { r ->
            val rows = r.mutes.map { (uid, at) -> roomUser(uid, "muteTime" to roomTime(at)) }
            ok(obj("totalRows" to rows.size, "rows" to page(rows, f)))
        } ?: answer(30001, "room not found")
        // uids (comma separated) made managers (type 1) or no longer.
        "/japi/yoo/v2/room/manager/set" -> rooms[f["ddRid"]]?.let { r ->
            f["uids"].orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }.forEach { if (f["type"] == "1") r.managers[it] = System.currentTimeMillis() else r.managers.remove(it) }
            ok(JsonObject())
        } ?: answer(30001, "room not found")
        // A user (uid) muted in the chat of the room the asker is in; on the seat of mike id, type 1 takes its user off it, type 2
        // bans its voice and type 3 lifts the ban (each told to the room's chat room).
        "/japi/yoo/v2/room/mute" -> rooms.values.firstOrNull { me!!.uid in it.members }?.let { r ->
            if (f["type"] in listOf("1", "2", "3")) return@let roomMikes[r.ddRid]?.firstOrNull { it.get("id")?.asString == f["id"] && it.has("userId") }?.let { seat ->
                when (f["type"]) {
                    "1" -> listOf("userId", "nickname", "readyStatus", "type", "isBanVoice").forEach { seat.remove(it) }
                    else -> seat.addProperty("isBanVoice", if (f["type"] == "2") 1 else 0)
                }
                roomChanged(r.ddRid)
                ok(JsonObject())
            } ?: answer(30003, "no such seat")
            f["uid"]?.toLongOrNull()?.let { r.mutes[it] = System.currentTimeMillis() + (f["muteTime"]?.toLongOrNull() ?: 0) * 1000; ok(JsonObject()) } ?: answer(10002, "no user to mute")
        } ?: answer(30001, "not in a room")
        // A room's user card: the user's state in the room (its seat's voice ban and role, its chat mute, whether it is in),
        // a chat mute set (mute 1) or lifted (0), and a user kicked out of the room (off its seat too; told to the room's chat room).
        "/japi/yoo/v2/room/user/status" -> (rooms[f["roomId"]] ?: rooms.values.firstOrNull { me!!.uid in it.members })?.let { r ->
            val uid = f["uid"]?.toLongOrNull() ?: me!!.uid
            val seat = roomMikes[r.ddRid].orEmpty().firstOrNull { it.get("userId")?.asLong == uid }
            ok(obj("userId" to uid, "isOnline" to if (uid in r.members || seat != null) 1 else 0, "isExistMike" to if (seat != null) 1 else 0,
                "isBanVoice" to (seat?.get("isBanVoice")?.asInt ?: 0), "isControl" to if (seat != null && isPlayer(seat)) 1 else 0,
                "isBanMsg" to if (uid in r.mutes) 1 else 0, "requestUser" to obj("isManager" to if (me!!.uid == r.ownerUid) 1 else 0)))
        } ?: answer(30001, "room not found")
        "/japi/yoo/v2/room/user/mute" -> rooms[f["ddRid"]]?.let { r ->
            f["uid"]?.toLongOrNull()?.let { uid -> if (f["mute"] == "1") r.mutes[uid] = System.currentTimeMillis() + (f["muteTime"]?.toLongOrNull() ?: 0) * 1000 else r.mutes.remove(uid); ok(JsonObject()) }
                ?: answer(10002, "no user to mute")
        } ?: answer(30001, "room not found")
        "/japi/yoo/v2/room/kickOut" -> rooms[f["ddRid"]]?.let { r ->
            val uid = f["uid"]?.toLongOrNull()
            if (me!!.uid != r.ownerUid) answer(30008, "only the host kicks out")
            else if (uid == null || uid == r.ownerUid) answer(10002, "no user to kick out")
            else {
                r.members.remove(uid)
                roomMikes[r.ddRid].orEmpty().filter { it.get("userId")?.asLong == uid }
                    .forEach { seat -> listOf("userId", "nickname", "readyStatus", "type", "isBanVoice").forEach { seat.remove(it) } }
                roomChanged(r.ddRid)
                ok(JsonObject())
            }
        } ?: answer(30001, "room not found")
        "/japi/social/follow/uids" -> ok(JsonArray().apply { me!!.follows.forEach { add(it) } })
        // The players of a room's game: its seats' users with a player's role (type 1, 2...; a type starting with 0 only wants to play).
        "/japi/yoo/v2/room/control/list" -> rooms[f["ddRid"]]?.let { ok(controllers(it.ddRid)) } ?: answer(30001, "room not found")
        // The control of the users uids handed to targetUid (its seat, if it holds one with no role, takes the first role given up): the host's to
        // do for anyone, a player's for themselves. The room's chat room is told; the room's players are answered.
        "/japi/yoo/v2/room/control/switch" -> rooms[f["ddRid"]]?.let { r ->
            val uids = f["uids"].orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }
            val given = roomMikes[r.ddRid].orEmpty().filter { it.get("userId")?.asLong in uids && isPlayer(it) }
            if (me!!.uid != r.ownerUid && uids != listOf(me.uid)) answer(30008, "only the host hands others' control")
            else if (given.isEmpty()) answer(30007, "no control to hand over")
            else {
                val role = given.first().get("type")
                given.forEach { it.remove("type") }
                roomMikes[r.ddRid].orEmpty().firstOrNull { it.get("userId")?.asString == f["targetUid"] && !it.has("type") }?.add("type", role)
                roomChanged(r.ddRid)
                ok(controllers(r.ddRid))
            }
        } ?: answer(30001, "room not found")
        // A prop of the bag (goodsCode: the goods on sale it was bought as; it is used up) or an outfit of it (outfitId) ordered for useUid in the game.
        "/japi/yoo/game/props/order" -> {
            val goods = f["goodsCode"]?.let { shopGoods[it] }
            val item = me!!.bag.firstOrNull { if (goods != null) it.get("id") == goods.get("id") && it.get("type") == goods.get("type") else f["outfitId"] != null && it.get("id")?.asString == f["outfitId"] }
            if (item == null) answer(70004, "not in your bag") else {
                if (goods != null) me.bag.remove(item)
                val order = obj("id" to ids.incrementAndGet(), "gameId" to f["gameId"], "uid" to me.uid, "useUid" to f["useUid"], "serialNo" to f["serialNo"],
                    "goodsCode" to f["goodsCode"], "outfitId" to f["outfitId"])
                propsOrders.add(order)
                ok(order)
            }
        }
        // The build offered when newer than the asker's version; else a code other than 0, which the app reads as up to date.
        "/upgrade" -> upgrade?.takeIf { it.get("version").asInt > (f["version"]?.toIntOrNull() ?: 0) }?.let { ok(obj("normal" to it)) }
            ?: answer(1, "already the newest version")
        // The user's covers; the one a room of the user's uses is in use (2).
        "/japi/yoo/v2/room/cover/list" -> ok(JsonArray().apply {
            val inUse = rooms.values.filter { it.ownerUid == me!!.uid }.mapNotNull { roomCovers[it.ddRid] }
            me!!.covers.forEach { add(it.deepCopy().apply { if (get("id").asInt in inUse) addProperty("status", 2) }) }
        })
        "/japi/yoo/v2/room/cover/save" -> f["imgUrl"]?.takeIf { it.isNotEmpty() }?.let { url ->
            me!!.covers.add(obj("id" to ids.incrementAndGet().toInt(), "coverImgUrl" to url, "status" to 1, "userId" to me.uid))
            ok(JsonObject())
        } ?: answer(10002, "no image")
        // An image (base64 in "image") kept and served back at the imgUrl answered.
        "/api/web/v1/upload/image" -> f["image"]?.let { runCatching { java.util.Base64.getDecoder().decode(it) }.getOrNull() }?.takeIf { it.isNotEmpty() }?.let {
            val at = "/uploads/${ids.incrementAndGet()}.jpg"
            uploads[at] = it
            ok(obj("imgUrl" to server.url(at).toString()))
        } ?: answer(10002, "no image")
        else -> yooRoutes(path, f, me)
    }

    /** The /japi/yoo paths the jobs ask, split from [moreRoutes] as it was from [route]. */
    private fun yooRoutes(path: String, f: Map<String, String>, me: Account?): MockResponse? = when (path) {
        "/japi/yoo/game/loadTip" -> games.firstOrNull { it.get("id")?.asString == f["gameId"] }
            ?.let { ok(JsonArray().apply { gameLoadTips[it.get("id").asLong]?.forEach { tip -> add(tip) } }) } ?: answer(60001, "game not found")
        // home, games, community and messages
        // A game's share (its page's share button, an H5 page's shareGame): a link to it, its name, description and logo.
        "/japi/yoo/game/share/info" -> (games + pkgGames).firstOrNull { it.get("id").asString == f["gameId"] }?.let { g ->
            ok(obj("links" to server.url("/share/game/${g.get("id").asString}").toString(), "title" to g.get("name"), "description" to g.get("info"), "gameLogo" to g.get("logo")))
        } ?: answer(60001, "game not found")
        // The other games of the game's catalogue that bear one of its library tags.
        "/japi/yoo/game/category/list" -> game(f["gameId"])?.let { id ->
            val tags = gameTagIds[id].orEmpty()
            ok(JsonArray().apply { (if (pkgGames.any { it.get("id").asLong == id }) pkgGames else games)
                .filter { g -> g.get("id").asLong != id && gameTagIds[g.get("id").asLong].orEmpty().any { it in tags } }.forEach { add(it) } })
        } ?: answer(60001, "game not found")
        // A mod of the games' mods, by its id.
        "/japi/yoo/game/mod/detail" -> gameMods.values.flatten().firstOrNull { it.get("id")?.asString == f["id"] }?.let { ok(it) } ?: answer(60006, "mod not found")
        // The mobile games of the package names asked, as the catalogue's package info gives them.
        "/japi/yoo/game/package/info" -> route("/api/web/v1/game/package/info", mapOf("packages" to f["pkgNames"].orEmpty()), me)
        // The games the user played: the home's card reads the play records' games; the party tab (partyVersion) the party games the user opened, last first.
        "/japi/yoo/mityoo/home/recentlyPlayed" -> if (f["partyVersion"] == null) route("/japi/yoo/game/played/recent", f, me) else ok(JsonArray().apply {
            me!!.partyGames.reversed().mapNotNull { id -> games.firstOrNull { it.get("id").asLong == id } }.forEach { g ->
                add(obj("gameId" to g.get("id"), "gameName" to g.get("name"), "gameLogo" to g.get("logo"), "gameCode" to g.get("gameCode"))) }
        })
        // A party game the user opened, kept as the last of the user's party games.
        "/japi/yoo/game/record/add" -> game(f["gameId"])?.let { id -> me!!.partyGames.remove(id); me.partyGames.add(id); ok(obj("gameId" to id)) } ?: answer(60001, "game not found")
        // A save's remark, as the user wrote it.
        "/japi/yoo/game/archive/remark" -> me!!.archives.firstOrNull { it.get("id").asString == f["archiveId"] }
            ?.let { it.addProperty("archiveRemark", f["remark"].orEmpty()); ok(it) } ?: answer(80001, "archive not found")
        // A layout another user shared (shareId), to use: the user's own copy, made the first time as share/save makes one.
        "/japi/yoo/vb/share/detail" -> me!!.keyLayouts.firstOrNull { it.get("fromShareId")?.asString == f["shareId"] }?.let { ok(it) }
            ?: me.keyLayouts.size.let { n -> route("/japi/yoo/vb/share/save", mapOf("shareId" to f["shareId"].orEmpty()), me).also { me.keyLayouts.drop(n).forEach { it.addProperty("fromShareId", f["shareId"]) } } }
        // The older pad's connection (the number scanned from its screen), as the gamepad's connection answers it.
        "/japi/yoo/virtual/connection" -> route("/japi/yoo/gamepad/app/connection", mapOf("gamepadNo" to f["virtualShankNo"].orEmpty()), me)
        // A card another user shared in a chat, claimed: its holder gives it to the user, as the card give does.
        "/japi/yoo/card/receive" -> accounts.values.firstOrNull { a -> a !== me && a.cards.any { it.get("id").asString == f["cardId"] } }
            ?.let { route("/japi/yoo/card/give", mapOf("cardId" to f["cardId"]!!, "userIds" to me!!.uid.toString()), it) } ?: answer(70011, "card not found")
        // The outfits of the ids asked (goods on sale, or in a bag), with their images.
        "/japi/yoo/dress/list" -> f["ids"].orEmpty().split(",").map { it.trim() }.let { ids ->
            ok(JsonArray().apply { (shopGoods.values + accounts.values.flatMap { it.bag }).filter { it.get("id")?.asString in ids }.distinctBy { it.get("id").asString }
                .forEach { add(obj("id" to it.get("id"), "type" to it.get("type"), "url" to (it.get("image") ?: it.get("url")))) } })
        }

        // rooms
        // A room cover of the user's, removed.
        "/japi/yoo/v2/room/cover/delete" -> me!!.covers.firstOrNull { it.get("id").asString == f["id"] }?.let { me.covers.remove(it); ok(JsonObject()) } ?: answer(30009, "no such cover")
        // The room's seat queue, as its owner or a manager acts on it (a user on their own entry): operate takes the user (uid) out of it,
        // top puts the user first and answers the queue as it then stands.
        "/japi/yoo/v2/room/mike/queue/operate", "/japi/yoo/v2/room/mike/queue/top" -> rooms[f["ddRid"]]?.let { r ->
            val uid = f["uid"]?.toLongOrNull()
            val queue = roomQueues[r.ddRid]
            if (me!!.uid != uid && me.uid != r.ownerUid && me.uid !in r.managers) answer(30008, "only the owner or a manager acts on the queue")
            else if (queue == null || uid == null || !queue.remove(uid)) answer(30011, "not in the queue")
            else {
                if (path.endsWith("top")) queue.add(0, uid)
                if (path.endsWith("operate")) ok(JsonObject()) else route("/japi/yoo/v2/room/mike/queue", f, me)
            }
        } ?: answer(30001, "room not found")
        // A seated guest asks the host for the game's control; the room's requests of the last minute are answered, with the seconds each has left.
        "/japi/yoo/v2/room/control/apply/list" -> rooms.values.firstOrNull { me!!.uid in it.members }?.let { r ->
            val now = System.currentTimeMillis()
            val applies = controlApplies.getOrPut(r.ddRid) { LinkedHashMap() }.apply { entries.removeIf { now - it.value >= 60_000 } }
            if (roomMikes[r.ddRid].orEmpty().none { it.get("userId")?.asLong == me!!.uid }) answer(30012, "take a seat first")
            else ok(JsonArray().apply {
                applies.putIfAbsent(me!!.uid, now)
                applies.forEach { (uid, at) -> add(obj("userId" to uid.toString(), "nickname" to accountOf(uid)?.nickname, "status" to 0, "surplusTime" to 60 - (now - at) / 1000)) }
            })
        } ?: answer(30001, "not in a room")
        // A room's share: a link to it, its name, its host's and game's names and the game's logo.
        "/japi/yoo/v2/room/share/info" -> rooms[f["ddRid"]]?.let { r ->
            val game = games.firstOrNull { it.get("id").asLong == roomGames[r.ddRid] }
            ok(obj("links" to server.url("/share/room/${r.ddRid}").toString(), "title" to r.name, "gameLogo" to game?.get("logo"),
                "description" to listOfNotNull(accountOf(r.ownerUid)?.nickname, game?.get("name")?.asString).joinToString(" · ")))
        } ?: answer(30001, "room not found")
        // The float ball's room the user left behind is no longer offered.
        "/japi/yoo/v2/room/share/empty" -> { floatBalls[me!!.uid]?.remove("onlineRoom"); ok(JsonObject()) }
        // The owner or a manager of a room (the one the asker is in when none is named) asks a user in it to take a seat. (A kick-out
        // and a chat mute are answered by moreRoutes, which comes first.)
        "/japi/yoo/mityoo/room/party/invite" -> (rooms[f["ddRid"]] ?: rooms.values.firstOrNull { me!!.uid in it.members })?.let { r ->
            val uid = f["uid"]?.toLongOrNull()
            if (me!!.uid != r.ownerUid && me.uid !in r.managers) answer(30008, "only the owner or a manager")
            else if (uid == null || uid !in r.members) answer(30013, "not in the room")
            else ok(JsonObject())
        } ?: answer(30001, "room not found")
        // The rooms of a section of the room tab (its "more" page): the one section here, "rooms", holds every room.
        "/japi/yoo/v2/room/recommend" -> (if (f["sectionKey"] == "rooms") sectionRooms() else emptyList()).let { ok(obj("totalRows" to it.size, "totalPage" to pageCount(it, f), "rows" to page(it, f))) }
        // The user's lives, newest first, a page at a time; delete clears them.
        "/japi/yoo/v2/room/live/records" -> me!!.lives.reversed().let { ok(obj("totalRows" to it.size, "rows" to page(it, f))) }
        "/japi/yoo/v2/room/live/delete" -> { me!!.lives.clear(); ok(obj("totalRows" to 0)) }

        // party game rooms
        // A party game's page and its quick match, as the party game's detail and match answer them.
        "/japi/yoo/partyGame/detail" -> route("/japi/yoo/mityoo/party/game/detail", f, me)
        "/japi/yoo/partyGame/quickJoin" -> route("/japi/yoo/partyGame/match", f, me)
        // The users the user follows who are in a party room, with its game and whether it runs (2) or their readiness on its seat.
        "/japi/yoo/partyGame/data/friendSpace" -> ok(JsonArray().apply {
            me!!.follows.forEach { uid -> partyRoomOf(uid)?.let { r -> add(partyRoomRow(r).apply { addProperty("followerId", uid)
                if (r.ddRid !in partyPlaying) addProperty("readyStatus", roomMikes[r.ddRid]?.firstOrNull { it.get("userId")?.asLong == uid }?.get("readyStatus")?.asInt ?: 0) }) } }
        })
        // The party game's other rooms: their host, how many sit and how many are in.
        "/japi/yoo/partyGame/data/moreRooms" -> ok(JsonArray().apply {
            rooms.values.filter { it.ddRid != f["ddRid"] && roomGames[it.ddRid]?.toString() == f["gameId"] }.forEach { r ->
                add(partyRoomRow(r).apply { addProperty("tempHownerId", r.ownerUid); addProperty("mikeCount", roomMikes[r.ddRid].orEmpty().count { it.has("userId") }); addProperty("roomCount", r.members.size) })
            }
        })
        // The party friends (the add-friends page, its list page): the users the user follows, with the party room each is in and its game.
        "/japi/yoo/mityoo/party/friend/list", "/japi/yoo/partyGame/data/friendList" -> me!!.follows.map { uid ->
            obj("userId" to uid).apply { partyRoomOf(uid)?.let { partyRoomRow(it) }?.let { r -> add("ddRid", r.get("ddRid")); add("gameId", r.get("gameId")); add("gamingName", r.get("gameName")) } }
        }.let { ok(obj("totalRows" to it.size, "rows" to page(it, f))) }
        // What a party room's game starts with: the room, its game and the user's seat.
        "/japi/yoo/partyGame/enter/param" -> rooms[f["ddRid"]]?.takeIf { me!!.uid in it.members }?.let { r ->
            ok(partyRoomRow(r).apply { addProperty("uid", me!!.uid); addProperty("seat", roomMikes[r.ddRid]?.indexOfFirst { it.get("userId")?.asLong == me.uid } ?: -1) })
        } ?: answer(30001, "not in this room")
        // The room's host starts its game.
        "/japi/yoo/partyGame/start" -> rooms[f["ddRid"]]?.let { r ->
            if (me!!.uid != r.ownerUid) answer(30008, "only the host starts the game") else { partyPlaying.add(r.ddRid); ok(JsonObject()) }
        } ?: answer(30001, "room not found")
        // A player's result of the room's game (which ends it); the settlement ranks the room's players by the results they reported.
        "/japi/yoo/partyGame/result" -> rooms[f["ddRid"]]?.takeIf { me!!.uid in it.members }?.let { r ->
            partyResults.getOrPut(r.ddRid) { LinkedHashMap() }[me!!.uid] = f["type"]?.toIntOrNull() ?: 0
            partyPlaying.remove(r.ddRid)
            ok(JsonObject())
        } ?: answer(30001, "not in this room")
        "/japi/yoo/partyGame/settlement" -> ok(obj("ranks" to JsonArray().apply {
            partyResults[f["ddRid"]].orEmpty().forEach { (uid, result) -> add(obj("userId" to uid, "win" to result, "onlineStatus" to if (rooms[f["ddRid"]]?.members?.contains(uid) == true) 1 else 0)) }
        }))
        else -> null
    }

    /** The rooms as the room tab's section lists them: name, host, how many are in, whether locked. */
    private fun sectionRooms() = rooms.values.map { r ->
        obj("ddRid" to r.ddRid, "roomName" to r.name, "userId" to r.ownerUid.toString(), "nickname" to accountOf(r.ownerUid)?.nickname,
            "hot" to r.members.size, "hasPwd" to if (r.password.isEmpty()) 0 else 1)
    }

    /** The party room (a room with a game) a user is in, or null. */
    private fun partyRoomOf(uid: Long) = rooms.values.firstOrNull { uid in it.members && roomGames[it.ddRid] != null }

    /** A party room as its lists read it: its number (also its serial), its game and whether the game runs (readyStatus 2). */
    private fun partyRoomRow(r: Room) = obj("ddRid" to r.ddRid, "roomSerial" to r.ddRid, "gameId" to roomGames[r.ddRid],
        "gameName" to games.firstOrNull { it.get("id").asLong == roomGames[r.ddRid] }?.get("name"), "gameCode" to games.firstOrNull { it.get("id").asLong == roomGames[r.ddRid] }?.get("gameCode"),
        "readyStatus" to if (r.ddRid in partyPlaying) 2 else 0)
    // society, community and account paths
    /** The routes of the society, community and account paths (apart from [route] and [moreRoutes], at the JVM's method size limit). */
    private fun socialRoutes(path: String, f: Map<String, String>, me: Account?): MockResponse? =
        societyRoutes(path, f, me) ?: communityRoutes(path, f, me) ?: userRoutes(path, f, me)

    private fun societyRoutes(path: String, f: Map<String, String>, me: Account?): MockResponse? = when (path) {
        // The rooms the society's members host now (an owner in the room), for the society's chats.
        "/japi/social/society/relay" -> societies[f["societyNo"]]?.let { s ->
            ok(JsonArray().apply {
                rooms.values.filter { it.ownerUid in s.members && it.ownerUid in it.members }.forEach { r ->
                    val owner = accountOf(r.ownerUid)!!
                    add(obj("ddRid" to r.ddRid, "userId" to owner.uid, "nickname" to owner.nickname, "avatar" to owner.avatar,
                        "gameMode" to (roomModes[r.ddRid]?.toIntOrNull() ?: 2), "gameName" to games.firstOrNull { it.get("id").asLong == roomGames[r.ddRid] }?.get("name")?.asString))
                }
            })
        } ?: answer(50003, "society not found")
        // The societies' recruit posts, last written first.
        "/japi/social/society/recruit/list" -> {
            val rows = recruits.entries.reversed().mapNotNull { (no, r) -> societies[no]?.let { s -> obj("type" to 0, "societyRecruit" to recruitRow(s, r, me)) } }
            ok(obj("totalRows" to rows.size, "rows" to page(rows, f)))
        }
        // Whether the user heads a society (only a head writes its recruit post), and the post written.
        "/japi/social/society/recruit/my" -> societies.values.firstOrNull { it.ownerUid == me!!.uid }.let { s ->
            val r = s?.let { recruits[it.societyNo] }
            ok(obj("canCreateRecruit" to (s != null), "content" to r?.get("content"), "activeVal" to r?.get("activeVal"), "welfare" to r?.get("welfare"),
                "games" to r?.let { recruitGames(it.get("type").asString) }))
        }
        // The head writes (or rewrites) the society's recruit post: the active value asked, the games (ids in type), welfare and text.
        "/japi/social/society/recruit/edit" -> societies[f["societyNo"]]?.takeIf { it.ownerUid == me!!.uid }?.let { s ->
            if (f["active"]?.toIntOrNull() == null || recruitGames(f["type"]).size() == 0) answer(10002, "an active value and a game required")
            else {
                val r = recruits.remove(s.societyNo) ?: obj("id" to ids.incrementAndGet(), "createTime" to roomTime(System.currentTimeMillis()))
                listOf("activeVal" to "active", "type" to "type", "welfare" to "welfare", "content" to "introduce").forEach { (k, field) -> r.addProperty(k, f[field].orEmpty()) }
                r.addProperty("updateTime", roomTime(System.currentTimeMillis()))
                recruits[s.societyNo] = r
                ok(r)
            }
        } ?: answer(20107, "只有社团团长才可发布社团招募令哦~")
        // A society as its pages read the asker's own (MySocietyBean).
        "/japi/social/society/detail" -> societies[f["societyNo"]]?.let { ok(obj("existSociety" to true, "society" to societyRow(it), "societyInfoResult" to obj("society" to societyRow(it)))) }
            ?: answer(50003, "society not found")
        // The societies of the numbers asked (comma separated), for the message lists' society sessions.
        "/japi/social/society/list" -> ok(JsonArray().apply {
            f["societyNos"].orEmpty().split(",").mapNotNull { societies[it.trim()] }.forEach { add(societyRow(it)) }
        })
        // The most active societies this week; the numbers asked come first, and a game keeps those whose members played it.
        "/japi/social/society/hot" -> {
            val first = f["societyNos"].orEmpty().split(",").map { it.trim() }
            val gameId = f["gameId"]?.toLongOrNull()
            val list = societies.values.filter { s -> gameId == null || accounts.values.any { it.uid in s.members && it.playRecords.any { r -> r.get("game_id")?.asLong == gameId } } }
                .sortedWith(compareBy<Society> { it.societyNo !in first }.thenByDescending { it.activeVals.values.sum() })
            ok(JsonArray().apply { list.take(f["size"]?.toIntOrNull() ?: list.size).forEach { s ->
                add(societyRow(s).apply { addProperty("weeklyActiveVal", s.activeVals.values.sum().toString()) })
            } })
        }
        // The games the society's members played, most players first: how many, who (their avatars) and how long in all.
        "/japi/social/society/hotGame/list" -> societies[f["societyNo"]]?.let { s ->
            val plays = accounts.values.filter { it.uid in s.members }.flatMap { a -> a.playRecords.map { a to it } }.groupBy { it.second.get("game_id")?.asLong }
            ok(JsonArray().apply {
                plays.entries.sortedByDescending { e -> e.value.map { it.first }.distinct().size }.forEach { (gameId, list) ->
                    val g = (games + pkgGames).firstOrNull { it.get("id").asLong == gameId }
                    val players = list.map { it.first }.distinct()
                    add(obj("gameId" to gameId, "gameName" to (g?.get("name") ?: list[0].second.get("game_name")), "gameLogo" to g?.get("logo"),
                        "playCount" to players.size, "playTime" to list.sumOf { it.second.get("play_time")?.asLong ?: 0L },
                        "avatars" to JsonArray().apply { players.forEach { add(it.avatar) } }))
                }
            })
        } ?: answer(50003, "society not found")
        // Before a transfer: the member must be of growth level 3 or a member (vip) to head the society.
        "/japi/social/society/member/checkCreator" -> societies[f["societyNo"]]?.takeIf { it.ownerUid == me!!.uid }?.let { s ->
            val to = accounts.values.find { it.uid.toString() == f["uid"] && it.uid in s.members }
            if (to == null) answer(50005, "not a member")
            else if (to.growthLevel < 3 && to.member.isEmpty()) answer(140019, "the member can't head the society")
            else ok(obj("uid" to to.uid))
        } ?: answer(50006, "not the owner")
        // The members with their level, by their active value and the operators' levels, most active first.
        "/japi/social/society/member/levels" -> societies[f["societyNo"]]?.let { s -> ok(JsonArray().apply { activeMembers(s).forEach { add(memberLevel(s, it)) } }) }
            ?: answer(50003, "society not found")
        // The members of the ids asked (comma separated), with their levels.
        "/japi/social/society/member/specify" -> societies[f["societyNo"]]?.let { s ->
            ok(JsonArray().apply { f["userIds"].orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }.filter { it in s.members }.forEach { add(memberLevel(s, it)) } })
        } ?: answer(50003, "society not found")
        // The owner makes a member a deputy (state 1) or no longer (2).
        "/japi/social/society/member/manager" -> societies[f["societyNo"]]?.takeIf { it.ownerUid == me!!.uid }?.let { s ->
            val uid = f["uid"]?.toLongOrNull()?.takeIf { it in s.members && it != s.ownerUid }
            if (uid == null) answer(50005, "not a member") else {
                societyDeputies.getOrPut(s.societyNo) { LinkedHashSet() }.apply { if (f["state"] == "1") add(uid) else remove(uid) }
                ok(obj("uid" to uid, "state" to f["state"]))
            }
        } ?: answer(50006, "not the owner")
        // The owner or a deputy mutes a member in the society's chat for muteTime minutes, or (mute 0) lifts it.
        "/japi/social/society/member/mute" -> societies.values.firstOrNull { me!!.uid == it.ownerUid || me.uid in societyDeputies[it.societyNo].orEmpty() }?.let { s ->
            val uid = f["uid"]?.toLongOrNull()?.takeIf { it in s.members && it != s.ownerUid }
            if (uid == null) answer(50005, "not a member") else {
                val mutes = societyMutes.getOrPut(s.societyNo) { LinkedHashMap() }
                if (f["mute"] == "0") mutes.remove(uid) else mutes[uid] = System.currentTimeMillis() + (f["muteTime"]?.toLongOrNull() ?: 0L) * 60_000
                ok(obj("uid" to uid, "mute" to (f["mute"] ?: "1")))
            }
        } ?: answer(50006, "not the owner")
        // Whether the nameplate may be edited: by its owner.
        "/japi/social/society/nameplate/check" -> societies[f["societyNo"]]?.takeIf { it.ownerUid == me!!.uid }?.let { ok(obj("societyNo" to it.societyNo)) }
            ?: answer(50006, "not the owner")
        // The owner writes a new notice of the society (with an id, edits that one) with its switches; the newest is its announcement.
        "/japi/social/society/notice/save" -> societies[f["societyNo"]]?.takeIf { it.ownerUid == me!!.uid }?.let { s ->
            val list = societyNotices(s)
            val edited = f["id"]?.let { id -> list.firstOrNull { it.get("id").asString == id } }
            if (f["content"].isNullOrBlank()) answer(20002, "content required")
            else if (f["id"] != null && edited == null) answer(50012, "notice not found") else {
                val n = edited ?: obj("id" to ids.incrementAndGet(), "confirmed" to JsonArray(), "read" to JsonArray()).also { list.add(0, it) }
                listOf("content" to "content", "needConfirm" to "needConfirm", "popup" to "popup", "sendNewcomer" to "newcomer", "top" to "top")
                    .forEach { (key, field) -> f[field]?.let { n.addProperty(key, it) } }
                n.addProperty("updateTime", System.currentTimeMillis())
                s.notice = list.first().get("content").asString
                ok(obj("id" to n.get("id")))
            }
        } ?: answer(50006, "not the owner")
        // The notice as its page reads it (see [notice]); the asker has read it and (confirm) confirmed it.
        "/japi/social/society/notice/detail", "/japi/social/society/notice/confirm", "/japi/social/society/notice/confirm/users" ->
            societyNotice(f["noticeId"]) { me!!.uid in it.members }?.let { (s, info) ->
                fun add(key: String) = info.getAsJsonArray(key).let { a -> if (a.none { it.asLong == me!!.uid }) a.add(me!!.uid) }
                add("read")
                if (path.endsWith("/confirm")) add("confirmed")
                ok(notice(s, info, me!!.uid), nulls = true)
            } ?: answer(50012, "notice not found")
        "/japi/social/society/notice/delete" -> societyNotice(f["noticeId"]) { it.ownerUid == me!!.uid }?.let { (s, n) ->
            val list = societyNotices(s).apply { remove(n) }
            s.notice = list.firstOrNull()?.get("content")?.asString.orEmpty()
            ok(obj("noticeId" to f["noticeId"]))
        } ?: answer(50012, "notice not found")
        // The society notifications of the user: the applications waiting on the societies the user heads (msgType 1), less those cleared.
        "/japi/social/society/notify/list" -> {
            val rows = societyNotifies(me!!)
            ok(obj("totalCount" to rows.size, "totalPageCount" to pageCount(rows, f), "list" to page(rows, f)))
        }
        // type 1 clears the notification of applyId, 2 all of them (of senderType 3, the society's).
        "/japi/cmnt/message/operate" -> {
            val cleared = clearedNotifies.getOrPut(me!!.uid) { LinkedHashSet() }
            societyNotifies(me).map { "${it.get("societyNo").asString}@${it.get("applyId").asString}" }.filter { f["type"] == "2" || it.endsWith("@${f["applyId"]}") }.forEach { cleared.add(it) }
            ok(obj("type" to f["type"]))
        }
        // An application decided from the notifications: status 1 takes the applicant in, 2 turns it down (the review's own rules).
        "/japi/social/society/apply/audit" -> route("/japi/social/society/apply/review", mapOf("id" to f["applyId"].orEmpty(), "operate" to f["status"].orEmpty()), me)
        // A member other than the owner leaves.
        "/japi/social/society/quit" -> societies[f["societyNo"]]?.takeIf { me!!.uid in it.members && me.uid != it.ownerUid }?.let { s ->
            s.members.remove(me!!.uid)
            societyDeputies[s.societyNo]?.remove(me.uid)
            ok(obj("societyNo" to s.societyNo))
        } ?: answer(50009, "not a member")
        // A report of a society (type "society"), kept with the users' other reports.
        "/japi/social/society/report" -> societies[f["societyNo"]]?.let { s ->
            obj("uid" to me!!.uid, "type" to "society", "targetId" to s.societyNo, "reportType" to f["reportType"], "content" to f["content"], "source" to f["source"])
                .let { reports.add(it); ok(it) }
        } ?: answer(50003, "society not found")
        // The society's share: its page's link, name, introduction and avatar.
        "/japi/social/society/share" -> societies[f["societyNo"]]?.let { s ->
            ok(obj("links" to server.url("/share/society/${s.societyNo}").toString(), "title" to s.name, "description" to s.introduction, "avatar" to ""))
        } ?: answer(50003, "society not found")
        // A member's standing in the society (personalUid's, else the asker's): level, active values and the interact medals held.
        "/japi/social/society/honor/personal" -> (f["personalUid"]?.toLongOrNull() ?: me!!.uid).let { uid ->
            societies.values.firstOrNull { uid in it.members }?.let { s ->
                val active = s.activeVals[uid] ?: 0L
                val level = memberLevel(s, uid)
                ok(obj("societyNo" to s.societyNo, "societyName" to s.name, "userId" to uid, "name" to accountOf(uid)?.nickname,
                    "level" to level.get("level"), "levelName" to level.get("levelName"), "totalActiveVal" to active, "todayActiveVal" to active,
                    "nextLevelActiveVal" to (societyMemberLevels.map { it.get("activeVal").asLong }.filter { it > active }.minOrNull() ?: active),
                    "interactMedals" to JsonArray().apply { interactMedals(s).filter { m -> uid.toString() in m.get("userIds").asString.split(",") }.forEach { m ->
                        add(m.deepCopy().apply { addProperty("status", if (wornInteracts[uid] == m.get("id").asLong) "1" else "0") }) } }))
            } ?: answer(50009, "not a member")
        }
        // The members who hold an interact medal of the society, with their levels.
        "/japi/social/society/honor/interact" -> societies[f["societyNo"]]?.let { s ->
            val medal = interactMedals(s).firstOrNull { it.get("id").asString == f["medalId"] }
            ok(JsonArray().apply { medal?.get("userIds")?.asString.orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }.filter { it in s.members }.forEach { add(memberLevel(s, it)) } })
        } ?: answer(50003, "society not found")
        // A holder wears one of the interact medals the user holds (recordId).
        "/japi/social/society/honor/setInteract" -> societies.values.firstOrNull { me!!.uid in it.members }
            ?.let { s -> interactMedals(s).firstOrNull { it.get("id").asString == f["recordId"] && me!!.uid.toString() in it.get("userIds").asString.split(",") } }
            ?.let { m -> wornInteracts[me!!.uid] = m.get("id").asLong; ok(obj("recordId" to m.get("id"))) } ?: answer(50013, "no such medal")
        // How the member's active value this week was earned: by the society's tasks done (name, activeVal).
        "/japi/social/society/task/activeVal" -> societies[f["societyNo"]]?.takeIf { me!!.uid in it.members }?.let { s ->
            val signed = "${me!!.uid}@${LocalDate.now()}" in societySigns[s.societyNo].orEmpty()
            ok(JsonArray().apply { societyTasks.filter { signed && it.get("taskType")?.asString == "societySign" }.forEach { t ->
                add(obj("name" to (t.get("name") ?: t.get("title")), "activeVal" to (t.get("activeVal")?.asInt ?: 0)))
            } })
        } ?: answer(50009, "not a member")
        else -> null
    }

    /** A society as the lists read it, with its head's name and avatar. */
    private fun societyRow(s: Society) = society(s).apply {
        accountOf(s.ownerUid)?.let { addProperty("createUserName", it.nickname); addProperty("createUserAvatar", it.avatar) }
        add("categories", JsonArray().apply { s.categories.forEach { add(it) } })
    }

    /** A member (uid) with the level their active value reaches by the operators' member levels. */
    private fun memberLevel(s: Society, uid: Long): JsonObject {
        val active = s.activeVals[uid] ?: 0L
        val level = societyMemberLevels.filter { it.get("activeVal").asLong <= active }.maxByOrNull { it.get("activeVal").asLong }
        val a = accountOf(uid)
        return obj("userId" to uid, "id" to uid, "displayName" to a?.nickname, "avatar" to a?.avatar, "totalActiveVal" to active.toString(),
            "level" to (level?.get("level")?.asInt ?: 0), "levelName" to level?.get("levelName"), "type" to if (uid == s.ownerUid) 0 else 2,
            "userProfile" to obj("id" to uid, "displayName" to a?.nickname, "nickname" to a?.nickname))
    }

    /** The society's interact medals: its medals the operators awarded to members (id, name, logo, userIds: the holders, comma separated). */
    private fun interactMedals(s: Society) = societyMedals[s.societyNo].orEmpty().filter { it.has("userIds") }

    /** The notices of [s], newest first; an announcement set while none is saved (by its edit or the operators) stands as its one notice. */
    private fun societyNotices(s: Society) = societyNotices.getOrPut(s.societyNo) { ArrayList() }.apply {
        if (isEmpty() && s.notice.isNotEmpty()) add(obj("id" to ids.incrementAndGet(), "content" to s.notice, "updateTime" to s.levelChangeTime, "confirmed" to JsonArray(), "read" to JsonArray()))
    }

    /** The notice of that id, with its society, among the societies [where] admits. */
    private fun societyNotice(id: String?, where: (Society) -> Boolean) = societies.values.filter(where)
        .firstNotNullOfOrNull { s -> societyNotices(s).firstOrNull { it.get("id").asString == id }?.let { s to it } }

    /** A notice of [s] as its list and its page read it: who wrote it, who confirmed and who did not, and whether [uid] confirmed it and may edit it;
     *  no picture is kept (its image null: the editor, given the page's notice, would take a missing one for a picture ""). */
    private fun notice(s: Society, n: JsonObject, uid: Long?): JsonObject {
        val confirmed = n.getAsJsonArray("confirmed").map { it.asLong }
        fun users(ids: List<Long>) = JsonArray().apply { ids.forEach { add(memberLevel(s, it)) } }
        return obj("id" to n.get("id"), "societyNo" to s.societyNo, "content" to n.get("content"), "image" to JsonNull.INSTANCE, "createUser" to memberLevel(s, s.ownerUid),
            "updateUserName" to accountOf(s.ownerUid)?.nickname, "updateTime" to n.get("updateTime"),
            "needConfirm" to n.get("needConfirm"), "popup" to n.get("popup"), "sendNewcomer" to n.get("sendNewcomer"), "top" to n.get("top"),
            "reviewStatus" to 1, "modifiable" to if (uid == s.ownerUid) 1 else 0, "viewNum" to n.getAsJsonArray("read").size(),
            "isConfirmed" to (uid in confirmed), "confirmedNum" to confirmed.size, "allConfirmed" to if (s.members.all { it in confirmed }) 1 else 0,
            "confirmedUsers" to users(s.members.filter { it in confirmed }), "unconfirmedUsers" to users(s.members.filter { it !in confirmed }))
    }

    /** The applications waiting on the societies [me] heads, as notifications, less those cleared. */
    private fun societyNotifies(me: Account) = societies.values.filter { it.ownerUid == me.uid }.flatMap { s ->
        s.applications.keys.map { uid -> obj("msgType" to 1, "applyId" to uid, "applyStatus" to 0, "changeUid" to uid, "operatorUid" to uid,
            "societyNo" to s.societyNo, "content" to s.applications[uid], "sendTime" to s.appliedAt[uid]) }
    }.filter { "${it.get("societyNo").asString}@${it.get("applyId").asString}" !in clearedNotifies[me.uid].orEmpty() }

    /** A society's recruit post as the recruit list reads it: its society, its games, and whether the asker may edit it (its head). */
    private fun recruitRow(s: Society, r: JsonObject, me: Account?) = r.deepCopy().apply {
        val head = accountOf(s.ownerUid)
        addProperty("version", 2); addProperty("societyNo", s.societyNo); addProperty("editable", me?.uid == s.ownerUid)
        add("games", recruitGames(r.get("type").asString))
        add("society", obj("societyNo" to s.societyNo, "name" to s.name, "createUserName" to head?.nickname, "createUserAvatar" to head?.avatar,
            "memberCount" to s.members.size, "level" to s.level, "applyCondition" to s.applyCondition, "categories" to JsonArray().apply { s.categories.forEach { add(it) } }))
    }

    /** The catalogue's games of ids (comma separated). */
    private fun recruitGames(ids: String?) = JsonArray().apply {
        ids.orEmpty().split(",").mapNotNull { id -> (games + pkgGames).firstOrNull { it.get("id").asString == id.trim() } }.forEach { add(it) }
    }

    private fun communityRoutes(path: String, f: Map<String, String>, me: Account?): MockResponse? = when (path) {
        // A vote made (or, with its id, edited) on the vote page: its options keep their ids, a new one gets one.
        "/japi/cmnt/vote/submit" -> {
            val options = runCatching { JsonParser.parseString(f["options"].orEmpty()).asJsonArray }.getOrNull()
            val id = f["id"]?.toLongOrNull()
            if (f["title"].isNullOrBlank() || options == null || options.size() < 2) answer(20015, "a vote needs a title and two options")
            else if (id != null && id !in votes) answer(20009, "vote not found")
            else {
                val vote = obj("id" to (id ?: ids.incrementAndGet()), "title" to f["title"], "end_at" to f["end_at"], "options" to JsonArray().apply {
                    options.forEach { o -> add(o.asJsonObject.deepCopy().apply { if ((get("id")?.asLong ?: 0L) <= 0L) addProperty("id", ids.incrementAndGet()) }) }
                })
                votes[vote.get("id").asLong] = vote
                ok(vote)
            }
        }
        // A game review as its page reads it: its game, writer, likes, collects and replies.
        "/japi/cmnt/game/comment/detail" -> review(f["commentId"])?.let { ok(reviewRow(it, me)) } ?: answer(20016, "review not found")
        // A like of a review: type 1 gives it, 0 takes it back (no type: it turns over).
        "/japi/cmnt/game/comment/star", "/japi/cmnt/game/comment/collect" -> review(f["commentId"])?.let { c ->
            val set = (if (path.endsWith("star")) reviewStars else reviewCollects).getOrPut(c.get("id").asLong) { LinkedHashSet() }
            when (f["type"]) { "1" -> set.add(me!!.uid); "0" -> set.remove(me!!.uid); else -> if (!set.remove(me!!.uid)) set.add(me.uid) }
            ok(obj("status" to if (me.uid in set) 1 else 0, "num" to set.size))
        } ?: answer(20016, "review not found")
        "/japi/cmnt/game/comment/collect/list" -> gameComments.values.flatten().filter { me!!.uid in reviewCollects[it.get("id").asLong].orEmpty() }
            .map { reviewRow(it, me) }.let { ok(obj("total" to it.size, "data" to page(it, f))) }
        // Its writer deletes a review, with its replies.
        "/japi/cmnt/game/comment/delete" -> review(f["commentId"])?.takeIf { it.get("uid").asLong == me!!.uid }?.let { c ->
            gameComments.values.forEach { it.remove(c) }
            reviewReplies.remove(c.get("id").asLong)
            ok(obj("commentId" to c.get("id")))
        } ?: answer(20016, "review not found")
        // A review's replies to it (parentId -1), first written first (sort "top": most liked first), each with the replies to it.
        "/japi/cmnt/game/comment/reply/list" -> review(f["commentId"])?.let { c ->
            val all = reviewReplies[c.get("id").asLong].orEmpty()
            val parent = f["parentId"]?.toLongOrNull()?.takeIf { it > 0 } ?: 0L
            val rows = all.filter { (it.get("replyId")?.asLong ?: 0L) == parent }
                .let { l -> if (f["sort"] == "top") l.sortedByDescending { reviewReplyStars[it.get("id").asLong].orEmpty().size } else l }
                .let { l -> l.sortedByDescending { it.get("id").asString == f["locReplyId"] } }
                .map { r -> reviewReply(r, c, me).apply {
                    val sub = all.filter { it.get("replyId")?.asLong == r.get("id").asLong }.map { reviewReply(it, c, me) }
                    add("replies", obj("total" to sub.size, "data" to JsonArray().apply { sub.forEach { add(it) } }))
                } }
            ok(obj("total" to rows.size, "data" to page(rows, f)))
        } ?: answer(20016, "review not found")
        "/japi/cmnt/game/comment/reply/save" -> review(f["commentId"])?.let { c ->
            if (f["content"].isNullOrBlank()) answer(20002, "content required") else {
                val r = obj("id" to ids.incrementAndGet(), "commentId" to c.get("id"), "uid" to me!!.uid, "replyId" to (f["replyId"]?.toLongOrNull() ?: 0L),
                    "content" to f["content"], "updated_at" to System.currentTimeMillis() / 1000)
                reviewReplies.getOrPut(c.get("id").asLong) { ArrayList() }.add(r)
                ok(reviewReply(r, c, me))
            }
        } ?: answer(20016, "review not found")
        "/japi/cmnt/game/comment/reply/delete" -> reviewReplies[f["commentId"]?.toLongOrNull()]?.let { list ->
            list.firstOrNull { it.get("id").asString == f["replyId"] && it.get("uid").asLong == me!!.uid }?.let { r ->
                list.removeAll { it === r || it.get("replyId")?.asLong == r.get("id").asLong }
                ok(obj("replyId" to r.get("id")))
            }
        } ?: answer(20017, "reply not found")
        "/japi/cmnt/game/comment/reply/star" -> reviewReplies.values.flatten().firstOrNull { it.get("id").asString == f["replyId"] }?.let { r ->
            val set = reviewReplyStars.getOrPut(r.get("id").asLong) { LinkedHashSet() }
            if (!set.remove(me!!.uid)) set.add(me.uid)
            ok(obj("status" to if (me.uid in set) 1 else 0, "num" to set.size))
        } ?: answer(20017, "reply not found")
        // A review draft deleted (type 1: all of them).
        "/japi/cmnt/draft/delete" -> if (f["type"] == "1") { me!!.drafts.clear(); ok(obj("type" to 1)) }
            else me!!.drafts.firstOrNull { it.get("id").asString == f["id"] }?.let { me.drafts.remove(it); ok(it) } ?: answer(20018, "draft not found")
        // A circle followed (type 1) or no longer (2); a followed one moved to the place of sortId.
        "/japi/cmnt/group/follow" -> groups[f["groupId"]?.toLongOrNull()]?.let { g ->
            val id = g.get("id").asLong
            if (f["type"] == "2") me!!.groupFollows.remove(id) else me!!.groupFollows.add(id)
            ok(obj("groupId" to id, "followed" to (id in me.groupFollows)))
        } ?: answer(20007, "group not found")
        "/japi/cmnt/group/follow/sort" -> me!!.groupFollows.toMutableList().let { order ->
            val id = f["groupId"]?.toLongOrNull()
            val at = order.indexOf(f["sortId"]?.toLongOrNull())
            if (id !in order || at < 0) answer(20007, "group not found") else {
                order.remove(id); order.add(at, id!!)
                me.groupFollows.clear(); me.groupFollows.addAll(order)
                ok(obj("groupId" to id, "sortId" to f["sortId"]))
            }
        }
        // The circle of a game (its "gameId"), with its posts, as a scene push recommends it.
        "/japi/cmnt/group/push" -> ok(groups.values.firstOrNull { it.get("gameId")?.asString == f["gameId"] }?.let { g ->
            val id = g.get("id").asLong
            obj("id" to id, "name" to g.get("name"), "avatar" to g.get("avatar"), "postNum" to posts.values.count { it.groupId == id },
                "followNum" to accounts.values.count { id in it.groupFollows },
                "posts" to JsonArray().apply { posts.values.reversed().filter { it.groupId == id }.take(3).forEach { add(obj("id" to it.id, "title" to it.title, "user_id" to it.uid)) } })
        })
        // The circles under a circle (those naming it among their "parents").
        "/japi/cmnt/group/sub/list" -> groups.values.filter { g -> g.getAsJsonArray("parents")?.any { it.asJsonObject.get("id")?.asString == f["groupId"] } == true }
            .map { g -> g.deepCopy().apply { addProperty("followed", me != null && get("id").asLong in me.groupFollows) } }
            .let { ok(obj("total" to it.size, "data" to JsonArray().apply { it.forEach { g -> add(g) } })) }
        // The topic followed (type 1) or no longer (2).
        "/japi/cmnt/topic/follow" -> topics.firstOrNull { it.get("id")?.asString == f["topicId"] }?.let { t ->
            val id = t.get("id").asLong
            if (f["type"] == "2") me!!.topicFollows.remove(id) else me!!.topicFollows.add(id)
            ok(obj("topicId" to id, "followed" to (id in me.topicFollows)))
        } ?: answer(20010, "topic not found")
        // Its writer deletes a post.
        "/japi/cmnt/post/delete" -> posts[f["postId"]?.toLongOrNull()]?.takeIf { it.uid == me!!.uid }?.let { posts.remove(it.id); ok(obj("postId" to it.id)) }
            ?: answer(20003, "post not found")
        // A post shared to the community, counted as the user's share; answered with the post.
        "/japi/cmnt/post/share" -> posts[f["postId"]?.toLongOrNull()]?.let { me!!.shares++; ok(post(it, me)) } ?: answer(20003, "post not found")
        // Whether the user may send a share to target_user_id: not to one who blocked the user.
        "/japi/cmnt/post/share/check" -> accounts.values.find { it.uid.toString() == f["target_user_id"] }?.let { a ->
            if (me!!.uid in a.blocks) answer(20019, "blocked by the user") else ok(obj("target_user_id" to a.uid))
        } ?: answer(20001, "no such user")
        // The most popular posts (likes and replies), for the home's hot posts.
        "/japi/cmnt/post/hot/list" -> ok(JsonArray().apply {
            posts.values.sortedByDescending { it.stars.size + it.replies.size }.take(f["size"]?.toIntOrNull() ?: posts.size).forEach { p ->
                add(obj("post_id" to p.id, "title" to p.title, "summ" to p.content, "popularity" to p.stars.size + p.replies.size))
            }
        })
        // The posts of the ids asked, as the home's recommended posts: each labelled with its circle.
        "/japi/cmnt/post/recommend" -> ok(JsonArray().apply {
            f["ids"].orEmpty().split(",").mapNotNull { posts[it.trim().toLongOrNull()] }.forEach { p ->
                add(obj("id" to p.id, "title" to p.title, "label" to (groups[p.groupId]?.get("name")?.asString ?: ""), "cover" to ""))
            }
        })
        // A circle's posts whose title or text holds the keyword.
        "/japi/cmnt/post/search" -> postPage(posts.values.reversed().filter { p ->
            (f["groupId"].isNullOrEmpty() || p.groupId.toString() == f["groupId"]) && f["keyword"].orEmpty().let { it in p.title || it in p.content }
        }, f, me)
        // The latest post of each user asked (uids comma separated).
        "/japi/cmnt/post/user/latest" -> ok(JsonArray().apply {
            f["uids"].orEmpty().split(",").mapNotNull { uid -> posts.values.lastOrNull { it.uid.toString() == uid.trim() } }.forEach { add(post(it, me)) }
        })
        // The games of a circle (zone) a shared key layout may be saved to: its game versions.
        "/japi/cmnt/zone/games" -> route("/api/web/v1/game/versions", mapOf("game_id" to f["zoneId"].orEmpty()), me)
        // A message of the message centre dealt with (action 1: taken off the list) or all of a sender's (2).
        "/japi/cmnt/message/service/action" -> {
            val before = me!!.notices.size
            me.notices.removeAll { it.get("senderType")?.asString == f["senderType"] && (f["action"] == "2" || it.get("id")?.asString == f["id"]) }
            ok(obj("removed" to before - me.notices.size))
        }
        else -> null
    }

    /** The game review of the id, or null. */
    private fun review(id: String?) = gameComments.values.flatten().firstOrNull { it.get("id").asString == id }

    /** A review as the review pages read it: its game, writer, likes, collects and replies, and whether the asker gave each. */
    private fun reviewRow(c: JsonObject, me: Account?) = c.deepCopy().apply {
        val id = c.get("id").asLong
        val writer = accountOf(c.get("uid").asLong)!!
        val g = (games + pkgGames).firstOrNull { it.get("id").asLong == c.get("gameId").asLong }
        add("user", obj("id" to writer.uid, "nickname" to writer.nickname, "displayName" to writer.nickname))
        add("game", obj("id" to c.get("gameId"), "name" to g?.get("name"), "logo" to g?.get("logo")))
        addProperty("game_id", c.get("gameId").asLong); addProperty("game_name", g?.get("name")?.asString ?: "")
        addProperty("self", writer === me); addProperty("play_time", playTime(writer, c.get("gameId").asString))
        addProperty("star_num", reviewStars[id].orEmpty().size); addProperty("stared", me?.uid in reviewStars[id].orEmpty())
        addProperty("collected", me?.uid in reviewCollects[id].orEmpty()); addProperty("reply_num", reviewReplies[id].orEmpty().size)
    }

    /** A reply to a review as its page reads it: its writer, the one it answers, its likes. */
    private fun reviewReply(r: JsonObject, c: JsonObject, me: Account?) = r.deepCopy().apply {
        val writer = accountOf(r.get("uid").asLong)!!
        add("user", obj("id" to writer.uid, "nickname" to writer.nickname, "avatar" to writer.avatar))
        reviewReplies[c.get("id").asLong].orEmpty().firstOrNull { it.get("id").asLong == r.get("replyId")?.asLong }?.let { answered ->
            accountOf(answered.get("uid").asLong)?.let { add("replied_user", obj("id" to it.uid, "nickname" to it.nickname)) }
        }
        val stars = reviewReplyStars[r.get("id").asLong].orEmpty()
        addProperty("star_num", stars.size); addProperty("stared", me?.uid in stars)
        addProperty("self", writer === me); addProperty("author", writer.uid == c.get("uid").asLong)
    }

    private fun userRoutes(path: String, f: Map<String, String>, me: Account?): MockResponse? = when (path) {
        // Whether an intimate bond may be asked of uid (ship -1: not following each other), and the intimacy value of their bond.
        "/japi/social/ship/value" -> accounts.values.find { it.uid.toString() == f["uid"] }?.let { a ->
            val bond = ships.firstOrNull { b -> setOf(b.get("userId").asLong, b.get("shipUserId").asLong) == setOf(me!!.uid, a.uid) }
            ok(obj("ship" to if (relation(me!!, a.uid) == 3) 0 else -1, "shipVal" to (bond?.get("shipVal")?.asInt ?: 0)))
        } ?: answer(20001, "no such user")
        // The invitations the user received (rec) or sent (send), newest first, with the other user of each.
        "/api/v3/user/friendship/rec/list", "/api/v3/user/friendship/send/list" -> {
            val rows = shipApplies.filter { it.get(if (path.contains("/rec/")) "shipUserId" else "userId").asLong == me!!.uid }.reversed().map { a ->
                fun u(key: String) = accountOf(a.get(key).asLong)?.let { obj("uid" to it.uid, "nickname" to it.nickname, "avatar" to it.avatar) }
                a.deepCopy().apply { add("user", u("userId")); add("ship_user", u("shipUserId")) }
            }
            ok(obj("total" to rows.size, "data" to page(rows, f)))
        }
        // The invited user agrees (a bond of the two) or turns it down: by the invitation's id (apply_id and status 1/2 from a message, id and approve from the list).
        "/api/v3/user/friendship/apply/approve" -> shipApplies.firstOrNull { it.get("id").asString == (f["id"] ?: f["apply_id"]) && it.get("shipUserId").asLong == me!!.uid && it.get("status").asInt == 0 }?.let { a ->
            val agree = f["approve"] == "true" || f["status"] == "1"
            a.addProperty("status", if (agree) 1 else 2)
            if (agree) ships.add(obj("id" to ids.incrementAndGet(), "userId" to a.get("userId"), "shipUserId" to me!!.uid, "level" to 1, "shipVal" to 0))
            accountOf(a.get("userId").asLong)?.shipInvites?.remove(me!!.uid)
            ok(a)
        } ?: answer(20020, "no such invitation")
        "/api/v3/user/friendship/apply/cancel" -> shipApplies.firstOrNull { it.get("id").asString == f["id"] && it.get("userId").asLong == me!!.uid && it.get("status").asInt == 0 }?.let { a ->
            a.addProperty("status", 3)
            me!!.shipInvites.remove(a.get("shipUserId").asLong)
            ok(a)
        } ?: answer(20020, "no such invitation")
        // A bond (its id) ended by either of the two.
        "/japi/social/ship/del" -> ships.firstOrNull { it.get("id").asString == f["id"] && me!!.uid in listOf(it.get("userId").asLong, it.get("shipUserId").asLong) }
            ?.let { ships.remove(it); ok(obj("id" to f["id"])) } ?: answer(20021, "no such bond")
        // The changes of a bond's intimacy value (its "changes": typeName, createdAt, affect), newest first.
        "/japi/social/intimacy/value/detail" -> ships.firstOrNull { it.get("id").asString == f["userFriendshipId"] }?.let { b ->
            val rows = b.getAsJsonArray("changes")?.reversed().orEmpty()
            ok(obj("totalRows" to rows.size, "rows" to page(rows, f)))
        } ?: answer(20021, "no such bond")
        // A fan team's info for a fan (the asker): its size, badge, and the asker's place by guard points and the points to the one above.
        "/japi/social/fans/info", "/japi/social/fans/plan" -> fanGroups[f["ownerId"]?.toLongOrNull()]?.let { fans ->
            val owner = f["ownerId"]!!.toLong()
            val ranked = fans.sortedByDescending { guards[owner]?.get(it) ?: 0L }
            val place = ranked.indexOf(me!!.uid)
            val diff = if (place > 0) (guards[owner]?.get(ranked[place - 1]) ?: 0L) - (guards[owner]?.get(me.uid) ?: 0L) else 0L
            ok(obj("fansCnt" to fans.size, "fansCard" to fanCards[owner]?.first, "ranking" to place + 1, "diffValue" to diff, "isWear" to if (fanBadges[me.uid] == owner) 1 else 0,
                "userProfile" to accountOf(owner)?.let { obj("id" to it.uid, "displayName" to it.nickname, "nickname" to it.nickname) }))
        } ?: answer(90001, "no fan team")
        // A fan team's fans by their guard points, with the asker's place.
        "/japi/social/fans/member/list" -> fanGroups[f["ownerId"]?.toLongOrNull()]?.let { fans ->
            val owner = f["ownerId"]!!.toLong()
            val rows = fans.sortedByDescending { guards[owner]?.get(it) ?: 0L }.mapIndexed { i, uid ->
                val a = accountOf(uid)
                obj("fansId" to uid, "ranking" to i + 1, "value" to (guards[owner]?.get(uid) ?: 0L), "fansCard" to fanCards[owner]?.first,
                    "userProfile" to obj("id" to uid, "displayName" to a?.nickname, "nickname" to a?.nickname))
            }
            ok(obj("currentUser" to rows.firstOrNull { it.get("fansId").asLong == me!!.uid }, "fans" to obj("totalRows" to rows.size, "rows" to page(rows, f))))
        } ?: answer(90001, "no fan team")
        // The badges of the fan teams the user joined (ownerId's first), and which the user wears.
        "/japi/social/fans/card/list" -> {
            val rows = fanGroups.filterValues { me!!.uid in it }.keys.sortedBy { it.toString() != f["ownerId"] }.map { owner ->
                obj("ownerId" to owner, "isFans" to 1, "fansCard" to (fanCards[owner]?.first ?: ""), "isWear" to if (fanBadges[me!!.uid] == owner) 1 else 0,
                    "ownerAvatar" to accountOf(owner)?.avatar)
            }
            ok(obj("currentUser" to rows.firstOrNull { it.get("ownerId").asString == f["ownerId"] }, "fansCards" to obj("totalRows" to rows.size, "rows" to page(rows, f))))
        }
        // A fan wears the team's badge (state 1; one at a time) or takes it off.
        "/japi/social/fans/badge/wear" -> f["ownerId"]?.toLongOrNull()?.takeIf { me!!.uid in fanGroups[it].orEmpty() }?.let { owner ->
            if (f["state"] == "1") fanBadges[me!!.uid] = owner else fanBadges.remove(me!!.uid, owner)
            ok(obj("ownerId" to owner, "isWear" to if (fanBadges[me.uid] == owner) 1 else 0))
        } ?: answer(90003, "not a fan")
        "/japi/social/fans/quit" -> f["ownerId"]?.toLongOrNull()?.takeIf { fanGroups[it]?.remove(me!!.uid) == true }?.let { owner ->
            fanBadges.remove(me!!.uid, owner)
            ok(obj("ownerId" to owner))
        } ?: answer(90003, "not a fan")
        // Whether the user is told when ownerId goes live, and its switch (state 1 on).
        "/japi/social/relay/remind/status" -> ok(obj("relayRemind" to if (f["ownerId"]?.toLongOrNull() in liveReminds[me!!.uid].orEmpty()) 1 else 0))
        "/japi/social/relay/remind/switch" -> f["ownerId"]?.toLongOrNull()?.takeIf { uid -> accounts.values.any { it.uid == uid } }?.let { owner ->
            liveReminds.getOrPut(me!!.uid) { LinkedHashSet() }.apply { if (f["state"] == "1") add(owner) else remove(owner) }
            ok(obj("ownerId" to owner, "relayRemind" to if (owner in liveReminds[me.uid]!!) 1 else 0))
        } ?: answer(20001, "no such user")
        // A followed user marked a special follow (type 1) or no longer (2).
        "/japi/social/fw/special" -> f["followerId"]?.toLongOrNull()?.takeIf { it in me!!.follows }?.let { uid ->
            specialFollows.getOrPut(me!!.uid) { LinkedHashSet() }.apply { if (f["type"] == "1") add(uid) else remove(uid) }
            ok(JsonPrimitive(true))
        } ?: answer(20013, "only a followed user is followed specially")
        // A medal of the user's (by id), as the notice of a medal earned shows it; the user's (uid's) medals of its kind.
        "/japi/social/medal/info" -> me!!.medals.firstOrNull { it.get("id")?.asString == f["medalId"] }?.let { ok(it) } ?: answer(20022, "no such medal")
        "/japi/social/medal/series" -> namedOrAsker(f, me)!!.medals.filter { it.get("kind")?.asString == f["kind"] }
            .let { ok(JsonArray().apply { it.forEach { m -> add(m) } }) }
        // The outfits of the ids asked (comma separated): id, type and the url of their look, from the goods on sale.
        "/japi/social/outfit/dress/list" -> ok(JsonArray().apply {
            val asked = f["dressIds"].orEmpty().split(",").map { it.trim() }
            shopGoods.values.filter { it.get("id")?.asString in asked }.distinctBy { it.get("id").asString }.forEach { add(obj("id" to it.get("id"), "type" to it.get("type"), "url" to (it.get("url") ?: it.get("image")))) }
        })
        // The groups (the games) of the goods on sale of a kind (type), as the bag's game tab names them.
        "/japi/social/outfit/group/names" -> ok(JsonArray().apply {
            shopGoods.values.filter { f["type"] == null || it.get("type")?.asString == f["type"] }.mapNotNull { it.get("gameId")?.asLong }.distinct().forEach { g ->
                add(obj("id" to g, "gameId" to g, "name" to games.firstOrNull { it.get("id").asLong == g }?.get("name")?.asString))
            }
        })
        // The society saves of a room's game (roomId: a room, else the game itself) given to the user's society; one taken (shareNo) goes into the user's game.
        "/japi/social/archive/share/list" -> {
            val gameId = (roomGames[f["roomId"]] ?: f["roomId"]?.toLongOrNull()).toString()
            val rows = societySaves(me!!).filter { (_, s) -> s.get("gameId").asString == gameId }.map { (owner, s) ->
                val number = s.getAsJsonObject("shareNos")?.get(me.uid.toString())?.asString
                obj("id" to s.get("id"), "gameId" to s.get("gameId"), "gameName" to gameName(s), "archiveRemark" to s.get("shareRemark"), "isOwner" to if (owner === me) 1 else 0,
                    "status" to if (number != null) 1 else 0, "shareNo" to number, "userProfile" to obj("id" to owner.uid, "nickname" to owner.nickname))
            }
            ok(obj("totalRows" to rows.size, "rows" to JsonArray().apply { rows.forEach { add(it) } }))
        }
        "/japi/social/archive/share/use" -> societySaves(me!!).firstOrNull { (_, s) -> s.getAsJsonObject("shareNos")?.get(me.uid.toString())?.asString == f["shareNo"] }?.let { (_, s) ->
            val gameId = s.get("gameId").asLong
            me.lastArchives[gameId] = obj("archiveId" to s.get("id").asString, "fileName" to (s.get("fileName") ?: s.get("id")), "group" to 3, "shareNo" to f["shareNo"])
            ok(me.lastArchives[gameId])
        } ?: answer(80001, "archive not found")
        // The chat panel's greetings of its type.
        "/japi/social/chat/quick/reply" -> ok(JsonArray().apply { quickReplies[f["type"]].orEmpty().forEach { add(it) } })
        else -> accountRoutes(path, f, me)
    }

    private fun accountRoutes(path: String, f: Map<String, String>, me: Account?): MockResponse? = when (path) {
        // The message settings the home's banners follow: those the settings pages keep.
        "/api/user/v1/message/notify/setting" -> route("/api/user/v1/push/config", f, me)
        // A recommended mobile game launched from the scene push.
        "/api/v3/game/launch/report" -> game(f["game_id"])?.let { ok(obj("game_id" to it)) } ?: answer(60001, "game not found")
        // The rewards of a game's sign-in popup the user claimed, with when.
        "/api/v3/game/popup/sign/award/list" -> gamePopups[f["gameId"]?.toLongOrNull()].orEmpty().firstOrNull { it.get("id").asString == f["popup_id"] }?.let { p ->
            val rows = p.getAsJsonArray("signs").map { it.asJsonObject }.filter { it.get("id").asLong in me!!.claimedSigns }
                .map { obj("title" to it.get("title"), "image" to it.get("image"), "trade_at" to signClaimTimes["${me!!.uid}@${it.get("id").asLong}"]) }
            ok(obj("data" to page(rows, f)))
        } ?: answer(90001, "no such reward")
        // The scene push's games: those asked (game_ids) first, then the others of the catalogue of the type.
        "/api/v3/game/push/list" -> route("/api/web/v1/game/push/list", mapOf("gameIds" to f["game_ids"].orEmpty(), "type" to f["type"].orEmpty(), "size" to f["size"].orEmpty()), me)
        "/api/v3/goods/detail" -> route("/api/web/v1/goods/detail", f, me)
        "/api/v3/goods/detail/batch" -> route("/api/web/v1/goods/details", f, me)
        "/api/web/v1/goods/remain" -> route("/api/v3/user/card/goods/total", mapOf("goods_codes" to f["goods_code"].orEmpty()), me)
        "/api/v3/user/card/give" -> route("/japi/yoo/card/give", mapOf("cardId" to f["card_id"].orEmpty(), "userIds" to f["uids"].orEmpty()), me)
        // How many more times a card on sale may be had: its redeem_limit (as the operators set it; -1: no limit) less those in the bag.
        "/api/v3/goods/redeem/remain" -> shopGoods[f["goods_code"]]?.let { g ->
            val limit = g.get("redeem_limit")?.asInt ?: -1
            ok(obj("remain" to if (limit < 0) -1 else (limit - me!!.bag.count { it.get("id") == g.get("id") && it.get("type") == g.get("type") }).coerceAtLeast(0)))
        } ?: answer(70003, "goods not found")
        // A month card paid by WeChat (2) or Alipay (3), from a game's page: an order waiting for its pay, with what the page sent.
        "/api/v3/payment/month/card" -> if (f["pay_method"]?.toIntOrNull() !in listOf(2, 3)) answer(70007, "pay method not supported") else {
            val no = "MC${ids.incrementAndGet()}"
            me!!.orders.add(0, obj("order_no" to no, "created_at" to LocalDate.now().toString(), "status" to 1, "status_txt" to "待支付",
                "comment" to (f["type"] ?: "month card"), "external" to f["external"], "coupon_id" to f["coupon_id"]))
            ok(if (f["pay_method"] == "2") obj("appid" to "wx", "partnerid" to me.uid, "prepayId" to no, "package" to "Sign=WXPay", "noncestr" to no,
                "timestamp" to System.currentTimeMillis() / 1000, "sign" to no) else obj("order_no" to no, "sign_type" to 1, "body" to "out_trade_no=$no"))
        }
        // A share of a red packet: the coins (type 2) split evenly among its shares, or (1) its gift; once a user.
        "/api/v3/user/red/open" -> redPackets[f["id"]?.toLongOrNull()]?.let { red ->
            val claims = red.getAsJsonArray("claims")
            val count = red.get("cunt").asInt
            if (claims.any { it.asJsonObject.get("userId").asLong == me!!.uid }) answer(80003, "opened already")
            else if (claims.size() >= count) answer(80004, "all taken")
            else {
                val total = red.get("valX").asInt
                val share = if (claims.size() == count - 1) total - total / count * (count - 1) else total / count
                claims.add(obj("userId" to me!!.uid, "type" to red.get("type"), "valX" to share))
                if (red.get("type")?.asInt == 2) me.coins += share
                if (claims.size() >= count) red.addProperty("status", 1)
                ok(obj("redId" to red.get("id"), "type" to red.get("type"), "userId" to me.uid, "val" to share.toString(), "image" to "", "updateTime" to roomTime(System.currentTimeMillis())))
            }
        } ?: answer(80001, "no such red packet")
        // The task centre's plans: each task's progress (the times the user did it), 1 to claim once done, 2 once claimed.
        "/api/v3/user/sign/plan/list" -> ok(JsonArray().apply { signPlans.forEach { add(signPlan(it, me!!)) } })
        "/api/v3/user/sign/task/receive" -> signPlans.map { signPlan(it, me!!) }.flatMap { it.getAsJsonArray("tasks").map { t -> t.asJsonObject } }
            .firstOrNull { it.get("taskClass")?.asString == f["task_class"] && it.get("taskCode")?.asString == f["task_code"] }?.let { t ->
                if (t.get("status").asInt != 1) answer(70015, "the task is not done") else {
                    taskAwards.getOrPut(me!!.uid) { LinkedHashSet() }.add("${f["task_class"]}@${f["task_code"]}")
                    ok(t.apply { addProperty("status", 2) })
                }
            } ?: answer(70016, "no such task")
        // A game's share: its page's link, name, introduction and logo.
        "/api/web/v1/game/share/info" -> (games + pkgGames).firstOrNull { it.get("id").asString == f["game_id"] }?.let { g ->
            ok(obj("links" to server.url("/share/game/${g.get("id").asString}").toString(), "title" to g.get("name"), "description" to (g.get("introduction") ?: g.get("info")), "gameLogo" to g.get("logo")))
        } ?: answer(60001, "game not found")
        // A recommend section (section_key): its games, images and the operators' mix, a page at a time.
        "/api/web/v1/recommend/hybrid" -> f["section_key"].orEmpty().let { key ->
            ok(JsonArray().apply { add(obj("section_key" to key, "component" to f["component"], "games" to page(sectionGames[key].orEmpty(), f),
                "images" to JsonArray().apply { sections[key].orEmpty().forEach { add(it) } }, "hybrids" to page(hybrids, f))) })
        }
        else -> null
    }

    /** A sign plan as the task centre reads it for the user: each task's progress, and its status (0 open, 1 done, 2 claimed). */
    private fun signPlan(plan: JsonObject, me: Account) = plan.deepCopy().apply {
        val tasks = getAsJsonArray("tasks") ?: JsonArray()
        tasks.map { it.asJsonObject }.forEach { t ->
            val done = me.tasksDone.count { it == t.get("taskCode")?.asString }
            t.addProperty("taskClass", get("taskClass")?.asString)
            t.addProperty("finishProgress", done)
            t.addProperty("status", when {
                "${get("taskClass")?.asString}@${t.get("taskCode")?.asString}" in taskAwards[me.uid].orEmpty() -> 2
                done >= (t.get("progress")?.asInt ?: 1) -> 1
                else -> 0
            })
        }
        addProperty("total", tasks.size()); addProperty("finish", tasks.count { it.asJsonObject.get("status").asInt > 0 })
    }

    /** A time of a room's lists (a manager made, a mute's end) as their rows show it. */
    private fun roomTime(ms: Long) = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(java.util.Date(ms))

    /** Whether a seat holds a player's role (type 1, 2...; a type starting with 0 only wants to play). */
    private fun isPlayer(seat: JsonObject) = seat.get("type")?.asString?.let { t -> t.isNotEmpty() && !t.startsWith("0") } == true

    /** The players of a room's game (the seats whose user has a player's role), as the control requests answer them. */
    private fun controllers(ddRid: String) = JsonArray().apply {
        roomMikes[ddRid].orEmpty().filter { it.has("userId") && isPlayer(it) }
            .forEach { add(obj("userId" to it.get("userId"), "nickname" to it.get("nickname"), "avatar" to it.get("avatar"), "type" to it.get("type").asString.toIntOrNull())) }
    }

    /** The room's seats changed: its chat room gets the server's user-list update (1018), as the IM server hands it to the room. */
    private fun roomChanged(ddRid: String) = com.netease.nimlib.local.LocalIm.notify("chatRoomMessage", listOf(
        com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder.createChatRoomCustomMessage(ddRid) { obj("typeNew" to 1018, "data" to obj("ddRid" to ddRid)).toString() }))

    /** The account of a user id, or null. */
    private fun accountOf(uid: Long?) = accounts.values.find { it.uid == uid }

    /** A user of a room's list (its managers, its muted users) with the list's own field. */
    private fun roomUser(uid: Long, field: Pair<String, Any?>) = accountOf(uid)
        .let { obj("userId" to uid, field, "userProfile" to obj("id" to uid, "displayName" to it?.nickname, "nickname" to it?.nickname)) }

    /** The user a request names by uid, else the one asking. */
    private fun namedOrAsker(f: Map<String, String>, me: Account?) = accountOf(f["uid"]?.toLongOrNull()) ?: me

    /** An impeachment of a society's owner as its pages read it: its votes each way, the asker's own, and when voting and the wait close. */
    private fun impeach(i: Impeach, s: Society, me: Account) = obj("applyId" to i.applyId, "createUser" to s.ownerUid,
        "voteAgreeCount" to i.votes.values.count { it == 1 }, "voteDisagreeCount" to i.votes.values.count { it == 0 }, "myVoteOption" to i.votes[me.uid],
        "voteClosingTime" to i.voteClosingTime, "latencyClosingTime" to i.latencyClosingTime)

    /** A society's members, most active this week first. */
    private fun activeMembers(s: Society) = s.members.sortedByDescending { s.activeVals[it] ?: 0L }

    /** The goods of a section with this code. */
    private fun sectionGood(code: String?) = sectionGoods.values.flatten().firstOrNull { it.get("code")?.asString == code }

    /** A room's gift bought and a red packet sent (kept apart from [route], which the JVM's method size limits). */
    private fun roomPay(path: String, f: Map<String, String>, me: Account): MockResponse = when (path) {
        // A gift (goods of a section) bought with coins for target_uid: the room the buyer is in, else the one whose seat
        // the receiver holds, gets the gift's message (1018) in its chat room, as the IM server hands it to the room.
        "/api/v3/goods/buy" -> sectionGood(f["goods_code"])?.let { goods ->
            val num = f["goods_num"]?.toIntOrNull() ?: 1
            val total = (goods.get("retail_price")?.asString?.toIntOrNull() ?: 0) * num
            val target = f["target_uid"]?.toLongOrNull()
            if (me.coins < total) answer(70006, "not enough coins") else {
                me.coins -= total
                val ddRid = rooms.values.firstOrNull { me.uid in it.members }?.ddRid
                    ?: roomMikes.entries.firstOrNull { (_, seats) -> seats.any { it.get("userId")?.asLong == target } }?.key
                val gift = obj("typeNew" to 1018, "data" to obj("giver" to obj("id" to me.uid, "displayName" to me.nickname),
                    "receiverIds" to JsonArray().apply { add(target) }, "giftName" to goods.get("title"), "giftImage" to goods.get("image"),
                    "giftNum" to num, "goodsItemId" to goods.get("id"))).toString()
                rooms[ddRid]?.let { r -> if (target != null) roomCharms.getOrPut(r.ownerUid) { HashMap() }.merge(target, total, Int::plus) }
                ddRid?.let { com.netease.nimlib.local.LocalIm.notify("chatRoomMessage", listOf(
                    com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder.createChatRoomCustomMessage(it) { gift })) }
                ok(obj("gift_log_id" to ids.incrementAndGet().toString()))
            }
        } ?: answer(70003, "goods not found")
        // A red packet sent in a room: coins (type 2: val split in num) or a gift goods (type 1) taken from the sender, kept with its
        // claim method (getMethod; 3: the danmaku words in msg) and receive time (getTime).
        "/api/v3/user/red/send" -> {
            val goods = sectionGood(f["goodsCode"])
            val num = f["num"]?.toIntOrNull() ?: 1
            val value = if (f["type"] == "2") f["val"]?.toIntOrNull() ?: 0 else goods?.get("retail_price")?.asString?.toIntOrNull() ?: 0
            if (f["type"] == "1" && goods == null) answer(70003, "goods not found")
            else if (num < 1 || value < 1) answer(80002, "wrong amount or number")
            else if (me.coins < value) answer(70006, "not enough coins")
            else {
                me.coins -= value
                val id = ids.incrementAndGet()
                redPackets[id] = obj("id" to id, "userId" to me.uid, "ddRid" to f["ddRid"], "type" to f["type"]?.toIntOrNull(), "status" to 0,
                    "cunt" to num, "valX" to value, "times" to 0, "getMethod" to f["getMethod"], "getTime" to f["getTime"], "msg" to f["msg"], "claims" to JsonArray())
                ok(obj("id" to id))
            }
        }
        else -> notFound()
    }

    /** The user enters the party room: its login (type 32), with the game and the user's IM login. */
    private fun partyLogin(room: Room, me: Account): JsonObject {
        rooms.values.forEach { it.members.remove(me.uid) }
        room.members.add(me.uid)
        val game = games.firstOrNull { it.get("id").asLong == roomGames[room.ddRid] }
        return obj("ddRid" to room.ddRid, "type" to 32, "gameId" to roomGames[room.ddRid], "gameCode" to game?.get("gameCode"),
            "gameAssociatedType" to 1, "userId" to me.uid, "imUsername" to "sly_${me.uid}", "impassword" to me.imPassword, "mikeCount" to partySeats[room.ddRid])
    }

    /** The seconds a user played a game, from the play records. */
    private fun playTime(a: Account, gameId: String?) = a.playRecords.filter { it.get("game_id")?.asString == gameId }.sumOf { it.get("play_time")?.asInt ?: 0 }

    /** The user's cloud game of the request's id. */
    private fun mySession(me: Account, f: Map<String, String>) =
        sessions[f["id"]?.toLongOrNull()]?.takeIf { it.get("uid").asLong == me.uid }

    /** A queued game is ready (3) once it is among the first of its game's sessions, one per cloud machine ("machines", 1 unless set). */
    private fun sessionStatus(session: JsonObject): Int {
        val status = session.get("status").asInt
        if (status != 1) return status
        val gameId = session.get("gameId").asLong
        val machines = games.firstOrNull { it.get("id")?.asLong == gameId }?.get("machines")?.asInt ?: 1
        return if (sessions.values.filter { it.get("gameId").asLong == gameId }.indexOf(session) < machines) 3 else 1
    }

    /** A cloud game as the app reads its status (and the float ball its online game). */
    private fun gameStatus(session: JsonObject): JsonObject {
        val status = sessionStatus(session)
        val gameId = session.get("gameId").asLong
        val waiting = sessions.values.filter { it.get("gameId").asLong == gameId && sessionStatus(it) == 1 }
        return obj("hasGameOnline" to true, "id" to session.get("id"), "gameId" to gameId, "status" to status, "clientType" to "android",
            "gameName" to games.firstOrNull { it.get("id")?.asLong == gameId }?.get("name"), "isFast" to 0,
            "sort" to (waiting.indexOf(session) + 1), "connectCountdown" to if (status == 3) 30 else null,
            "token" to session.get("token"), "serial" to session.get("serial"), "acid" to session.get("acid"), "ddRid" to session.get("ddRid"))
    }

    /** The float ball of a user whose cloud game is queued or running. */
    private fun cloudBall(me: Account) = sessions.values.firstOrNull { it.get("uid").asLong == me.uid }
        ?.let { obj("ballStatus" to 1, "onlineGame" to gameStatus(it)) }

    /** A game's saves: the user's, the society's and the official ones (kept apart from [route], which the JVM's method size limits). */
    private fun saves(path: String, f: Map<String, String>, me: Account): MockResponse = when (path) {
        // The game's save statuses (as its catalogue entry holds them) and the save the user last started it with, when there is one.
        "/japi/yoo/game/lastArchive" -> (games + pkgGames).firstOrNull { it.get("id").asString == f["gameId"] }.let { g ->
            ok(obj("archiveStatus" to g?.get("archiveStatus"), "officeStatus" to g?.get("officeStatus"), "societyStatus" to g?.get("societyStatus"),
                "userArchive" to me.lastArchives[f["gameId"]?.toLongOrNull()]))
        }
        // The user's saves of a game (the save chooser and the game page's popup read the same rows).
        "/japi/yoo/game/myArchives" -> ok(JsonArray().apply {
            me.archives.filter { it.get("gameId").asString == f["gameId"] }.forEach { add(obj("id" to it.get("id"), "archiveId" to it.get("id").asString,
                "fileName" to (it.get("fileName") ?: it.get("id")), "gameId" to it.get("gameId"), "share" to (it.get("share") ?: 0), "type" to it.get("type"), "group" to 1)) }
        })
        // The saves given to the user's society: of a game, one entry a giver (the game page's popup); else a page of rows, searched by game name.
        "/japi/yoo/game/societyArchives" -> {
            val saves = societySaves(me).filter { (_, s) -> f["gameId"]?.let { it == s.get("gameId").asString } ?: gameName(s).contains(f["search"].orEmpty()) }
            val taken = { s: JsonObject -> s.getAsJsonObject("shareNos")?.get(me.uid.toString())?.asString }
            val rows = saves.map { (owner, s) -> obj("id" to s.get("id"), "gameId" to s.get("gameId"), "gameName" to gameName(s), "archiveRemark" to s.get("shareRemark"),
                "isOwner" to if (owner === me) 1 else 0, "ownerId" to owner.uid, "status" to if (taken(s) != null) 1 else 0, "shareNo" to taken(s), "nickname" to owner.nickname,
                "userProfile" to obj("id" to owner.uid, "nickname" to owner.nickname), "archives" to JsonArray().apply {
                    add(obj("archiveId" to s.get("id").asString, "fileName" to (s.get("fileName") ?: s.get("id")), "group" to 3, "shareNo" to taken(s))) }) }
            if (f["gameId"] != null) ok(JsonArray().apply { rows.forEach { add(it) } }) else ok(obj("totalRows" to rows.size, "rows" to page(rows, f)))
        }
        // "/japi/yoo/game/officeArchives": the game's official saves.
        else -> ok(JsonArray().apply { officeArchives[f["gameId"]?.toLongOrNull()]?.forEach { add(it) } })
    }

    /** The save a start names (archiveId): the user's, the society's or an official one, kept as the user's last save of the game; returns its id. */
    private fun startSave(me: Account, f: Map<String, String>): String? = f["archiveId"]?.also { id ->
        val gameId = f["gameId"]?.toLongOrNull() ?: return@also
        (me.archives.firstOrNull { it.get("id").asString == id && it.get("gameId").asLong == gameId }
            ?.let { obj("archiveId" to id, "fileName" to (it.get("fileName") ?: it.get("id")), "type" to it.get("type"), "group" to 1) }
            ?: societySaves(me).firstOrNull { (_, s) -> s.get("id").asString == id && s.get("gameId").asLong == gameId }
                ?.let { (_, s) -> obj("archiveId" to id, "fileName" to (s.get("fileName") ?: s.get("id")), "group" to 3, "shareNo" to f["archiveShareNo"]) }
            ?: officeArchives[gameId]?.firstOrNull { it.get("archiveId")?.asString == id }?.let { obj("archiveId" to id, "fileName" to it.get("name"), "group" to 2) })
            ?.let { me.lastArchives[gameId] = it }
    }

    /** The saves the members of the user's society gave to it (share 1), with their givers; "shareNos" keeps the number each taker got (uid to number). */
    private fun societySaves(me: Account): List<Pair<Account, JsonObject>> {
        val society = societies.values.firstOrNull { me.uid in it.members } ?: return emptyList()
        return accounts.values.filter { it.uid in society.members }.flatMap { a -> a.archives.filter { it.get("share")?.asInt == 1 }.map { a to it } }
    }

    private fun gameName(save: JsonObject) = save.get("gameName")?.asString ?: games.firstOrNull { it.get("id").asString == save.get("gameId").asString }?.get("name")?.asString.orEmpty()

    /** A society save (id, of ownerId) taken by the user: a share number of the user's own, which a start then names. */
    private fun takeSocietySave(me: Account, f: Map<String, String>): MockResponse =
        societySaves(me).firstOrNull { (owner, s) -> owner.uid.toString() == f["ownerId"] && s.get("id").asString == f["id"] }?.let { (_, s) ->
            val numbers = s.getAsJsonObject("shareNos") ?: JsonObject().also { s.add("shareNos", it) }
            val number = numbers.get(me.uid.toString())?.asString ?: ids.incrementAndGet().toString()
            numbers.addProperty(me.uid.toString(), number)
            ok(obj("shareNo" to number))
        } ?: answer(80001, "archive not found")

    /** The id of a game of the catalogues, or null. */
    private fun game(id: String?) = id?.trim()?.toLongOrNull()?.takeIf { g -> (games + pkgGames).any { it.get("id").asLong == g } }

    /** The system's senders of notices by senderType: their IM account, name, and the senderType a read request gives for them. */
    private val noticeSenders = mapOf("1" to listOf("10000", "System notify", "0"), "2" to listOf("10001", "Lele", "5"),
        "4" to listOf("10003", "System announcement", "10003"), "5" to listOf("10004", "System welfare", "10004"),
        "6" to listOf("10005", "System report", "10005"))

    /** A session of each sender of the user's notices: its latest notice, and how many came since the user last read that sender's. */
    private fun noticeSessions(me: Account) = JsonArray().apply {
        me.notices.withIndex().groupBy { it.value.get("senderType")?.asString }.forEach { (type, list) ->
            val (id, name, readKind) = noticeSenders[type] ?: return@forEach
            val last = list.last().value
            add(obj("id" to id, "sender" to type?.toInt(), "name" to name, "sendTime" to last.get("sendTime")?.asString,
                "lastMsgTitle" to (last.get("name") ?: last.get("content"))?.asString,
                "unReadCount" to list.count { it.index >= (me.noticesReadAt[readKind] ?: 0) }))
        }
    }

    /** A page of users (those whose name or remark holds the keyword asked, if any) as the follow lists read them: each with its relation to me and whether I follow it specially (type 1). */
    private fun followRows(list: List<Account>, me: Account, f: Map<String, String>): MockResponse {
        val key = f["keyword"].orEmpty()
        val rows = list.filter { key.isEmpty() || key in it.nickname || key in me.remarks[it.uid].orEmpty() }.map { user(it).apply { addProperty("followerId", it.uid); addProperty("remark", me.remarks[it.uid] ?: "")
            addProperty("relation", relation(me, it.uid)); addProperty("type", if (it.uid in specialFollows[me.uid].orEmpty()) 1 else 0)
            add("userProfile", obj("id" to it.uid, "displayName" to it.nickname, "nickname" to it.nickname, "valid" to true)) } }
        return ok(obj("total" to rows.size, "totalRows" to rows.size, "totalPage" to pageCount(rows, f), "rows" to page(rows, f)))
    }

    /** 0: neither follows the other; 1: the other follows me; 2: I follow the other; 3: both. */
    private fun relation(me: Account, uid: Long) = (if (uid in me.follows) 2 else 0) +
        (if (accounts.values.any { it.uid == uid && me.uid in it.follows }) 1 else 0)

    private fun fields(request: RecordedRequest): Map<String, String> {
        val out = HashMap<String, String>()
        val url = request.requestUrl ?: return out
        url.queryParameterNames.forEach { name -> url.queryParameter(name)?.let { out[name] = it } }
        if (request.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) {
            val body = request.body.readUtf8()
            if (body.isNotEmpty()) {
                val form = "http://f/?$body".toHttpUrl()
                form.queryParameterNames.forEach { name -> form.queryParameter(name)?.let { out[name] = it } }
            }
        }
        return out
    }

    /** The section requests sent as a JSON list in the field "sections". */
    private fun sectionRequests(f: Map<String, String>): List<JsonObject>? =
        runCatching { JsonParser.parseString(f["sections"].orEmpty()).asJsonArray.map { it.asJsonObject } }.getOrNull()

    /** How many pages of the request's size (all in one when it names none) the list fills. */
    private fun pageCount(list: List<*>, f: Map<String, String>): Int {
        val size = f["size"]?.toIntOrNull() ?: list.size.coerceAtLeast(1)
        return (list.size + size - 1) / size
    }

    private fun page(list: List<JsonElement>, f: Map<String, String>): JsonArray {
        val size = f["size"]?.toIntOrNull() ?: f["pageSize"]?.toIntOrNull() ?: list.size
        val from = ((f["page"]?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0) * size
        return JsonArray().apply { list.drop(from).take(size).forEach { add(it) } }
    }

    /** The minutes the sign-in of the day-th day gives, by the operators' signConfig. */
    private fun signReward(day: Int): Int {
        fun c(key: String) = signConfig.get(key)?.asInt ?: 0
        val minutes = c("reward_first_play_time") + c("reward_additional_play_time") * (day - 1)
        return if (c("reward_play_time_limit") > 0) minOf(minutes, c("reward_play_time_limit")) else minutes
    }

    private fun user(a: Account) = obj("uid" to a.uid, "id" to a.uid, "nickname" to a.nickname, "display_name" to a.nickname, "phone" to a.phone, "cellphone" to a.phone,
        "balance" to a.coins.toString(), "yoodo" to a.yoodo.toString(), "avatar" to a.avatar, "avatar_frame" to frameOf(a), "gender" to a.gender, "birthday" to a.birthday, "intro" to a.intro,
        "followCount" to a.follows.size, "fansCount" to accounts.values.count { a.uid in it.follows })

    /** The picture of the frame (type 0) the account wears from its bag, or null when none is worn. */
    private fun frameOf(a: Account) = a.worn[0]?.let { id -> a.bag.firstOrNull { it.get("type")?.asInt == 0 && it.get("id")?.asInt == id } }
        ?.let { (it.get("url") ?: it.get("image"))?.asString }

    /** A page of posts as the feeds read them: each with its author, circle, topics and the viewer's like and collect. */
    private fun postPage(list: List<Post>, f: Map<String, String>, me: Account?) = ok(obj("total" to list.size,
        "per_page" to (f["size"]?.toIntOrNull() ?: list.size), "data" to page(list.map { p ->
            post(p, me).apply {
                addProperty("target_id", p.groupId)
                groups[p.groupId]?.let { add("target", obj("id" to p.groupId, "name" to it.get("name")?.asString)) }
                add("topics", JsonArray().apply { p.topicIds.mapNotNull { t -> topics.find { it.get("id")?.asLong == t } }.forEach { add(it) } })
            }
        }, f)))
    /** A new session of an account, as the logins answer it: the user, its token (also as access_token) and whether it was just made. */
    private fun session(a: Account, isNew: Boolean) = user(a).apply {
        val token = newToken(a)
        addProperty("token", token)
        addProperty("access_token", token)
        addProperty("is_new_user", isNew)
    }

    private fun post(p: Post, me: Account?) = obj("id" to p.id, "title" to p.title, "content" to p.content,
        "reply_num" to p.replies.size, "self" to (me?.uid == p.uid), "star_num" to p.stars.size, "stared" to (me?.uid in p.stars),
        "collected" to (me?.uid in p.collectors), "top" to if (p.top) 1 else 0, "status" to 1,
        "user" to accountOf(p.uid)!!.let { obj("id" to it.uid, "nickname" to it.nickname, "avatar" to it.avatar, "avatar_frame" to frameOf(it)) })

    private fun society(s: Society) = obj("societyNo" to s.societyNo, "name" to s.name, "introduction" to s.introduction,
        "ownerUid" to s.ownerUid, "joinMode" to s.joinMode, "memberNum" to s.members.size,
        "createUser" to s.ownerUid, "memberCount" to s.members.size, "announcement" to s.notice, "applyCondition" to s.applyCondition,
        "level" to s.level, "levelChangeTime" to s.levelChangeTime)

    private fun room(r: Room) = obj("ddRid" to r.ddRid, "name" to r.name, "ownerUid" to r.ownerUid,
        "onlineNum" to r.members.size, "members" to JsonArray().apply { r.members.forEach { add(it) } })

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) ->
            when (v) {
                is JsonElement -> add(k, v)
                is Number -> addProperty(k, v)
                is Boolean -> addProperty(k, v)
                null -> {}
                else -> addProperty(k, v.toString())
            }
        }
    }

    /** [data] as the answer; with [nulls], its explicit nulls (JsonNull) are sent, else they are left out. */
    private fun ok(data: JsonElement?, nulls: Boolean = false) = envelope(0, "ok", data, nulls)

    /** A plain 16x16 PNG of one colour (taken from the path): the face images. */
    private fun image(path: String): MockResponse {
        val image = java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 16) for (y in 0 until 16) image.setRGB(x, y, path.hashCode() and 0xFFFFFF)
        val out = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }
        return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(out.toByteArray()))
    }

    private fun answer(code: Int, msg: String) = envelope(code, msg, null)

    private fun notFound() = MockResponse().setResponseCode(404).setBody("no such api")

    private fun envelope(code: Int, msg: String, data: JsonElement?, nulls: Boolean = false): MockResponse {
        val body = JsonObject().apply {
            addProperty("code", code)
            addProperty("msg", msg)
            if (data != null) add("data", data)
            addProperty("ts", System.currentTimeMillis() / 1000)
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody((if (nulls) GsonBuilder().serializeNulls().create() else Gson()).toJson(body))
    }
}

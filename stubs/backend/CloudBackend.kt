/*
 * Stand-in for the backend of the second program (com.valvavia.iyoucloud, its http.HttpUtils): the
 * "/v1/..." paths and "/upgrade", served by the same server as Backend (which hands them over). It keeps
 * accounts, tokens, SMS and image codes, sign-ins, coupons, recharge orders (never paid: the pay
 * stand-in), feedback, points and cloud sessions in memory, answers in the envelope {"code", "msg",
 * "data"} with the field names the program's beans read, and refuses a bad sign (ParamSigner) or a
 * token it does not know (20119, the program's "offline" code). The catalogue (games, banners,
 * notices, help, goods, redeem codes) is what the operators set.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import unnamed.ParamSigner
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

class CloudBackend {
    class Account(val uid: Int, var phone: String) {
        var password: String? = null
        var nickname = ""
        var sex = 0
        var birthday = ""
        var avatar = ""
        var point = 0
        val registeredAt: String = LocalDateTime.now().format(TIME)
        val signs = sortedSetOf<LocalDate>()
        val coupons = ArrayList<JsonObject>()
        val feedbacks = ArrayList<JsonObject>()
        val orders = ArrayList<JsonObject>()
        var session: JsonObject? = null
        var sessionStart = 0L
    }

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        const val SIGN_POINT = 5
        const val PER_PAGE = 10
    }

    private val ids = AtomicInteger(1000)
    val accounts = LinkedHashMap<String, Account>()
    private val tokens = HashMap<String, Account>()
    /** The last code sent to each phone, as the phone would receive it, and the texts of the image codes. */
    val smsCodes = HashMap<String, String>()
    val captchas = HashMap<String, String>()
    /** Third-party logins waiting for a phone: bind token to the platform's id. */
    private val bindTokens = HashMap<String, String>()
    private val thirdAccounts = HashMap<String, Account>()
    /** The catalogue, as the operators set it. */
    val games = ArrayList<JsonObject>()
    val categories = ArrayList<JsonObject>()
    val banners = ArrayList<JsonObject>()
    val notices = ArrayList<JsonObject>()
    val helpCategories = ArrayList<JsonObject>()
    val questions = ArrayList<JsonObject>()
    val goods = ArrayList<JsonObject>()
    /** Redeem codes and the coupon each gives, once. */
    val redeemCodes = HashMap<String, JsonObject>()
    /** The newest version offered by /upgrade (null: none newer). */
    var latestVersion: JsonObject? = null
    private val recharges = LinkedHashMap<Int, JsonObject>()

    /** The server's base URL, for the pay pages of the recharge orders. */
    var baseUrl = ""

    fun dispatch(path: String, f: Map<String, String>): MockResponse {
        if (path == "/v1/pay/page") return payPage(f["id"]?.toIntOrNull()?.let { recharges[it] })
        if (f["sign"] != ParamSigner.signature(f)) return answer(10001, "sign error")
        val token = f["access_token"]
        val me = token?.let { tokens[it] }
        if (token != null && me == null) return answer(20119, "登录已失效，请重新登录")
        return route(path, f, me) ?: if (me == null && path in signedIn) answer(20119, "请先登录") else notFound()
    }

    private val signedIn = setOf("/v1/user/info", "/v1/user/update", "/v1/user/avatar", "/v1/user/destroy",
        "/v1/user/invite/rule", "/v1/sign", "/v1/sign/prompt", "/v1/sign/calendar", "/v1/connect", "/v1/connect/status",
        "/v1/connect/cut", "/v1/coupon/list", "/v1/coupon/redeem", "/v1/recharge", "/v1/recharge/query",
        "/v1/recharge/records", "/v1/recharge/detail", "/v1/consume/records", "/v1/consume/detail", "/v1/feedback",
        "/v1/password/init", "/v1/password/set", "/v1/phone/update", "/v1/integral/account", "/v1/integral/exchange",
        "/v1/integral/exchange/records", "/v1/integral/exchange/detail", "/v1/integral/my_win")

    private fun route(path: String, f: Map<String, String>, me: Account?): MockResponse? = when {
        path in signedIn && me == null -> null
        else -> when (path) {
            "/v1/captcha" -> {
                val id = UUID.randomUUID().toString()
                val text = (1000 + (Math.random() * 9000).toInt()).toString()
                captchas[id] = text
                ok(obj("id" to id, "image" to captchaImage(text)))
            }
            "/v1/sms/send" -> sendCode(f, me)
            "/v1/login/sms" -> checkCode(f["phone"], f["code"]) ?: login(accounts.getOrPut(f["phone"]!!) { newAccount(f["phone"]!!) })
            "/v1/login/password" -> {
                val account = accounts[f["phone"].orEmpty()]
                if (f["with_captcha"] == "2" && captchas.remove(f["captcha_id"].orEmpty()) != f["captcha"]) answer(20128, "图形验证码错误")
                else if (account?.password == null || account.password != f["password"]) answer(20104, "手机号或密码错误")
                else login(account)
            }
            "/v1/login/wechat", "/v1/login/qq" -> {
                val id = (if (path.endsWith("qq")) "qq:" + f["openid"] else "wx:" + f["code"])
                thirdAccounts[id]?.let { login(it) } ?: run {
                    val bind = UUID.randomUUID().toString()
                    bindTokens[bind] = id
                    envelope(20108, "请绑定手机号", obj("bind_token" to bind))
                }
            }
            "/v1/phone/bind" -> {
                val third = bindTokens[f["bind_token"].orEmpty()]
                if (third == null) answer(20109, "绑定已失效")
                else checkCode(f["phone"], f["code"]) ?: run {
                    bindTokens.remove(f["bind_token"])
                    val account = accounts.getOrPut(f["phone"]!!) { newAccount(f["phone"]!!) }
                    thirdAccounts[third] = account
                    login(account)
                }
            }
            "/v1/register" -> if (accounts.containsKey(f["phone"].orEmpty())) answer(20102, "该手机号已注册")
                else checkCode(f["phone"], f["code"]) ?: login(newAccount(f["phone"]!!).also { accounts[it.phone] = it })
            "/v1/password/forgot" -> {
                val account = accounts[f["phone"].orEmpty()]
                if (account == null) answer(20103, "该手机号未注册")
                else checkPassword(f) ?: checkCode(f["phone"], f["code"]) ?: run { account.password = f["password"]; ok(JsonObject()) }
            }
            "/v1/password/init" -> if (f["uid"] != me!!.uid.toString()) answer(20105, "用户不符")
                else checkPassword(f) ?: run { me.password = f["password"]; ok(JsonObject()) }
            "/v1/password/set" -> if (f["phone"] != me!!.phone) answer(20105, "手机号不符")
                else checkPassword(f) ?: checkCode(f["phone"], f["code"]) ?: run { me.password = f["password"]; ok(JsonObject()) }
            "/v1/phone/update" -> when {
                f["old_phone"] != me!!.phone -> answer(20105, "原手机号不符")
                accounts.containsKey(f["phone"].orEmpty()) -> answer(20102, "该手机号已注册")
                else -> checkCode(f["old_phone"], f["old_code"]) ?: checkCode(f["phone"], f["code"]) ?: run {
                    accounts.remove(me.phone)
                    me.phone = f["phone"]!!
                    accounts[me.phone] = me
                    ok(JsonObject())
                }
            }
            "/v1/user/info" -> ok(user(me!!))
            "/v1/user/update" -> {
                f["nickname"]?.let { me!!.nickname = it }
                f["sex"]?.toIntOrNull()?.let { me!!.sex = it }
                f["birthday"]?.let { me!!.birthday = it }
                ok(user(me!!))
            }
            "/v1/user/avatar" -> if (f["avatar"].isNullOrEmpty()) answer(20110, "图片不能为空")
                else { me!!.avatar = "data:image/jpeg;base64," + f["avatar"]; ok(obj("avatar" to me.avatar)) }
            "/v1/user/destroy" -> if (f["phone"] != me!!.phone) answer(20105, "手机号不符")
                else checkCode(f["phone"], f["code"]) ?: run {
                    accounts.remove(me.phone)
                    tokens.values.removeAll { it === me }
                    thirdAccounts.values.removeAll { it === me }
                    ok(JsonObject())
                }
            "/v1/user/invite/rule" -> ok(obj("invitation_code" to invitationCode(me!!), "play_time" to 1, "play_time_unit" to "小时",
                "most_get" to 10, "start_at" to LocalDate.now().withDayOfMonth(1).toString(),
                "end_at" to LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()).toString()))
            "/v1/sign" -> {
                val today = LocalDate.now()
                if (!me!!.signs.add(today)) answer(20130, "今天已经签到过了")
                else {
                    me.point += SIGN_POINT
                    ok(obj("count" to streak(me), "point" to SIGN_POINT, "user_point" to me.point))
                }
            }
            "/v1/sign/prompt" -> ok(if (LocalDate.now() in me!!.signs) JsonObject() else obj("type" to "sign", "image" to ""))
            "/v1/sign/calendar" -> {
                val from = f["start_date"]?.let { LocalDate.parse(it) } ?: LocalDate.MIN
                val to = f["end_date"]?.let { LocalDate.parse(it) } ?: LocalDate.MAX
                ok(JsonArray().apply {
                    me!!.signs.filter { !it.isBefore(from) && !it.isAfter(to) }
                        .forEach { add(obj("sign_day" to it.toString(), "point" to SIGN_POINT)) }
                })
            }
            "/v1/home" -> ok(obj("banner" to array(banners), "notice" to array(notices),
                "hot_games" to array(games.filter { it.get("hot")?.asBoolean == true })))
            "/v1/game/categories" -> ok(array(categories))
            "/v1/game/hot_search" -> ok(JsonArray().apply { games.filter { it.get("hot")?.asBoolean == true }.forEach { add(it.get("name")) } })
            "/v1/game/list" -> {
                val category = f["category"].orEmpty()
                val keyword = f["keyword"].orEmpty()
                pageOf(games.filter {
                    (category.isEmpty() || it.get("category")?.asString == category) &&
                        (keyword.isEmpty() || it.get("name").asString.contains(keyword))
                }, f, "data")
            }
            "/v1/game/detail" -> game(f["game_id"])?.let { g ->
                ok(obj("item" to g, "similar" to array(games.filter { it !== g && it.get("category") == g.get("category") })))
            } ?: answer(20201, "游戏不存在")
            // A coupon alone connects to the coupon's game.
            "/v1/connect" -> game(f["game_id"] ?: me?.coupons?.find { it.get("id").asString == f["coupon_id"] }?.get("game_id")?.asString)?.let { g ->
                val couponId = f["coupon_id"]
                val coupon = couponId?.let { id -> me!!.coupons.find { it.get("id").asString == id } }
                if (couponId != null && (coupon == null || coupon.get("status").asInt != 1)) answer(20302, "代时券不可用")
                else if (me!!.session != null && me.session!!.get("id").asInt != g.get("id").asInt) answer(40201, "另一个游戏正在进行中")
                else {
                    coupon?.addProperty("status", 2)
                    if (me.session == null) { me.session = g; me.sessionStart = System.currentTimeMillis() }
                    ok(obj("client_id" to "client-${me.uid}", "game_id" to g.get("id").asInt, "game_code" to g.get("id").asInt,
                        "level" to 1, "action" to "start", "platform_id" to (g.get("platform_id")?.asInt ?: 0),
                        "pc_type" to "0", "game" to obj("free" to (g.get("free")?.asBoolean ?: false))))
                }
            } ?: answer(20201, "游戏不存在")
            "/v1/connect/status" -> me!!.session?.let { g ->
                ok(obj("status" to "online", "info" to obj("game_id" to g.get("id").asInt, "game_logo" to g.get("logo")?.asString.orEmpty(),
                    "online_seconds" to (System.currentTimeMillis() - me.sessionStart) / 1000)))
            } ?: ok(obj("status" to "offline"))
            "/v1/connect/cut" -> { me!!.session = null; ok(JsonObject()) }
            "/v1/coupon/list" -> pageOf(me!!.coupons, f, "data")
            "/v1/coupon/redeem" -> redeemCodes.remove(f["code"].orEmpty())?.let { c ->
                val coupon = c.deepCopy().apply { addProperty("id", ids.incrementAndGet()); addProperty("status", 1) }
                me!!.coupons.add(coupon)
                ok(coupon)
            } ?: answer(20303, "兑换码无效")
            "/v1/recharge" -> {
                val amount = f["amount"]?.toIntOrNull() ?: 0
                if (amount <= 0) answer(20401, "请选择充值金额") else {
                    val id = ids.incrementAndGet()
                    val order = obj("id" to id, "uid" to me!!.uid, "amount" to amount, "pay_type" to f["pay_type"], "status" to "unpaid",
                        "created_at" to LocalDateTime.now().format(TIME))
                    recharges[id] = order
                    me.orders.add(order)
                    ok(obj("id" to id, "url" to "$baseUrl/v1/pay/page?id=$id", "referer" to baseUrl))
                }
            }
            "/v1/recharge/query" -> f["id"]?.toIntOrNull()?.let { recharges[it] }?.takeIf { it.get("uid").asInt == me!!.uid }
                ?.let { ok(obj("id" to it.get("id").asInt, "status" to it.get("status").asString)) } ?: answer(20402, "订单不存在")
            // Only paid orders are records; the pay stand-in never pays.
            "/v1/recharge/records" -> pageOf(me!!.orders.filter { it.get("status").asString == "success" }, f, "data")
            "/v1/recharge/detail", "/v1/consume/detail" -> answer(20402, "记录不存在")
            "/v1/consume/records" -> pageOf(emptyList(), f, "data")
            "/v1/help/categories" -> ok(array(helpCategories))
            "/v1/help/list" -> pageOf(questions.filter { q ->
                f["keyword"]?.let { q.get("title")?.asString.orEmpty().contains(it) } ?: (q.get("cate_id")?.asString == f["cate_id"])
            }, f, "data")
            "/v1/help/detail" -> questions.find { it.get("id").asString == f["id"] }?.let { ok(it) } ?: answer(20501, "内容不存在")
            "/v1/notice/detail" -> notices.find { it.get("id").asString == f["id"] }?.let { ok(it) } ?: answer(20501, "内容不存在")
            "/v1/feedback" -> if (f["content"].isNullOrBlank()) answer(20601, "请填写反馈内容") else {
                val feedback = obj("id" to ids.incrementAndGet(), "contact" to f["contact"].orEmpty(), "content" to f["content"],
                    "images" to (f["images"]?.toIntOrNull() ?: 0), "created_at" to LocalDateTime.now().format(TIME))
                me!!.feedbacks.add(feedback)
                ok(feedback)
            }
            "/v1/integral/account" -> ok(obj("point" to me!!.point, "sign" to me.signs.size * SIGN_POINT, "consume" to 0,
                "lottery" to 0, "shop_buy" to 0, "shop_redeem" to me.point - me.signs.size * SIGN_POINT))
            "/v1/integral/goods" -> pageOf(goods.filter { it.get("type")?.asString == f["type"] }, f, "goods")
            "/v1/integral/goods/detail" -> goods.find { it.get("id").asString == f["id"] }?.let { ok(it) } ?: answer(20701, "商品不存在")
            "/v1/integral/exchange" -> goods.find { it.get("id").asString == f["id"] }?.let { g ->
                val cost = g.get("point").asInt
                if (me == null) answer(20119, "请先登录")
                else if (me.point < cost) answer(20131, "积分不足")
                else { me.point -= cost; ok(obj("point" to me.point)) }
            } ?: answer(20701, "商品不存在")
            "/v1/integral/exchange/records", "/v1/integral/winners", "/v1/integral/my_win" -> pageOf(emptyList(), f, "data")
            "/v1/integral/exchange/detail" -> answer(20501, "记录不存在")
            "/upgrade" -> latestVersion?.takeIf { it.get("version").asInt > (f["version"]?.toIntOrNull() ?: 0) }
                ?.let { ok(it) } ?: answer(1, "已是最新版本")
            else -> null
        }
    }

    /** The pay page of an order: this stand-in takes no payment, so the order stays unpaid. */
    private fun payPage(order: JsonObject?) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody(if (order == null) "<html><body>订单不存在</body></html>"
            else "<html><body>订单 ${order.get("id").asInt}：${order.get("amount").asInt} 元，未支付</body></html>")

    private fun sendCode(f: Map<String, String>, me: Account?): MockResponse {
        val phone = f["phone"].orEmpty()
        if (!phone.matches(Regex("1\\d{10}"))) return answer(20101, "手机号格式不正确")
        if (f["with_captcha"] == "2" && captchas.remove(f["captcha_id"].orEmpty()) != f["captcha"]) return answer(20128, "图形验证码错误")
        when (f["type"]) {
            "register", "new_phone" -> if (accounts.containsKey(phone)) return answer(20102, "该手机号已注册")
            "forgot" -> if (!accounts.containsKey(phone)) return answer(20103, "该手机号未注册")
            "password", "old_phone", "destroy" -> if (me?.phone != phone) return answer(20105, "手机号不符")
        }
        smsCodes[phone] = (100000 + (Math.random() * 900000).toInt()).toString()
        return ok(JsonObject())
    }

    /** null when the code is the one last sent to the phone (it is used up), else the refusal. */
    private fun checkCode(phone: String?, code: String?): MockResponse? =
        if (phone.isNullOrEmpty() || code.isNullOrEmpty() || smsCodes[phone] != code) answer(20106, "验证码错误")
        else { smsCodes.remove(phone); null }

    private fun checkPassword(f: Map<String, String>): MockResponse? = when {
        f["password"].isNullOrEmpty() -> answer(20107, "请输入密码")
        f["password"] != f["password_confirmation"] -> answer(20107, "两次输入的密码不一致")
        else -> null
    }

    private fun newAccount(phone: String) = Account(ids.incrementAndGet(), phone).also { it.nickname = "用户" + phone.takeLast(4) }

    private fun login(account: Account): MockResponse {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = account
        return ok(obj("access_token" to token))
    }

    private fun streak(account: Account): Int {
        var day = LocalDate.now()
        var count = 0
        while (day in account.signs) { count++; day = day.minusDays(1) }
        return count
    }

    private fun invitationCode(a: Account) = Integer.toString(a.uid, 36).uppercase()

    private fun user(a: Account) = obj("uid" to a.uid.toString(), "nickname" to a.nickname, "display_name" to a.phone.take(3) + "****" + a.phone.takeLast(4),
        "avatar" to a.avatar, "cellphone" to a.phone, "balance" to "0", "birthday" to a.birthday, "level" to 0, "point" to a.point,
        "sex" to a.sex, "sign" to (LocalDate.now() in a.signs), "registered_at" to a.registeredAt, "invitation_code" to invitationCode(a))

    private fun game(id: String?) = games.find { it.get("id").asString == id }

    private fun captchaImage(text: String): String {
        val image = BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { drawString(text, 20, 20); dispose() }
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    private fun pageOf(list: List<JsonObject>, f: Map<String, String>, key: String): MockResponse {
        val page = (f["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return ok(obj("total" to list.size, "per_page" to PER_PAGE,
            key to array(list.drop((page - 1) * PER_PAGE).take(PER_PAGE))))
    }

    private fun array(list: List<JsonElement>) = JsonArray().apply { list.forEach { add(it) } }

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

    private fun ok(data: JsonElement?) = envelope(0, "ok", data)

    private fun answer(code: Int, msg: String) = envelope(code, msg, null)

    private fun notFound() = MockResponse().setResponseCode(404).setBody("no such api")

    private fun envelope(code: Int, msg: String, data: JsonElement?): MockResponse {
        val body = JsonObject().apply {
            addProperty("code", code)
            addProperty("msg", msg)
            if (data != null) add("data", data)
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(Gson().toJson(body))
    }
}

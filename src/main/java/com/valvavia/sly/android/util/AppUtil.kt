package com.valvavia.sly.android.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.netease.nimlib.sdk.NIMClient
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.valvavia.sly.android.bean.PushDataBean
import com.valvavia.sly.android.bean.MemberPrivilegeBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.User
import java.math.BigDecimal
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * The app's shared helpers: the signed-in user, start-up steps and the rules that format counts,
 * durations and phone numbers for display.
 */
object AppUtil {

    @JvmStatic
    val instance: AppUtil
        get() = this

    /**
     * SHA-256 of the certificate the release build is signed with, upper-case hex. The digest of
     * that certificate is not part of this tree, so no installed package matches it.
     */
    private const val RELEASE_CERT_SHA256 = ""

    private val PAY_TOOLS = linkedMapOf("wechat" to "com.tencent.mm", "alipay" to "com.eg.android.AlipayGphone")

    private var cachedUserJson: String? = null
    private var cachedUser: User? = null

    /** The signed-in user as last saved, or null when nobody is signed in. */
    @JvmStatic
    fun getCurrentUser(): User? {
        val json = SharedPreferenceUtil.getUser()
        if (TextUtils.isEmpty(json)) return null
        if (json != cachedUserJson) {
            cachedUser = GsonUtils.fromJson(json, User::class.java)
            cachedUserJson = json
        }
        return cachedUser
    }

    val currentUser: User?
        @JvmName("currentUserValue") get() = getCurrentUser()

    @JvmStatic
    fun currentUser(): User? = getCurrentUser()

    val mUser: User?
        get() = getCurrentUser()

    @JvmStatic
    fun getUser(): User? = getCurrentUser()

    @JvmStatic
    fun getLoginUser(): User? = if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) null else getCurrentUser()

    @JvmStatic
    fun hasBoundPhone(): Boolean = !TextUtils.isEmpty(getCurrentUser()?.cellphone)

    @JvmStatic
    fun isDarkMode(): Boolean =
        Utils.getApp().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    val isDarkMode: Boolean
        @JvmName("darkModeValue") get() = isDarkMode()

    @JvmStatic
    fun isNightMode(): Boolean = isDarkMode()

    @JvmStatic
    fun isLeleCloudGame(): Boolean = LeleCloudGameCheck()

    val isLeleCloudGame: Boolean
        @JvmName("leleCloudGameValue") get() = isLeleCloudGame()

    /**
     * True only when the installed package is signed with the release certificate.
     */
    @JvmStatic
    fun isSignatureValid(): Boolean {
        return try {
            val context = Utils.getApp()
            @Suppress("DEPRECATION")
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            @Suppress("DEPRECATION")
            val signatures = info.signatures ?: return false
            signatures.isNotEmpty() && signatures.all { sha256Hex(it.toByteArray()) == RELEASE_CERT_SHA256 }
        } catch (e: Exception) {
            false
        }
    }

    private fun sha256Hex(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02X".format(it) }

    /** The member privileges as last saved; read again each time they are saved. */
    var memberPrivileges: List<MemberPrivilegeBean> = emptyList()
        private set

    @JvmStatic
    fun loadMemberPrivileges() {
        val json = SharedPreferenceUtil.getMemberPrivilege()
        memberPrivileges = if (TextUtils.isEmpty(json)) emptyList()
        else GsonUtils.fromJson<List<MemberPrivilegeBean>>(json, MemberPrivilegeListToken().type) ?: emptyList()
    }

    /** Starts the IM SDK configured by the application (after the privacy consent). */
    @JvmStatic
    fun initNimSdk() {
        NIMClient.initSDK()
    }

    /** Reports which pay apps (WeChat, Alipay) are installed, as one analytics event. */
    @JvmStatic
    fun reportPayTools(activity: Activity) {
        val pm = activity.packageManager
        val installed = PAY_TOOLS.filter { (_, pkg) ->
            try {
                pm.getPackageInfo(pkg, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }.keys
        MiniGameTracker.trackEvent(activity, null, "pay_tools", "report", installed.joinToString(","))
    }

    /**
     * The cached splash ad to show now: the first image whose start/end window holds the present
     * time and that was shown fewer times today than its payload allows (no limit without one).
     */
    @JvmStatic
    fun getAvailableSplashAd(): SectionImageBean.SectionBean? = availableSectionImage(SharedPreferenceUtil.getSplashAd(), "splash_ad")

    /** Loads the images of the splash ads in [bean] ahead, so the splash shows them at once. */
    @JvmStatic
    fun loadSplashImage(bean: SectionImageBean?, context: Context) {
        bean?.images?.forEach { com.valvavia.sly.android.common.GlideImageLoader.getInstance().preload(context, it.image) }
    }

    /** The cached home dialog to show now, by the same rules as [getAvailableSplashAd]. */
    @JvmStatic
    fun getAvailableFloatAd(): SectionImageBean.SectionBean? =
        availableSectionImage(SharedPreferenceUtil.getAppHomeDialog(), "app_home_dialog")

    private fun availableSectionImage(json: String?, key: String): SectionImageBean.SectionBean? {
        if (TextUtils.isEmpty(json)) return null
        val bean = GsonUtils.fromJson(json, SectionImageBean::class.java) ?: return null
        val now = Date()
        val today = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now)
        return bean.images?.firstOrNull { item ->
            isInTimeWindow(item.start_at, item.end_at, now) && item.payload?.show_times?.let { limit ->
                SharedPreferenceUtil.getShowSectionTimes("${key}_${today}_${item.id}") < limit
            } ?: true
        }
    }

    /** Whether [now] lies between [start] and [end] ("yyyy-MM-dd HH:mm:ss"); a missing bound is open. */
    @JvmStatic
    fun isInTimeWindow(start: String?, end: String?, now: Date = Date()): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val from = start?.takeIf { it.isNotBlank() }?.let { runCatching { format.parse(it) }.getOrNull() }
        val to = end?.takeIf { it.isNotBlank() }?.let { runCatching { format.parse(it) }.getOrNull() }
        return (from == null || !now.before(from)) && (to == null || !now.after(to))
    }

    /** Parcelables in a restored state must load with the app's class loader. */
    @JvmStatic
    fun fixBundleClassLoader(activity: Activity, savedInstanceState: Bundle?) {
        savedInstanceState?.classLoader = activity.classLoader
    }

    /** True when every bit of [checkFlag] is set in [flag]. */
    @JvmStatic
    fun hasFlag(flag: Int, checkFlag: Int): Boolean = flag and checkFlag == checkFlag

    /** Fan-card levels run from 0 to 20; drawables have a level for each. */
    @JvmStatic
    fun clampMaxCount(level: Int?): Int = (level ?: 0).coerceIn(0, 20)

    /** The user id inside an IM account ("prefix_uid"): its last "_" segment. */
    @JvmStatic
    fun getAccountId(account: String?): String = account?.substringAfterLast('_') ?: ""

    /** The IM account of [userId] (its last "_" segment: "system_10000" is 10000): [account] with its last "_" segment replaced by the id. */
    @JvmStatic
    fun replaceLastUnderscoreSegment(userId: String, account: String): String {
        val index = account.lastIndexOf('_')
        return if (index < 0) userId else account.substring(0, index + 1) + getAccountId(userId)
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    @JvmStatic
    fun isValidPhone(phone: String?): Boolean = phone != null && Regex("^1\\d{10}$").matches(phone)

    /** 13812345678 -> 138****5678; null for anything that is not a mobile number. */
    @JvmStatic
    fun maskPhoneNumber(phone: String?): String? =
        if (isValidPhone(phone)) phone!!.substring(0, 3) + "****" + phone.substring(7) else null

    /** 8 to 16 characters with both letters and digits. */
    @JvmStatic
    fun isStrongPassword(password: String?): Boolean =
        password != null && password.length in 8..16 && password.any { it.isLetter() } && password.any { it.isDigit() }

    /** Counts from 10000 up in units of ten thousand with one decimal: 12345 -> "1.2w". */
    @JvmStatic
    fun formatCount(count: Number?): String = abbreviate(count?.toLong() ?: 0L, "w")

    /** As [formatCount] with the Chinese unit: 12345 -> "1.2万". */
    @JvmStatic
    fun formatWanCount(count: Any?): String = abbreviate(count.toString().toLongOrNull() ?: 0L, "万")

    /** Thousands as "k" and ten thousands as "w": 1234 -> "1.2k", 12345 -> "1.2w". */
    @JvmStatic
    fun formatCountAbbrev(count: Number?): String {
        val n = count?.toLong() ?: 0L
        return if (n in 1000..9999) trimDecimal(n / 1000.0) + "k" else abbreviate(n, "w")
    }

    private fun abbreviate(n: Long, unit: String): String =
        if (n < 10000) n.toString() else trimDecimal(n / 10000.0) + unit

    private fun trimDecimal(value: Double): String =
        BigDecimal.valueOf(value).setScale(1, java.math.RoundingMode.DOWN).stripTrailingZeros().toPlainString()

    /** Unread counts over 99 show as "99+". */
    @JvmStatic
    fun formatUnreadCount(count: Int): String = if (count > 99) "99+" else count.toString()

    /** A badge: empty for zero or less, else as [formatUnreadCount]. */
    @JvmStatic
    fun formatBadgeCount(count: Int): String = if (count <= 0) "" else formatUnreadCount(count)

    /** Seconds as "HH:mm:ss", or "mm:ss" under an hour. */
    @JvmStatic
    fun formatDurationHms(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        return if (s >= 3600) "%02d:%02d:%02d".format(s / 3600, s % 3600 / 60, s % 60) else "%02d:%02d".format(s / 60, s % 60)
    }

    /** Seconds as "mm:ss". */
    @JvmStatic
    fun formatDurationMs(seconds: Long): String {
        val s = seconds.coerceAtLeast(0)
        return "%02d:%02d".format(s / 60, s % 60)
    }

    /** Minutes as "x小时y分钟", dropping a zero part ("45分钟", "2小时"). */
    @JvmStatic
    fun formatMinutesCn(minutes: Number?): String {
        val m = (minutes?.toLong() ?: 0L).coerceAtLeast(0)
        val h = m / 60
        return when {
            h == 0L -> "${m}分钟"
            m % 60 == 0L -> "${h}小时"
            else -> "${h}小时${m % 60}分钟"
        }
    }

    /** Seconds of play as [formatMinutesCn] of the whole minutes. */
    @JvmStatic
    fun formatDurationHm(seconds: Number): String = formatMinutesCn(seconds.toLong() / 60)

    /** Seconds as whole minutes. */
    @JvmStatic
    fun secondsToMinutes(seconds: Long): Long = seconds / 60

    /** A money text as a number; empty or malformed text counts as zero. */
    @JvmStatic
    fun toBigDecimal(value: String?): BigDecimal = value?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    /** Start-up steps of the home screen: the member privileges saved last time. */
    @JvmStatic
    fun initOnMainStart() {
        loadMemberPrivileges()
    }

    /** Saves this package's channel once, so the channel's update check reads it saved. */
    @JvmStatic
    fun initChannelUpdateDialog(context: Context) {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getChannel())) {
            ChannelReaderUtil.getChannel(context)?.takeIf { it.isNotEmpty() }?.let { SharedPreferenceUtil.setChannel(it) }
        }
    }

    /** The extension of a push message as a [PushDataBean]; missing or malformed positions are 0. */
    @JvmStatic
    fun buildPushDataBean(extension: Map<String, *>): PushDataBean = PushDataBean(
        extension["pushPosition"]?.toString()?.toDoubleOrNull()?.toInt() ?: 0,
        extension["subPushPosition"]?.toString()?.toDoubleOrNull()?.toInt() ?: 0,
        HashMap(extension)
    )

    /** The app key the IM SDK was configured with. */
    @JvmStatic
    fun getNimAppKey(): String? = NIMClient.getOptions()?.appKey

    private fun unionConfigSwitch(key: String): Boolean {
        val json = SharedPreferenceUtil.getAndroidUnionConfig()
        if (TextUtils.isEmpty(json)) return false
        return runCatching { JSONObject(json).optInt(key) == 1 }.getOrDefault(false)
    }

    /** Whether the remote config turns on preloading the H5 home page (1 on). */
    @JvmStatic
    fun isWebPreloadEnabled(): Boolean = unionConfigSwitch("web_preload")

    /** Whether the remote config turns on the download notifications of APKs (1 on). */
    @JvmStatic
    fun isApkManageEnabled(): Boolean = unionConfigSwitch("apk_manage")

    /** The settings every app WebView uses: scripts, DOM storage and wide viewports. */
    @JvmStatic
    fun initWebView(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
    }

    /** Shows or hides the red dot on the bottom bar's tab at [index]. */
    @JvmStatic
    fun setBottomTabRedDot(navView: BottomNavigationView, index: Int, show: Boolean) {
        val menuView = navView.getChildAt(0) as? ViewGroup ?: return
        val item = menuView.getChildAt(index) as? ViewGroup ?: return
        var dot = item.findViewWithTag<View>(RED_DOT_TAG)
        if (dot == null) {
            if (!show) return
            val size = (8 * navView.resources.displayMetrics.density).toInt()
            dot = View(navView.context).apply {
                tag = RED_DOT_TAG
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.RED) }
            }
            item.addView(dot, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END))
        }
        dot.visibility = if (show) View.VISIBLE else View.GONE
    }

    private const val RED_DOT_TAG = "tab_red_dot"
    private var msgFloatWindow: View? = null

    /** A banner at the top of the current screen telling why a permission is asked. */
    @JvmStatic
    fun showMsgFloatWindow(title: String?, desc: String?) {
        hideMsgFloatWindow()
        val activity = ActivityUtils.getTopActivity() ?: return
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val pad = (12 * activity.resources.displayMetrics.density).toInt()
        val banner = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
            addView(TextView(activity).apply { text = title; textSize = 15f; setTextColor(Color.BLACK) })
            addView(TextView(activity).apply { text = desc; textSize = 13f; setTextColor(Color.DKGRAY) })
        }
        banner.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                if (msgFloatWindow === v) msgFloatWindow = null
            }
        })
        content.addView(banner, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        msgFloatWindow = banner
    }

    @JvmStatic
    fun hideMsgFloatWindow() {
        msgFloatWindow?.let { (it.parent as? ViewGroup)?.removeView(it) }
        msgFloatWindow = null
    }

    @JvmStatic
    fun copyToClipboard(context: Context, text: String?, label: String = "text") {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text ?: ""))
    }

    // ---- The members the screens call on AppUtil (also under the names UserManager and AppHelper) ----

    private const val MEMBER_NAME_COLOR = "#FF9F1C"

    /** The level in a membership name ("vip3" -> 3); 0 when [memberFlag] says no membership. */
    @JvmStatic
    fun getVipLevel(member: String?, memberFlag: Int = 1): Int =
        if (memberFlag == 0 || member.isNullOrBlank()) 0 else member.filter { it.isDigit() }.toIntOrNull() ?: 1

    @JvmStatic
    fun getMemberLevel(member: String?, memberFlag: Int): Int = getVipLevel(member, memberFlag)

    /** Whether [using] names a membership the user holds now (an empty name is none). */
    @JvmStatic
    fun isVipType(using: String?): Boolean = !using.isNullOrBlank()

    @JvmStatic
    fun getVipLevelCode(memberType: Any?): Int = getVipLevel(memberType?.toString())

    /**
     * The colour of a user's name: the member colour when [flag] has bit 4 (shown as member) and
     * [member] names a membership, else [defaultColor].
     */
    @JvmStatic
    fun getMemberColorForType(context: Context, member: String?, flag: Int, @androidx.annotation.ColorRes defaultColor: Int): Int =
        if (flag and 0x04 != 0 && !member.isNullOrBlank()) Color.parseColor(MEMBER_NAME_COLOR) else context.getColor(defaultColor)

    @JvmStatic
    fun getMemberNameColor(context: Context, member: String?, flag: Int, defaultColor: Int) = getMemberColorForType(context, member, flag, defaultColor)
    @JvmStatic
    fun getMemberColor(context: Context, member: String?, flag: Int, defaultColor: Int) = getMemberColorForType(context, member, flag, defaultColor)
    @JvmStatic
    fun getNicknameColor(context: Context, member: String?, flag: Int, defaultColor: Int) = getMemberColorForType(context, member, flag, defaultColor)
    @JvmStatic
    fun getNameColor(context: Context, member: String?, flag: Int, defaultColor: Int) = getMemberColorForType(context, member, flag, defaultColor)
    @JvmStatic
    fun memberColor(context: Context, member: String?, flag: Int, defaultColor: Int) = getMemberColorForType(context, member, flag, defaultColor)

    /** A badge for a member's name: the level on the member colour, or null for a non-member. */
    @JvmStatic
    fun buildMemberBadge(context: Context, member: String?, flag: Int): android.graphics.drawable.Drawable? {
        if (flag and 0x04 == 0 || member.isNullOrBlank()) return null
        return GradientDrawable().apply {
            setColor(Color.parseColor(MEMBER_NAME_COLOR))
            cornerRadius = 4 * context.resources.displayMetrics.density
        }
    }

    @JvmStatic
    fun getMemberCard(context: Context, member: String?) = buildMemberBadge(context, member, 0x04)

    /** 12345 -> "1.2w", as [formatCount]. */
    @JvmStatic
    fun formatNumber(count: Number?): String = formatCount(count)

    @JvmStatic
    fun formatStarNum(count: Number): String = formatCount(count)

    /** Cents as yuan with two decimals: 1999 -> "19.99". */
    @JvmStatic
    fun formatCentsToYuan(cents: Int): String = BigDecimal(cents).movePointLeft(2).setScale(2).toPlainString()

    private fun parseTime(time: Any?): Long? = when (time) {
        null -> null
        is Number -> time.toLong().let { if (it < 100_000_000_000L) it * 1000 else it }
        else -> time.toString().trim().let { s ->
            s.toLongOrNull()?.let { if (it < 100_000_000_000L) it * 1000 else it }
                ?: listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd").firstNotNullOfOrNull {
                    runCatching { SimpleDateFormat(it, Locale.CHINA).parse(s)?.time }.getOrNull()
                }
        }
    }

    /**
     * A time relative to now: "刚刚" under a minute, "N分钟前", "N小时前", "N天前" within a month,
     * else the date; an unreadable time gives "".
     */
    @JvmStatic
    fun formatRelativeTime(time: Any?): String {
        val millis = parseTime(time) ?: return ""
        val diff = (System.currentTimeMillis() - millis).coerceAtLeast(0) / 1000
        return when {
            diff < 60 -> "刚刚"
            diff < 3600 -> "${diff / 60}分钟前"
            diff < 86400 -> "${diff / 3600}小时前"
            diff < 30 * 86400 -> "${diff / 86400}天前"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))
        }
    }

    @JvmStatic fun formatTime(time: Any?): String = formatRelativeTime(time)
    @JvmStatic fun formatUpdateTime(time: Any?): String = formatRelativeTime(time)
    @JvmStatic fun formatRelativeDate(time: Any?): String = formatRelativeTime(time)

    /** Today's times as "HH:mm", this year's as "MM-dd HH:mm", older ones as "yyyy-MM-dd HH:mm". */
    @JvmStatic
    fun formatRelativeDateTime(time: Any?): String {
        val millis = parseTime(time) ?: return ""
        val now = java.util.Calendar.getInstance()
        val then = java.util.Calendar.getInstance().apply { timeInMillis = millis }
        val pattern = when {
            now.get(java.util.Calendar.YEAR) != then.get(java.util.Calendar.YEAR) -> "yyyy-MM-dd HH:mm"
            now.get(java.util.Calendar.DAY_OF_YEAR) != then.get(java.util.Calendar.DAY_OF_YEAR) -> "MM-dd HH:mm"
            else -> "HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))
    }

    /** A release date as "M月d日". */
    @JvmStatic
    fun formatReleaseDate(time: Any?): String =
        parseTime(time)?.let { SimpleDateFormat("M月d日", Locale.CHINA).format(Date(it)) } ?: ""

    /** Minutes played: under an hour as minutes, else hours with one decimal. */
    @JvmStatic
    fun formatMinutesOrHours(minutes: Int): String =
        if (minutes < 60) "${minutes}分钟" else "${trimDecimal(minutes / 60.0)}小时"

    @JvmStatic fun formatPlayTime(minutes: Number): String = formatMinutesOrHours(minutes.toInt())
    @JvmStatic fun formatPlayMinutes(seconds: Number): String = (seconds.toLong() / 60).toString()

    /** A duration in seconds as "H:MM:SS" (or "MM:SS" under an hour). */
    @JvmStatic
    fun formatDuration(seconds: Number): String {
        val s = seconds.toLong()
        return if (s >= 3600) String.format(Locale.US, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
        else String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }

    /** A countdown in seconds as "HH:MM:SS". */
    @JvmStatic
    fun formatCountdown(seconds: Long): String {
        val s = seconds.coerceAtLeast(0)
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
    }

    /** The seconds left from [now] (ms) to the end of its ranking period: the next midnight (type 1), or the next Monday 0:00. */
    @JvmStatic
    fun getRankPeriodEndTime(now: Long, type: Int): Long {
        val c = java.util.Calendar.getInstance().apply {
            timeInMillis = now
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
            add(java.util.Calendar.DAY_OF_YEAR, 1)
        }
        if (type != 1) while (c.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.MONDAY) c.add(java.util.Calendar.DAY_OF_YEAR, 1)
        return (c.timeInMillis - now) / 1000
    }

    /** The region a post was sent from, as "IP属地：region"; empty when unknown. */
    @JvmStatic
    fun formatRegion(region: String?): String = if (region.isNullOrBlank()) "" else "IP属地：$region"

    /** The length of a nickname counting a CJK character as two. */
    @JvmStatic
    fun getTextLength(text: String?): Int = text?.sumOf { if (it.code > 0x7F) 2 else 1 } ?: 0

    @JvmStatic
    fun maskPhone(phone: String?): String? = maskPhoneNumber(phone)

    @JvmStatic
    fun requireUser(): User? = getCurrentUser()

    @JvmStatic
    fun getUserInfo(): User? = getCurrentUser()

    /** The user id in an IM account ("prefix_123" -> "123"). */
    @JvmStatic
    fun toUserId(account: String?): String = getAccountId(account)

    @JvmStatic
    fun accountToUserId(account: String?): String = getAccountId(account)

    /** The IM account of [userId] beside the signed-in [account] (the P2P session id). */
    @JvmStatic
    fun getP2PSessionId(userId: String, account: String): String = replaceLastUnderscoreSegment(userId, account)

    @JvmStatic
    fun getSessionId(userId: String, account: String): String = replaceLastUnderscoreSegment(userId, account)

    @JvmStatic
    fun getSessionAccount(userId: String?, account: String?): String =
        replaceLastUnderscoreSegment(userId ?: "", account ?: "")

    /** Whether the signed-in user is among [userIds] (ids as strings or numbers). */
    @JvmStatic
    fun containsCurrentUser(userIds: Collection<*>?): Boolean {
        val uid = getCurrentUser()?.uid?.toString() ?: return false
        return userIds?.any { it?.toString() == uid } == true
    }

    @JvmStatic
    fun isSystemAssistant(contactId: String?): Boolean = contactId?.endsWith("_assistant") == true

    /** The app's own accounts (10000 to 10005: the system notices, the assistant, society notices, announcements, welfare, reports), which the contact lists keep apart. */
    @JvmStatic
    fun isSystemAccount(contactId: String?): Boolean = getAccountId(contactId).toLongOrNull() in 10000L..10005L

    @JvmStatic
    fun isIgnoredContact(contactId: String?): Boolean = contactId.isNullOrBlank() || isSystemAccount(contactId)

    /** Whether the app may draw over other apps (the float ball needs it). */
    @JvmStatic
    fun hasOverlayPermission(context: Context?): Boolean =
        context != null && android.provider.Settings.canDrawOverlays(context)

    @JvmStatic
    fun showPermissionFloat(title: String?, desc: String?) = showMsgFloatWindow(title, desc)
    @JvmStatic
    fun showPermissionTip(title: String?, desc: String?) = showMsgFloatWindow(title, desc)
    @JvmStatic
    fun hidePermissionFloat() = hideMsgFloatWindow()
    @JvmStatic
    fun dismissPermissionTip() = hideMsgFloatWindow()

    /**
     * Shows [images] full screen from [position], one page each, opening from [view]: a dot indicator for more
     * than one image, a tap closes the viewer, a long press offers to save the image.
     */
    @JvmStatic
    @JvmOverloads
    fun showImageViewer(activity: Activity?, view: android.widget.ImageView? = null, position: Int = 0, images: List<String?> = emptyList()) {
        val host = activity as? androidx.fragment.app.FragmentActivity ?: return
        val items = ArrayList(images.mapIndexedNotNull { i, url -> url?.let { viewer.ImageViewerItem(i.toLong(), it) } })
        if (items.isEmpty()) return
        val index = position.coerceIn(0, items.size - 1)
        val indicator = kotlin.jvm.internal.Ref.ObjectRef<com.valvavia.sly.android.databinding.ImageViewerIndicatorBinding>()
        com.github.iielse.imageviewer.ImageViewerBuilder(host, items, index) { image, item ->
            com.bumptech.glide.Glide.with(host).load((item as viewer.ImageViewerItem).getImageUrl()).into(image)
        }.apply {
            transformer = view?.let { FixedImageViewProvider(it) }
            overlay = IndicatorViewFactory(items, indicator, index)
            pageListener = IndicatorPageListener(indicator)
            adapterListener = ImageViewerActionListener(viewModel, host)
        }.show()
    }

    @JvmStatic
    fun previewImages(activity: Activity?, view: android.widget.ImageView? = null, position: Int = 0, imageUrls: List<String?> = emptyList(), imgUrls: List<String?> = imageUrls) =
        showImageViewer(activity, view, position, imgUrls)

    @JvmStatic
    fun showImagePreview(activity: Activity?, view: android.widget.ImageView? = null, urls: List<String?> = emptyList(), imageList: List<String?> = urls) =
        showImageViewer(activity, view, 0, imageList)

    /**
     * Opens what a banner, popup or message points at: a web page when [targetValue] is a URL
     * (titled [title]), a game's page when it is a game id; [bundle] goes along to the page.
     */
    @JvmStatic
    @JvmOverloads
    fun openTargetByType(activity: Activity?, targetType: Int?, title: String?, targetValue: String?, source: String? = null, bundle: Bundle? = null) {
        activity ?: return
        val value = targetValue?.trim().orEmpty()
        when {
            // 19: the PK page ("战争之王", as the party pages' trackers name that target).
            targetType == 19 -> com.valvavia.sly.android.activity.room.RoomPKListActivity.start(activity)
            value.startsWith("http://") || value.startsWith("https://") ->
                com.valvavia.sly.android.activity.WebViewActivity.start(activity, value, title, others = bundle)
            value.toLongOrNull() != null ->
                com.valvavia.sly.android.activity.GameDetailActivity.start(activity, value.toLong(), others = bundle)
        }
    }

    @JvmStatic @JvmOverloads
    fun jumpToTarget(activity: Activity?, targetType: Int, title: String?, targetValue: String?, source: String? = null) =
        openTargetByType(activity, targetType, title, targetValue, source)
    @JvmStatic @JvmOverloads
    fun openTarget(activity: Activity?, targetType: Int?, title: String?, targetValue: String?, source: String? = null, bundle: Bundle? = null) =
        openTargetByType(activity, targetType, title, targetValue, source, bundle)
    @JvmStatic @JvmOverloads
    fun jumpByTarget(activity: Activity?, targetType: Int, title: String?, targetValue: String?, source: String? = null, bundle: Bundle? = null) =
        openTargetByType(activity, targetType, title, targetValue, source, bundle)
    @JvmStatic @JvmOverloads
    fun openTargetPage(activity: Activity?, targetType: Int, title: String?, targetValue: String?, source: String? = null) =
        openTargetByType(activity, targetType, title, targetValue, source)
    @JvmStatic @JvmOverloads
    fun jumpByTargetType(activity: Activity?, targetType: Int, title: String?, targetValue: String?, source: String? = null) =
        openTargetByType(activity, targetType, title, targetValue, source)
    @JvmStatic @JvmOverloads
    fun handleJump(activity: Activity?, targetType: Int, title: String?, targetValue: String?, source: String? = null) =
        openTargetByType(activity, targetType, title, targetValue, source)
    @JvmStatic @JvmOverloads
    fun jump(activity: Activity?, targetType: Int, title: String?, targetValue: String?, source: String? = null) =
        openTargetByType(activity, targetType, title, targetValue, source)

    /** Opens [url] in the phone's browser. */
    @JvmStatic
    fun openExternalUrl(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The QQ group key the app's config names for its player group. */
    @JvmStatic
    fun getQqGroupKey(): String = com.blankj.utilcode.util.SPUtils.getInstance().getString("qq_group_key", "")

    /** Opens QQ on the group [key]; false when QQ is not installed or no key is set. */
    @JvmStatic
    fun joinQqGroup(activity: Activity?, key: String?): Boolean {
        if (activity == null || key.isNullOrBlank()) return false
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW,
            android.net.Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key"))
        return runCatching { activity.startActivity(intent); true }.getOrDefault(false)
    }

    /** The agreement page [url] with the user's privacy setting id, so the page shows the user's choices. */
    @JvmStatic
    fun appendPrivacySettingId(url: String): String {
        val id = SharedPreferenceUtil.getDsspUuid()
        return if (id.isEmpty()) url else url + (if (url.contains('?')) "&" else "?") + "privacySettingId=" + id
    }

    /** Plays [view]'s animation once more from the start. */
    @JvmStatic
    fun playLottie(view: com.airbnb.lottie.LottieAnimationView?) {
        view ?: return
        view.visibility = View.VISIBLE
        view.progress = 0f
        view.playAnimation()
    }

    @JvmStatic
    fun playLottieLoop(view: com.airbnb.lottie.LottieAnimationView?) {
        view ?: return
        view.repeatCount = com.airbnb.lottie.LottieDrawable.INFINITE
        playLottie(view)
    }

    /**
     * The live badge of a ranking row: with a room id [ddRid] both living animations loop and
     * [container] shows; without one [container] is hidden.
     */
    @JvmStatic
    fun updateRankAnimationIfPresent(
        lottie: com.airbnb.lottie.LottieAnimationView?,
        frame: com.airbnb.lottie.LottieAnimationView?,
        container: View?,
        ddRid: String?
    ) {
        val living = !TextUtils.isEmpty(ddRid)
        if (living) {
            playLottieLoop(lottie)
            playLottieLoop(frame)
        }
        container?.visibility = if (living) View.VISIBLE else View.GONE
    }

    /** Shows [text] in [textView] with its web addresses as tappable links. */
    @JvmStatic
    fun renderSummaryWithLinks(textView: android.widget.TextView, text: CharSequence?) {
        textView.text = text
        android.text.util.Linkify.addLinks(textView, android.text.util.Linkify.WEB_URLS)
    }

    /** Plays the star animation, then hides it and shows the still [image]. */
    @JvmStatic
    fun playLottieThenShowImage(anim: com.airbnb.lottie.LottieAnimationView?, image: View?) {
        anim ?: return
        image?.visibility = View.INVISIBLE
        anim.addAnimatorListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                animation.removeListener(this)
                anim.visibility = View.GONE
                image?.visibility = View.VISIBLE
            }
        })
        playLottie(anim)
    }

    @JvmStatic
    fun playStarAnimation(anim: com.airbnb.lottie.LottieAnimationView?, image: View?) = playLottieThenShowImage(anim, image)

    /** The echo server message carried Base64-encoded in an IM attachment, or null when it is none. */
    @JvmStatic
    fun parseProtoMessage(attach: String?): Any? {
        if (attach.isNullOrBlank()) return null
        return runCatching {
            com.valvavia.cloud.suileyoo.echo.protos.MessageOuterClass.Message.parseFrom(
                android.util.Base64.decode(attach, android.util.Base64.DEFAULT))
        }.getOrNull()
    }

    /** True in the cloud game build of the app, the check [isLeleCloudGame] makes. */
    @JvmStatic
    fun isCloudGameApp(): Boolean = isLeleCloudGame()

    /** Reports a click on a home section item to the analytics: [label] in [category], [content] the item's id. */
    @JvmStatic
    fun reportDsspClick(activity: Activity?, label: String, content: String?, category: String) =
        MiniGameTracker.trackClick(activity, null, category, label, content)

    /** [reportDsspClick] from the top page; [targetType] (room, post, society) names what [content] is and is not sent. */
    @JvmStatic
    @JvmOverloads
    fun reportDsspTarget(category: String, label: String, content: String?, targetType: String = "") =
        reportDsspClick(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), label, content, category)

    @JvmStatic
    @JvmOverloads
    fun reportEvent(category: String, label: String, content: String?, targetType: String = "") =
        reportDsspTarget(category, label, content, targetType)

    @JvmStatic
    fun reportDsspEvent(category: String, label: String, content: String?) = reportDsspTarget(category, label, content)

    @JvmStatic
    fun trackSectionClick(category: String, label: String, content: String?) = reportDsspTarget(category, label, content)

    @JvmStatic
    fun hidePermissionTip() = dismissPermissionTip()

    @JvmStatic
    fun isVipMember(using: String?): Boolean = isVipType(using)

    @JvmStatic
    fun getUserIdByAccount(account: String?): String = getAccountId(account)

    @JvmStatic
    fun copyText(context: Context, text: String?, label: String) = copyToClipboard(context, text, label)

    @JvmStatic
    fun loadImageWithGlide(context: Context?, url: String?, view: android.widget.ImageView?) =
        com.valvavia.sly.android.common.GlideImageLoader.instance.loadImage(context, url, view)

    /** True when the logged-in user's uid is among [userIds]. */
    @JvmStatic
    fun isContainsMe(userIds: List<String>?): Boolean =
        getLoginUser()?.let { user -> userIds?.contains(user.uid.toString()) } == true

    /** The member expiry notices of the app config (stored as JSON under "member_expire"), null when none. */
    val memberExpireList: List<com.valvavia.sly.android.bean.MemberExpireBean>?
        @JvmName("memberExpireListValue") get() = getMemberExpireList()

    @JvmStatic
    fun getMemberExpireList(): List<com.valvavia.sly.android.bean.MemberExpireBean>? =
        com.blankj.utilcode.util.CacheDiskUtils.getInstance().getString("member_expire")?.takeIf { it.isNotBlank() }?.let {
            runCatching {
                com.google.gson.Gson().fromJson<List<com.valvavia.sly.android.bean.MemberExpireBean>>(
                    it, object : com.google.gson.reflect.TypeToken<List<com.valvavia.sly.android.bean.MemberExpireBean>>() {}.type)
            }.getOrNull()
        }

    /** The [view] drawn into a bitmap of its laid-out size, null when it has none. */
    @JvmStatic
    fun createBitmapFromView(view: View): android.graphics.Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        return bitmap
    }

    /** The [view] drawn and scaled into a [width] x [height] bitmap, null when it has no size. */
    @JvmStatic
    fun captureViewBitmap(view: View, width: Int, height: Int): android.graphics.Bitmap? =
        createBitmapFromView(view)?.let { android.graphics.Bitmap.createScaledBitmap(it, width, height, true) }

    @JvmStatic
    @JvmOverloads
    fun openSectionTarget(activity: Activity?, targetType: Int, title: String?, targetValue: String?, source: String? = null) =
        openTargetByType(activity, targetType, title, targetValue, source)

    @JvmStatic
    fun handleTargetJump(activity: Activity?, targetType: Int, title: String?, targetValue: String?) =
        openTargetByType(activity, targetType, title, targetValue)

    /** The unread messages of all the senders in [bean]. */
    @JvmStatic
    fun getUnReadCount(bean: com.valvavia.sly.android.bean.MessageUnReadBean?): Int =
        bean?.unreadCountVos?.sumOf { it.unReadCount } ?: 0

    /** True when the cached user has an active membership. */
    @JvmStatic
    fun isVip(): Boolean = isVipType(getCurrentUser()?.member_info?.using)

    /** The coin recharge page, as the shop opens it when the balance is short. */
    @JvmStatic
    fun goRecharge(activity: Activity?) {
        (activity as? com.valvavia.sly.android.activity.BaseActivity)?.openRoute("/roomPay?key=room_gift_coin", mode = 1)
    }

    /** The outfit shop. */
    @JvmStatic
    fun goMall(activity: Activity?) {
        activity?.let { com.valvavia.sly.android.activity.ShopActivity.start(it) }
    }

    /** The user QQ group's number as stored with the group key. */
    @JvmStatic
    fun getQqGroupId(): String = com.blankj.utilcode.util.SPUtils.getInstance().getString("qq_group_id", "")

    /** Whether the remote config gives the home page its new style (1 on). */
    @JvmStatic
    fun isNewHomeStyle(): Boolean = unionConfigSwitch("new_home_style")

    /** The youth-mode texts by key (des, pay_limit, game_time, ...) as the server last sent them; null before any. */
    val cachedStringMap: Map<String, String>?
        get() {
            val json = SharedPreferenceUtil.getYouthModeDictionary()
            if (TextUtils.isEmpty(json)) return null
            return runCatching {
                com.google.gson.JsonParser.parseString(json).asJsonObject.entrySet()
                    .associate { (key, value) -> key to if (value.isJsonPrimitive) value.asString else value.toString() }
            }.getOrNull()
        }

    /** A server text that names the app, with the app's name as this build shows it. */
    @JvmStatic
    fun adaptAppName(text: String): String {
        val app = Utils.getApp()
        return text.replace(app.getString(com.valvavia.sly.android.R.string.app_name), app.getString(com.valvavia.sly.android.R.string.app_name_simple))
    }

    /**
     * Opens what the IM push kept under "CATCH_NIM_OFFLINE_MESSAGE_BODY" (a [PushDataBean]) stands
     * for: the message center of the main page, where chats, notices, fans, comments, mentions and
     * stars are. The push is used once; [source] tells where it came from (offline, online, float).
     */
    @JvmStatic
    fun handleNimPushMessage(activity: Activity, source: String) {
        val push = com.blankj.utilcode.util.CacheMemoryStaticUtils.get<Any>("CATCH_NIM_OFFLINE_MESSAGE_BODY") as? PushDataBean ?: return
        com.blankj.utilcode.util.CacheMemoryStaticUtils.remove("CATCH_NIM_OFFLINE_MESSAGE_BODY")
        com.blankj.utilcode.util.LogUtils.d("handleNimPushMessage $source position=${push.pushPosition}/${push.subPushPosition}")
        com.valvavia.sly.android.activity.MainActivity.start(activity, isOpenMessageCenter = true)
    }

    /** Whether the user holds the "tyvip" membership; with [inUse], only when it is the membership in use. */
    @JvmStatic
    fun isTyMember(inUse: Boolean): Boolean {
        val info = getCurrentUser()?.member_info ?: return false
        return if (inUse) info.using.equals("tyvip", true) else info.items?.any { it.type.equals("tyvip", true) } == true
    }

    /** Whether [using] is the "tyvip" membership; unless [inUse], a "tyvip" membership the user holds counts too. */
    @JvmStatic
    fun isTyVip(inUse: Boolean, using: String?): Boolean = using.equals("tyvip", true) || (!inUse && isTyMember(false))

    /** The ids of users that lists of posts and users leave out or mark, once a page has set them; null before. */
    @get:JvmName("followListValue")
    @set:JvmName("putFollowList")
    var followList: List<String>? = null

    @JvmStatic
    fun getFollowList(): List<String>? = followList

    @JvmStatic
    fun getFollowedUserIds(): List<String>? = followList

    /** What the app's web pages add to the WebView user agent: the app's package and version. */
    @JvmStatic
    fun getUserAgentSuffix(): String =
        " ${Utils.getApp().packageName}/${com.blankj.utilcode.util.AppUtils.getAppVersionName()}"

    @JvmStatic
    fun userAgentSuffix(): String = getUserAgentSuffix()

    /** A time as [formatRelativeTime]. */
    @JvmStatic
    fun convertTimeToFormat(time: Any?): String = formatRelativeTime(time)

    /** Whether the phone number typed to give a card to is valid, as [isValidPhone]. */
    @JvmStatic
    fun isValidInput(text: String?): Boolean = isValidPhone(text)

    private fun storedListContains(json: String, value: String?): Boolean {
        if (value.isNullOrEmpty() || TextUtils.isEmpty(json)) return false
        val list = runCatching { org.json.JSONArray(json) }.getOrNull() ?: return false
        return (0 until list.length()).any { list.optString(it) == value }
    }

    /** Whether [host] is on the stored list (a JSON array) of hosts the web pages open as they are. */
    @JvmStatic
    fun isInWhiteHostList(host: String?): Boolean = storedListContains(SharedPreferenceUtil.getWhiteHostList(), host)

    /** Whether [scheme] is on the stored list (a JSON array) of schemes the web pages open as they are. */
    @JvmStatic
    fun isInWhiteSchemeList(scheme: String?): Boolean = storedListContains(SharedPreferenceUtil.getWhiteSchemeList(), scheme)

    /** The public key (with its version) the server gave for account passwords; null before any. */
    @JvmStatic
    fun getAccountPublic(): com.valvavia.sly.android.bean.AccountPublic? =
        SharedPreferenceUtil.getAccountPublic().takeIf { it.isNotEmpty() }
            ?.let { com.blankj.utilcode.util.GsonUtils.fromJson(it, com.valvavia.sly.android.bean.AccountPublic::class.java) }

    /** A short (30 ms) vibration, as a tap on a guide's target answers. */
    @JvmStatic
    fun vibrateShort() {
        (Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE) as? android.os.Vibrator)?.vibrate(30)
    }

    /**
     * Spreads the stored remote config (android_union_config) over the settings read from their
     * own keys: the web pages' white host list, its switch and white scheme list, and the WebView
     * kernel. A key the config lacks leaves its setting as it was.
     */
    @JvmStatic
    fun applyRemoteConfig() {
        val json = SharedPreferenceUtil.getAndroidUnionConfig()
        if (TextUtils.isEmpty(json)) return
        val config = runCatching { JSONObject(json) }.getOrNull() ?: return
        config.opt("white_host_list")?.let { SharedPreferenceUtil.setWhiteHostList(it.toString()) }
        config.opt("white_scheme_list")?.let { SharedPreferenceUtil.setWhiteSchemeList(it.toString()) }
        if (config.has("white_host_list_switch")) SharedPreferenceUtil.setWhiteHostListSwitch(config.optInt("white_host_list_switch") == 1)
        if (config.has("webview_kernel")) SharedPreferenceUtil.setWebviewKernel(config.optInt("webview_kernel"))
    }

    /** Opens the shop on the tab of the goods' outfit [type] (the card tab for a card). */
    @JvmStatic
    fun openGoods(activity: Activity?, type: Int, isCard: Boolean) {
        activity ?: return
        val outfitType = if (isCard) com.valvavia.sly.android.fragment.outfit.Type.CARD else com.valvavia.sly.android.fragment.outfit.Type.of(type)
        com.valvavia.sly.android.activity.ShopActivity.start(activity, Bundle().apply {
            outfitType?.let { putString(com.valvavia.sly.android.activity.ShopActivity.JUMP_TO_TYPE_EXTRA, it.title) }
        })
    }

    /** Copies a message's [content] to the clipboard under [label]; with [showTip] a copied tip shows. */
    @JvmStatic
    fun openContent(context: Context, content: String?, label: String, showTip: Boolean) {
        copyToClipboard(context, content, label)
        if (showTip) com.valvavia.sly.android.util.ToastUtil.showSuccessTip("复制成功")
    }

    /** The exclusive card of the membership [member], as [getMemberCard]. */
    @JvmStatic
    fun getExclusiveCardImage(context: Context, member: String?) = getMemberCard(context, member)

    /** The user centre data of the mine page, once a screen has kept it; null before. */
    private var userCenterInfo: Any? = null

    @JvmStatic
    fun getUserCenterInfo(): Any? = userCenterInfo

    @JvmStatic
    fun setUserCenterInfo(info: Any?) {
        userCenterInfo = info
    }

    /** The app's H5 page at [path], as [com.valvavia.sly.android.http.HttpUtil.getWebUrl]. */
    @JvmStatic
    fun getWebUrl(path: String): String = com.valvavia.sly.android.http.HttpUtil.getWebUrl(path)

    /** Goods of an outfit type that has a tab in the outfit settings lead there; other goods nowhere. */
    @JvmStatic
    fun getOrderGiveJumpType(goodsType: Int): com.valvavia.sly.android.enum_.OrderGiveJumpType =
        if (com.valvavia.sly.android.fragment.outfit.Type.of(goodsType) in com.valvavia.sly.android.fragment.outfit.Type.tabTypes())
            com.valvavia.sly.android.enum_.OrderGiveJumpType.OUTFIT
        else com.valvavia.sly.android.enum_.OrderGiveJumpType.NONE

    @JvmStatic
    fun jumpToOrderGiveTarget(type: com.valvavia.sly.android.enum_.OrderGiveJumpType, activity: Activity) {
        if (type == com.valvavia.sly.android.enum_.OrderGiveJumpType.OUTFIT) (activity as? com.valvavia.sly.android.activity.SlyActivity)?.routeTarget(2)
    }

    /** The live badge of a ranked user: its two animations and their layout show while the user is in a room ([RankBean.ddRid]). */
    @JvmStatic
    @JvmOverloads
    fun showRankEffect(
        front: com.airbnb.lottie.LottieAnimationView?, back: com.airbnb.lottie.LottieAnimationView?, layout: View?,
        avatar: View?, bean: com.valvavia.sly.android.bean.room.RoomRankListBean.RankBean?, small: Boolean = false
    ) = updateRankAnimationIfPresent(front, back, layout, bean?.ddRid)

    @JvmStatic
    @JvmOverloads
    fun showTopRankEffect(
        front: com.airbnb.lottie.LottieAnimationView?, back: com.airbnb.lottie.LottieAnimationView?, layout: View?,
        avatar: View?, bean: com.valvavia.sly.android.bean.room.RoomRankListBean.RankBean?, small: Boolean = false
    ) = showRankEffect(front, back, layout, avatar, bean, small)

    @JvmStatic
    @JvmOverloads
    fun updateRankAnimation(
        front: com.airbnb.lottie.LottieAnimationView?, back: com.airbnb.lottie.LottieAnimationView?, layout: View?,
        avatar: View?, bean: com.valvavia.sly.android.bean.room.RoomRankListBean.RankBean?, small: Boolean = false
    ) = showRankEffect(front, back, layout, avatar, bean, small)

    @JvmStatic
    @JvmOverloads
    fun showLivingAnimation(
        front: com.airbnb.lottie.LottieAnimationView?, back: com.airbnb.lottie.LottieAnimationView?, layout: View?,
        avatar: View?, bean: com.valvavia.sly.android.bean.room.RoomRankListBean.RankBean?, small: Boolean = false
    ) = showRankEffect(front, back, layout, avatar, bean, small)

    /** A rank's points as [formatCountAbbrev] writes them (the same for every [rankType]). */
    @JvmStatic
    fun setRankValueText(textView: TextView?, point: Number?, rankType: Int?) {
        textView?.text = formatCountAbbrev(point)
    }

    @JvmStatic
    fun setRankPointText(textView: TextView?, point: Number?, rankType: Int?) = setRankValueText(textView, point, rankType)

    /**
     * Seconds from [currentTime] (ms) to the end of the rank's period: the day for [subType] 0, the week
     * (to Monday 0:00) for 1, the month for 2.
     */
    @JvmStatic
    fun getCountdownSeconds(currentTime: Long, subType: Int): Long {
        val end = java.util.Calendar.getInstance().apply {
            timeInMillis = currentTime
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
            when (subType) {
                1 -> { firstDayOfWeek = java.util.Calendar.MONDAY; set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY); add(java.util.Calendar.WEEK_OF_YEAR, 1) }
                2 -> { set(java.util.Calendar.DAY_OF_MONTH, 1); add(java.util.Calendar.MONTH, 1) }
                else -> add(java.util.Calendar.DAY_OF_MONTH, 1)
            }
        }
        return ((end.timeInMillis - currentTime) / 1000).coerceAtLeast(0)
    }

    /** The accelerator nodes last stored for [gameId], or null when none are. */
    @JvmStatic
    fun getGameBoosterList(gameId: Long): List<com.valvavia.sly.android.bean.GameBoosterBean>? {
        val json = SharedPreferenceUtil.getGameBoosterData(gameId)
        if (TextUtils.isEmpty(json)) return null
        return GsonUtils.fromJson<List<com.valvavia.sly.android.bean.GameBoosterBean>>(json, GameBoosterListToken().type)
    }

    /** The supermarket page's address from the third-market config ("" when none is stored). */
    @JvmStatic
    val marketUrl: String
        get() = (GsonUtils.fromJson(SharedPreferenceUtil.getThirdMarketConfig(), Map::class.java)?.get("market_url_pro") as String?) ?: ""

    /** The customer-service config stored as JSON, or null when there is none. */
    @JvmStatic
    fun parseWeiXinCustomerBean(json: String?): com.valvavia.sly.android.bean.WeiXinCustomerBean? =
        if (TextUtils.isEmpty(json)) null else GsonUtils.fromJson(json, com.valvavia.sly.android.bean.WeiXinCustomerBean::class.java)

    /** A click on a game [gameId] of a rank list, tracked under [category]. */
    @JvmStatic
    fun trackRankClick(activity: Activity?, label: String, gameId: String, category: String) =
        MiniGameTracker.trackClick(activity, null, category, label, gameId)

    /** A rank list action ([content]: more, hot, new), tracked under [category]. */
    @JvmStatic
    fun trackRankEvent(category: String, label: String, content: String) =
        MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, category, label, content)
    @JvmStatic
    fun setLivingStatus(
        lottieAnimationView: com.airbnb.lottie.LottieAnimationView?,
        lottieAnimationViewFrame: com.airbnb.lottie.LottieAnimationView?,
        avatarLayout: View?,
        avatar: View?,
        item: com.valvavia.sly.android.bean.room.RoomRankListBean.RankBean?
    ) = updateRankAnimation(lottieAnimationView, lottieAnimationViewFrame, avatarLayout, avatar, item)

    /** A speaking user's volume wave on the mic: played once from the start, as [playLottie]. */
    @JvmStatic
    fun playVolumeAnimation(view: com.airbnb.lottie.LottieAnimationView?) = playLottie(view)

    /**
     * The IM service failed to start (a chat room answered -1000): it is started again, so the
     * next try can enter. Plainest form: the callers show nothing more.
     */
    @JvmStatic
    fun handleInitFailure() = initNimSdk()
    /** A JSON value as text: a string or number as it is, another value in its JSON form; [default] for a missing or null one. */
    @JvmStatic
    fun transJsonToZL(element: com.google.gson.JsonElement?, default: String): String =
        if (element == null || element.isJsonNull) default else if (element.isJsonPrimitive) element.asString else element.toString()
    /** A click on game [gameId] of the home section [sectionKey], reported as [reportDsspClick] in the home category. */
    @JvmStatic
    fun reportClick(activity: Activity?, sectionKey: String, gameId: String?) = reportDsspClick(activity, sectionKey, gameId, "home")

    /** A recharge record's status for the records list; the callers show no status names, so the status as is. */
    @JvmStatic
    fun getRechargeStatusText(status: Int): String = status.toString()

    /** A play-time record's status for the records list; the callers show no status names, so the status as is. */
    @JvmStatic
    fun getStatusText(status: Int): String = status.toString()
    /** Sizes a post's single image by its shape (0 wider, 1 taller, else square), as the post lists size theirs. */
    @JvmStatic
    fun setImageOrientation(view: android.widget.ImageView, type: Int) {
        val screenWidth = com.blankj.utilcode.util.ScreenUtils.getAppScreenWidth()
        val lp = view.layoutParams
        when (type) {
            0 -> {
                lp.width = screenWidth - com.blankj.utilcode.util.SizeUtils.dp2px(13f) * 2
                lp.height = Math.round(lp.width * 0.5f)
            }
            1 -> {
                lp.width = Math.round(screenWidth * 0.56f)
                lp.height = Math.round(lp.width * 4f / 3f)
            }
            else -> {
                lp.height = Math.round(screenWidth * 0.61333334f)
                lp.width = lp.height
            }
        }
        view.layoutParams = lp
    }
}
